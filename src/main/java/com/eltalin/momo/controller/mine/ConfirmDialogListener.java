package com.eltalin.momo.controller.mine;

import com.eltalin.momo.controller.dialog.AccusationDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;

/**
 * Confirming the report prompt (no arguments) opens the reason list with this same listener; a
 * chosen reason (one argument) reports the viewed user with it.
 */
class ConfirmDialogListener implements CustomDialogFragment.DialogActionListener {
    final LordPersonalInformationActivity activity;

    ConfirmDialogListener(LordPersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... params) {
        // A null or empty argument list means the first prompt was confirmed. A chosen reason
        // arrives as the first argument.
        if (params == null || params.length == 0) {
            AccusationDialog dialog = CustomDialogFragment.showDialog(activity, AccusationDialog.class);
            // Reusing this listener sends the chosen reason back into confirm with one argument.
            dialog.setActionListener(this);
        } else {
            activity.cardsModel.reportPost(activity.lordUid, params[0]);
        }
    }

    @Override
    public void cancel(String... params) {
    }
}
