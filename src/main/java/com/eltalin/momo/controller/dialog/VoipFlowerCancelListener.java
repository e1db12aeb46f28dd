/*
 * Handles taps on the flower sheet's akira_phone_layout: it calls actionListener.cancel(), then
 * dismisses the VoipFlowerDialog.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;

class VoipFlowerCancelListener implements View.OnClickListener {
    final VoipFlowerDialog dialog;

    VoipFlowerCancelListener(VoipFlowerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.actionListener.cancel();
        dialog.dismiss();
    }
}
