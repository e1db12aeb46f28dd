/*
 * Relabels the confirm and cancel buttons of the LoginTipDialog that VoicerFragment shows for
 * quick-call status -3; it relies on the dialog passing its views under the keys confirm and
 * cancel.
 */
package com.eltalin.momo.controller.main;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

// 快速呼叫提示对话框按钮文字
class QuickCallDialogTextCallback implements CustomDialogFragment.CustomTextCallback {

    final VoicerFragment.VoicerApiCallback callback;

    QuickCallDialogTextCallback(VoicerFragment.VoicerApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> textViews) {
        TextView textView = textViews.get("confirm");
        textView.setText("马上去充");
        textView = textViews.get("cancel");
        textView.setText("还是算了");
    }
}
