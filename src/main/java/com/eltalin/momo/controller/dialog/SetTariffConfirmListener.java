/*
 * Confirm handler for SetTariffDialog: it passes the input field's text to actionListener.confirm,
 * then dismisses.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;
import android.widget.EditText;

class SetTariffConfirmListener implements View.OnClickListener {
    final SetTariffDialog dialog;

    private final EditText input;

    SetTariffConfirmListener(SetTariffDialog dialog, EditText input) {
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // The text is neither trimmed nor checked, so an empty field sends an empty string.
        String msg = input.getText().toString();
        dialog.actionListener.confirm(msg);
        dialog.dismiss();
    }
}
