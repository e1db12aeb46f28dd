/*
 * Click listener that only dismisses the given NotifyDialog, with no action-listener callback.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final NotifyDialog dialog;

    DialogDismissListener(NotifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
