/*
 * Handles taps on the permission dialog's title view: it calls actionListener.confirm() first and
 * then dismisses the PermissionNotifyDialog.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;

class PermissionNotifyClickListener implements View.OnClickListener {
    final PermissionNotifyDialog dialog;

    PermissionNotifyClickListener(PermissionNotifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.actionListener.confirm();
        dialog.dismiss();
    }
}
