/*
 * Relabels the confirm and cancel buttons of a dialog on the tip history screen, finding them by
 * the "confirm" and "cancel" keys the dialog supplies.
 */
package com.eltalin.momo.controller.circle;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

/**
 * Dialog text listener
 */
class TipHistoryDialogTextListener implements CustomDialogFragment.CustomTextCallback {

    final TipHistoryActivity activity;

    TipHistoryDialogTextListener(TipHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> textViewHashMap) {
        textViewHashMap.get("confirm").setText("马上去充");
        textViewHashMap.get("cancel").setText("还是算了");
    }
}
