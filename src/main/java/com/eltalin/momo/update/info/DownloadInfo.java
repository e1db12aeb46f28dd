/*
 * Plain holder for an image folder: its path, the path of its first image and its image count, all
 * set through the setters. Getter names differ from the fields: getUrl returns dir and getSize
 * returns count.
 */
package com.eltalin.momo.update.info;

import java.io.File;

/**
 * 一个图片目录：路径、首张图片和图片张数.
 */
public class DownloadInfo {

    private String dir;
    private String firstImagePath;
    private int count;

    public void setDir(String dir) {
        this.dir = dir;
    }

    /** 目录的完整路径 */
    public String getUrl() {
        return dir;
    }

    /** 目录名，即路径的最后一段 */
    public String getFileName() {
        // Keeps only the last path segment, so "/sdcard/DCIM/Camera" gives "Camera". dir must be
        // set first, since new File(null) throws NullPointerException.
        return new File(dir).getName();
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getSize() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
