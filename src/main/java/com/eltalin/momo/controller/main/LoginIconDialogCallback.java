/*
 * Sets the dialog's icon by giving the ImageView that the dialog supplies under the key login_icon
 * a fixed drawable resource, so that key must be present in the map.
 */
package com.eltalin.momo.controller.main;

import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

/**
 * 设置 Dialog 图标
 */
class LoginIconDialogCallback implements CustomDialogFragment.CustomImageCallback {

    final VoicerFragment.VoicerApiCallback holder;

    LoginIconDialogCallback(VoicerFragment.VoicerApiCallback holder) {
        this.holder = holder;
    }

    @Override
    public void customDialogImage(HashMap<String, ImageView> imageViewMap) {
        imageViewMap.get("login_icon").setImageResource(R.drawable.special_chat_not_enough_money2_1);
    }
}
