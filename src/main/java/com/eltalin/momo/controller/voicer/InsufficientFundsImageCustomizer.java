/*
 * Image callback for the not-enough-money dialog. It keeps the SendFlowerCallback that created it
 * but only swaps the "login_icon" image for a fixed drawable.
 */
package com.eltalin.momo.controller.voicer;

import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class InsufficientFundsImageCustomizer implements CustomDialogFragment.CustomImageCallback {
    final ChatActivity.SendFlowerCallback parent;
    InsufficientFundsImageCustomizer(ChatActivity.SendFlowerCallback parent) {
        this.parent = parent;
    }
    public void customDialogImage(HashMap<String, ImageView> imageViewMap) {
        imageViewMap.get("login_icon").setImageResource(R.drawable.special_chat_not_enough_money2_1);
    }
}
