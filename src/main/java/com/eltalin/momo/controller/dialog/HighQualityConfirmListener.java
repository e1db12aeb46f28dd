/*
 * Confirm handler for HighQualityCallDialog: it dismisses first and only then calls
 * actionListener.confirm(), so actionListener must still be set after dismissal.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;

class HighQualityConfirmListener implements View.OnClickListener {
    final HighQualityCallDialog dialog;

    HighQualityConfirmListener(HighQualityCallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.actionListener.confirm();
    }
}
