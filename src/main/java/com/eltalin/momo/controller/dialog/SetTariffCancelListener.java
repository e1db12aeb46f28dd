/*
 * Cancel handler for SetTariffDialog: it calls actionListener.cancel() and then dismisses,
 * discarding whatever was typed.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;

class SetTariffCancelListener implements View.OnClickListener {
    final SetTariffDialog dialog;

    SetTariffCancelListener(SetTariffDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.actionListener.cancel();
        dialog.dismiss();
    }
}
