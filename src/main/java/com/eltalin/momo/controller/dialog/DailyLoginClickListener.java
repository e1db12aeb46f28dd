/*
 * Closes the daily-login dialog on any click of the view it is attached to, without notifying the
 * dialog's action listener.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;

class DailyLoginClickListener implements View.OnClickListener {
    final DailyLoginDialog dialog;

    DailyLoginClickListener(DailyLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
