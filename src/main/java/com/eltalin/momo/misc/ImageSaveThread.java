/*
 * Compresses a picked image off the main thread: the Uri is resolved to a file path with
 * BitmapUtil, shrunk through ImagePicker.compress against DisplayUtil.WIDTH, and the result is
 * handed to the picker's fileCallback on the UI thread.
 */
package com.eltalin.momo.misc;

import android.app.Activity;
import android.net.Uri;

import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.util.BitmapUtil;
import com.eltalin.momo.util.DisplayUtil;

import java.io.File;

/**
 * 在后台把选中的图片压缩成上传用的文件，完成后在界面线程交给 ImagePicker 的 FileCallback。
 */
class ImageSaveThread extends Thread {
    final ImagePicker picker;
    private final Activity activity;
    private final Uri imagePath;

    ImageSaveThread(ImagePicker picker, Activity activity, Uri imagePath) {
        this.picker = picker;
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        final File file = ImagePicker.compress(new File(BitmapUtil.getRealPath(activity, imagePath)),
                DisplayUtil.WIDTH, DisplayUtil.WIDTH, 90);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hidden before the null checks, so the loading dialog closes even when
                // compression returns null or no callback is set.
                LoadingDialog.hide();
                if (file != null && picker.fileCallback != null) {
                    picker.fileCallback.onFileReady(file);
                }
            }
        });
    }
}
