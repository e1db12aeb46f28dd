/*
 * Handles the OK button of the post-read dialog. It reports cancel to the dialog's action listener
 * with no arguments, then closes the dialog.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;

class PostReadClickListener implements View.OnClickListener {
    final PostReadDialog dialog;

    PostReadClickListener(PostReadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.actionListener.cancel();
        this.dialog.dismiss();
    }
}
