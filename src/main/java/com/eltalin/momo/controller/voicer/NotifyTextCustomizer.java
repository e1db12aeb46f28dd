/*
 * Text callback that relabels the dialog's "image_notify_iknow_text" view as "send" and gives it a
 * fixed color.
 */
package com.eltalin.momo.controller.voicer;

import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class NotifyTextCustomizer implements CustomDialogFragment.CustomTextCallback {
    final ChatActivity activity;
    NotifyTextCustomizer(ChatActivity activity) { this.activity = activity; }
    public void customDialogText(HashMap<String, TextView> textViews) {
        TextView sendBtn = textViews.get("image_notify_iknow_text");
        sendBtn.setText("发送");
        // The activity is needed only for getResources(); getColor(int) resolves color_global_9
        // without a theme.
        sendBtn.setTextColor(activity.getResources().getColor(R.color.color_global_9));
    }
}
