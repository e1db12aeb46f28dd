/*
 * Writes the tip history activity's current U-coin count into the dialog view keyed "total"; for
 * example, a count of 8 gives the text 你拥有8个U币.
 */
package com.eltalin.momo.controller.circle;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

/**
 * Dialog balance listener
 */
class TipHistoryBalanceTextListener implements CustomDialogFragment.CustomTextCallback {

    final TipHistoryActivity activity;

    TipHistoryBalanceTextListener(TipHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> textViewHashMap) {
        TextView textView = textViewHashMap.get("total");
        textView.setText("你拥有" + activity.ucoinNum + "个U币");
    }
}
