/*
 * Customizes a shared dialog layout for the tip history screen by setting the image of the view
 * registered under "login_icon" to the special_chat_not_enough_money2_1 drawable.
 */
package com.eltalin.momo.controller.circle;

import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

/**
 * Dialog image listener
 */
class TipHistoryDialogImageListener implements CustomDialogFragment.CustomImageCallback {

    final TipHistoryActivity activity;

    TipHistoryDialogImageListener(TipHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customDialogImage(HashMap<String, ImageView> imageViews) {
        ImageView imageView = imageViews.get("login_icon");
        imageView.setImageResource(R.drawable.special_chat_not_enough_money2_1);
    }
}
