/*
 * On a long press, decodes the bundled QR code drawable into a bitmap and passes it to the
 * activity to save.
 */
package com.eltalin.momo.controller.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.eltalin.momo.R;

class FollowWeixinLongClickListener implements View.OnLongClickListener {

    final FollowWeixinActivity activity;

    FollowWeixinLongClickListener(FollowWeixinActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        Bitmap qrCode = BitmapFactory.decodeResource(activity.getResources(), R.drawable.attention_weixin);
        activity.saveImage(qrCode);
        // Returning false leaves the long click unconsumed, so other handlers on the view may
        // still act on it.
        return false;
    }
}
