/*
 * Image callback for the chat-over dialog that sets the "login_icon" view to a fixed drawable; the
 * activity field is kept but never read.
 */
package com.eltalin.momo.controller.voicer;

import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class OverDialogImageCustomizer implements CustomDialogFragment.CustomImageCallback {
    final ChatActivity activity;
    OverDialogImageCustomizer(ChatActivity activity) { this.activity = activity; }
    public void customDialogImage(HashMap<String, ImageView> imageViewMap) {
        imageViewMap.get("login_icon").setImageResource(R.drawable.special_chat_over2_1);
    }
}
