/*
 * Text callback for the re-enter dialog that relabels confirm as "enter again" and cancel as
 * "never mind"; the activity field is never read.
 */
package com.eltalin.momo.controller.voicer;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class ReenterDialogTextCustomizer implements CustomDialogFragment.CustomTextCallback {
    final ChatActivity activity;
    ReenterDialogTextCustomizer(ChatActivity activity) {
        this.activity = activity;
    }
    public void customDialogText(HashMap<String, TextView> textViewMap) {
        textViewMap.get("confirm").setText("再次进入");
        textViewMap.get("cancel").setText("还是算了");
    }
}
