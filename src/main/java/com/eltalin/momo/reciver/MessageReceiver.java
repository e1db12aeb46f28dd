/*
 * Watches the external image store and, for a changed row whose file path contains "screenshot" in
 * any letter case, passes that row's uri to the listener. register and unregister can be called
 * repeatedly, since the registered flag guards both. Both use the application's content resolver,
 * so the observer stays active until unregister is called.
 */
package com.eltalin.momo.reciver;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.eltalin.momo.controller.CustomeApplication;

/**
 * 监听相册新增图片，路径含 screenshot 的视为截屏并通知监听者。
 */
public class MessageReceiver extends ContentObserver {
    private final ScreenshotListener listener;
    private boolean registered;

    public interface ScreenshotListener {
        void onScreenshot(Uri uri);
    }

    public MessageReceiver(ScreenshotListener listener) {
        // A handler on the main looper makes onChange, with its query and the listener call, run
        // on the UI thread.
        super(new Handler(Looper.getMainLooper()));
        this.listener = listener;
    }

    public void register() {
        if (!registered) {
            CustomeApplication.getInstance().getContentResolver()
                    .registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this);
            // The flag stops a second register from adding the same observer twice, which would
            // deliver every change twice.
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            CustomeApplication.getInstance().getContentResolver().unregisterContentObserver(this);
            registered = false;
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // Changes reported without a uri are ignored.
        if (uri == null) {
            return;
        }
        Cursor cursor = CustomeApplication.getInstance().getContentResolver()
                .query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && path.toLowerCase().contains("screenshot")) {
                    listener.onScreenshot(uri);
                }
            }
        } finally {
            // Closes the cursor on every exit from the try, including when the listener throws.
            cursor.close();
        }
    }
}
