/*
 * Decodes image files at reduced size, computes proportional heights, writes bitmaps as JPEG files
 * and turns gallery uris into file paths. decodeFile reads each file twice: the first pass reads
 * only the bounds that calculateInSampleSize needs, and the second decodes at the chosen rate.
 */
package com.eltalin.momo.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片解码、缩放与保存。
 */
public class BitmapUtil {

    /** 不小于目标宽高的最大 2 的幂采样率 */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // An image no larger than the target in either dimension keeps a sample size of 1.
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            // Doubles while half the image, divided by the current rate, still meets both targets,
            // so the decoded image stays at least as large as requested. Example: 4000x3000 with
            // target 1000x750 passes at 1 and 2 and fails at 4 (1500/4 = 375 < 750), giving 4 and
            // a 1000x750 decode.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /** 按目标宽高采样解码，读不出时为 null */
    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels. For an
        // unreadable file the sample size stays 1 and the second pass returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 按 width 等比缩放后的高度 */
    public static int getScaledHeight(Bitmap bitmap, int width) {
        // Integer division rounds down: a 300x200 bitmap at width 150 gives 100, and at width 100
        // gives 66. A zero width returns 0 instead of dividing by zero.
        return bitmap.getWidth() == 0 ? 0 : bitmap.getHeight() * width / bitmap.getWidth();
    }

    /** 以 JPEG 保存，成功返回 true */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90 of 100; compress returns false when it cannot write the data.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes the stream whether compress succeeded or threw; a failed close is only logged
            // and does not change the returned value.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 相册返回的 content:// 地址对应的文件路径 */
    public static String getRealPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null,
                null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        } finally {
            cursor.close();
        }
    }
}
