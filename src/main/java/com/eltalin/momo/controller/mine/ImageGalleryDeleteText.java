/*
 * Fills the gallery delete dialog's "content" view with a fixed prompt that asks whether to delete
 * this photo.
 */
package com.eltalin.momo.controller.mine;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class ImageGalleryDeleteText implements CustomDialogFragment.CustomTextCallback {

    final ImageGalleryActivity activity;

    ImageGalleryDeleteText(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> textMap) {
        textMap.get("content").setText("是否删除该照片");
    }
}
