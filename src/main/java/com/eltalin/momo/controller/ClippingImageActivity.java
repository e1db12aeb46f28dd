/*
 * Loads an image from a file path passed in the launching intent, shows it in a ClipImageLayout,
 * and returns the clipped result to the caller. start launches it for result with request code 3.
 * onCreate decodes the file downsampled toward 800x800, and finishes at once with RESULT_OK and
 * null data if decoding yields null. The clip button saves the clipped bitmap to the media store
 * and returns its content URI as the result data, while the back button returns RESULT_CANCELED.
 */
package com.eltalin.momo.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.util.BitmapUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.clippimg.ClipImageLayout;

/**
 * [截取图片]
 */
public class ClippingImageActivity extends BaseActivity implements View.OnClickListener {
    private ClipImageLayout clipImageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipping_image);
        clipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);

        Intent intent = getIntent();
        String path = intent.getStringExtra("imgPath");
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // With inJustDecodeBounds set, this first decode only fills opt with the image's width
            // and height and allocates no pixels, so the sample size can be chosen before the full
            // decode.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opt);
            // BitmapUtil picks the subsampling factor from those bounds against an 800x800 target,
            // which keeps a large photo from being decoded at full size.
            int ts = BitmapUtil.calculateInSampleSize(opt, 800, 800);
            opt.inSampleSize = ts;
            // This must be reset, or the second decode would again return only bounds and bitmap
            // would always be null.
            opt.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
            if (bitmap != null) {
                clipImageLayout.setImageBitmap(bitmap);
            } else {
                // The launching intent is reused as the result, so the caller gets imgPath back,
                // and null data marks the failure.
                Intent data = getIntent();
                data.setData(null);
                setResult(RESULT_OK, data);
                ToastUtil.showToast("获取图片路径出错");
                finish();
            }
        } catch (Exception e) {
            // Exceptions are only printed, so the activity stays open with an empty clip layout.
            e.printStackTrace();
        }
        findViewById(R.id.clipping_image_button).setOnClickListener(this);
        findViewById(R.id.clipping_image_back).setOnClickListener(this);
    }

    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, ClippingImageActivity.class);
        intent.putExtra("imgPath", path);
        activity.startActivityForResult(intent, 3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clipping_image_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.clipping_image_button:
                Bitmap bitmap = clipImageLayout.clip();
                // As in onCreate, the launching intent carries the result, and null data means the
                // clip produced no bitmap.
                Intent data = getIntent();
                if (bitmap == null) {
                    data.setData(null);
                } else {
                    // insertImage may return null; that case yields null data, as for a failed clip.
                    String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                    data.setData(url == null ? null : Uri.parse(url));
                }
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
