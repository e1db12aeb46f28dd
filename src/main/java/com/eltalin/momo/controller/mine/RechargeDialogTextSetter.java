/*
 * Captions the recharge prompt's buttons: of the text views the dialog passes by key, "confirm"
 * gets the go-recharge-now label and "cancel" the never-mind label.
 */
package com.eltalin.momo.controller.mine;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

/**
 * Labels the not-enough-U-coins prompt shown when a flower cannot be paid for.
 */
class RechargeDialogTextSetter implements CustomDialogFragment.CustomTextCallback {
    final LordPersonalInformationActivity.FlowerCallback callback;

    RechargeDialogTextSetter(LordPersonalInformationActivity.FlowerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> views) {
        views.get("confirm").setText("马上去充");
        views.get("cancel").setText("还是算了");
    }
}
