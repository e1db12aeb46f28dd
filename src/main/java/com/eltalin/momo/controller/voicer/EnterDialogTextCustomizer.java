/*
 * Text callback for the enter-chat dialog that relabels its buttons: confirm becomes "enter now"
 * and cancel becomes "keep chatting".
 */
package com.eltalin.momo.controller.voicer;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class EnterDialogTextCustomizer implements CustomDialogFragment.CustomTextCallback {
    final ChatActivity activity;
    EnterDialogTextCustomizer(ChatActivity activity) {
        this.activity = activity;
    }

    public void customDialogText(HashMap<String, TextView> textViewMap) {
        // Both "confirm" and "cancel" keys must be present in the map, or the call fails with a
        // NullPointerException.
        textViewMap.get("confirm").setText("马上进入");
        textViewMap.get("cancel").setText("继续聊天");
    }

}
