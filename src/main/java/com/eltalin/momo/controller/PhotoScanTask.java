/*
 * Queries the device's external image store for JPEG and PNG entries and groups them by parent
 * directory into DownloadInfo records appended to activity.folderList. It works directly on
 * PhotoLoaderActivity state: selectedPaths removes duplicate directories, selectedCount and
 * currentFolder track the folder holding the most images, and loadHandler receives message 272
 * once the cursor is exhausted.
 */
package com.eltalin.momo.controller;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.eltalin.momo.update.info.DownloadInfo;

import java.io.File;

class PhotoScanTask implements Runnable {
    final PhotoLoaderActivity activity;

    PhotoScanTask(PhotoLoaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = activity.getContentResolver();
        // No sort direction is given, so rows come in ascending DATE_MODIFIED order and the first
        // row seen for a directory is its earliest-modified image.
        Cursor cursor = contentResolver.query(imageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED);

        Log.e("TAG", cursor.getCount() + "");
        String firstImage = null;

        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));

            Log.e("TAG", path);
            if (firstImage == null)
                firstImage = path;

            File parentFile = new File(path).getParentFile();
            if (parentFile == null)
                continue;

            String dirPath = parentFile.getAbsolutePath();

            // selectedPaths must be non-null here, and it is nulled at the end of run, so run
            // cannot be called a second time on the same activity state; a directory already
            // recorded is skipped so each folder is added once.
            if (activity.selectedPaths.contains(dirPath)) {
                continue;
            } else {
                activity.selectedPaths.add(dirPath);
            }
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setDir(dirPath);
            downloadInfo.setFirstImagePath(path);

            String[] picNames = parentFile.list(new ImageFilenameFilter(this));
            // File.list returns null when the directory cannot be listed; the folder is then
            // dropped, but its path stays in selectedPaths, so later rows from it are skipped too.
            if (picNames == null)
                continue;
            int picSize = picNames.length;
            downloadInfo.setCount(picSize);
            activity.folderList.add(downloadInfo);

            // Strict greater-than keeps the earlier folder on ties: counts 5, 12, 12 leave
            // currentFolder on the first 12-image folder.
            if (picSize > activity.selectedCount) {
                activity.selectedCount = picSize;
                activity.currentFolder = downloadInfo;
            }
        }
        cursor.close();

        activity.selectedPaths = null;// 扫描完成，辅助集合可以释放
        activity.loadHandler.sendEmptyMessage(272);
    }
}
