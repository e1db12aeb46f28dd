/*
 * Downloads a URL over HTTP into a file. The body is streamed into a sibling ".tmp" file and then
 * renamed onto the target path. Any status other than 200, or any I/O error, gives false.
 */
package com.eltalin.momo.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载与保存。
 */
public class FileUtil {

    /** 把 url 的内容下载到 filePath，成功返回 true */
    public static boolean saveFile(String url, String filePath) {
        HttpURLConnection connection = null;
        File file = new File(filePath);
        // The copy goes to this side file, so the target path receives data only after the copy
        // loop has finished.
        File temp = new File(filePath + ".tmp");
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Other 2xx codes count as failure too, and no file has been created yet at this
            // point.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return temp.renameTo(file);
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partial copy left behind by a failed read or write.
            temp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
