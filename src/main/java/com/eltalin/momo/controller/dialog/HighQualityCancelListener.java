/*
 * Cancel handler for HighQualityCallDialog: it dismisses the dialog and calls no action listener.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;

class HighQualityCancelListener implements View.OnClickListener {
    final HighQualityCallDialog dialog;

    HighQualityCancelListener(HighQualityCallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
