/*
 * Agree handler for LoginTipDialog: it calls actionListener.confirm() before dismissing, so the
 * callback runs while the dialog is still shown.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;

class LoginAgreeListener implements View.OnClickListener {
    final LoginTipDialog dialog;

    LoginAgreeListener(LoginTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.actionListener.confirm();
        dialog.dismiss();
    }
}
