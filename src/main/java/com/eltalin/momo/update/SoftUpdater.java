/*
 * Checks whether the server reports a newer version code than the installed one and, if so, takes
 * the user through two dialogs: a prompt, then a progress dialog while a background thread copies
 * the package from the server into the app's cache directory. The download thread reads 4 KB at a
 * time, posts each new percentage to a main-thread handler, and checks the volatile cancel flag
 * that the dialog's cancel button sets. When the loop ends, one final post closes the progress
 * dialog and either opens the system installer through a FileProvider content URI and runs the
 * optional callback, or shows a failure toast unless the user cancelled.
 */
package com.eltalin.momo.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.eltalin.momo.R;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.image.Base64Helper;

/**
 * 软件更新：服务器版本号高于本地时提示更新，确认后下载安装包并显示进度，下载完成后打开安装.
 * 安装包地址在服务器地址下（随 Base64Helper 的服务器设置改变）.
 */
public class SoftUpdater {

    /** 安装包在服务器地址下的路径 */
    static final String APK_PATH = "download/momo.apk";

    /** 与 AndroidManifest.xml 中 FileProvider 的 authorities 一致 */
    static final String FILE_AUTHORITY = "com.eltalin.momo.fileprovider";

    /**
     * Optional hook run on the main thread right after the installer has been asked to start; it
     * is not called when the download fails or is cancelled.
     */
    public interface UpdateCallback {
        void onComplete();
    }

    private final Activity activity;
    private final UpdateCallback callback;
    /**
     * Bound to the main looper so the download thread can post progress and its final result to
     * the views; the worker thread touches the UI only through these posts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressBar progressBar;
    private Dialog downloadDialog;
    /**
     * Set by the cancel button on the main thread and read by the download loop on the worker
     * thread; volatile so the loop sees the change before its next read.
     */
    private volatile boolean cancelled;

    public SoftUpdater(Activity activity) {
        this(activity, null);
    }

    public SoftUpdater(Activity activity, UpdateCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void checkUpdate() {
        // An update is offered only when the server's code is strictly greater, so equal codes
        // give the no-update toast.
        if (SystemConfig.getInstance().getSystemHeightVersionCode() > SystemConfig.getInstance().getVersionCode()) {
            showUpdateDialog(activity.getString(R.string.soft_update_title), activity.getString(R.string.soft_update_info));
        } else {
            ToastUtil.showToast(activity.getString(R.string.soft_update_no));
        }
    }

    public void showUpdateDialog(String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showDownloadDialog();
                    }
                })
                .setNegativeButton(R.string.soft_update_later, null)
                .show();
    }

    private void showDownloadDialog() {
        // progressBar is assigned before the download thread starts, so every progress post finds
        // it set.
        View view = LayoutInflater.from(activity).inflate(R.layout.softupdate_progress, null);
        progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
        downloadDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.soft_updating)
                .setView(view)
                .setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelled = true;
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
        final File apkFile = new File(activity.getCacheDir(), "update.apk");
        // Network reads run off the main thread, because Android rejects network I/O on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The URL is plain concatenation, so serverUrl must end with a slash for APK_PATH
                // to join as a path segment.
                download(Base64Helper.serverUrl + APK_PATH, apkFile);
            }
        }).start();
    }

    private void download(String url, final File apkFile) {
        // Stays false on any exception, so failure is the default outcome unless the loop ends
        // without a cancel.
        boolean done = false;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.connect();
            int length = conn.getContentLength();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(apkFile);
            byte[] buf = new byte[4096];
            int count = 0;
            int read;
            // Cancel is checked before each read; the loop also ends when read returns -1 at end
            // of stream.
            while (!cancelled && (read = in.read(buf)) > 0) {
                out.write(buf, 0, read);
                count += read;
                // Example: length 1,000,000 and count 250,000 gives 250000 * 100 / 1000000 = 25.
                // The 100L keeps the product in long, where an int would overflow once count
                // passes about 21 MB. An unknown length (-1) keeps the bar at 0.
                final int progress = length > 0 ? (int) (count * 100L / length) : 0;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(progress);
                    }
                });
            }
            out.close();
            in.close();
            conn.disconnect();
            // A cancelled copy counts as not done, even though the streams closed normally.
            done = !cancelled;
        } catch (Exception e) {
            e.printStackTrace();
        }
        final boolean success = done;
        handler.post(new Runnable() {
            @Override
            public void run() {
                downloadDialog.dismiss();
                if (success) {
                    installApk(apkFile);
                    if (callback != null) {
                        callback.onComplete();
                    }
                } else if (!cancelled) {
                    ToastUtil.showToast("下载失败");
                }
            }
        });
    }

    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A content URI from the FileProvider, together with the read-grant flag, lets the
        // installer read a file in the app's private cache.
        intent.setDataAndType(FileProvider.getUriForFile(activity, FILE_AUTHORITY, apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A failed start, such as no activity handling the intent, is only printed; installApk
        // still returns normally and the callback runs afterwards.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
