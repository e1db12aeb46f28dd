/*
 * Screen with a QR code, a close control and a long-press handler on the code. saveImage writes a
 * bitmap as a PNG into the shared pictures directory under one fixed file name and reports the
 * outcome in a toast.
 */
package com.eltalin.momo.controller.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the official WeChat account's QR code; a long press saves it to the pictures folder.
 */
public class FollowWeixinActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_weixin);
        findViewById(R.id.follow_weixin_close).setOnClickListener(new FollowWeixinCloseListener(this));
        findViewById(R.id.follow_weixin_qrcode).setOnLongClickListener(new FollowWeixinLongClickListener(this));
    }

    /**
     * The file name is fixed, so each save overwrites the previous one.
     */
    final void saveImage(Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "attention_weixin.png");
        FileOutputStream out = null;
        try {
            // The result of mkdirs is not checked. If the directory cannot be made, the stream
            // constructor throws FileNotFoundException, an IOException, and the failure toast is
            // shown.
            dir.mkdirs();
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            ToastUtil.showToast("二维码已保存到相册");
        } catch (IOException e) {
            ToastUtil.showToast("保存失败");
        } finally {
            // out is still null when opening the stream threw, so only an opened stream is closed.
            if (out != null) {
                try {
                    // A failure while closing is swallowed, because a toast has already told the
                    // user the outcome.
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
