/*
 * Cancel handler for LoginTipDialog: it calls actionListener.cancel() first and then dismisses the
 * dialog.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;

class LoginCancelListener implements View.OnClickListener {
    final LoginTipDialog dialog;

    LoginCancelListener(LoginTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.actionListener.cancel();
        dialog.dismiss();
    }
}
