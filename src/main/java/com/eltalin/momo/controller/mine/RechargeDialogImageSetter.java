/*
 * Sets the icon on a CustomDialogFragment prompt raised from LordPersonalInformationActivity's
 * flower flow; the dialog hands over its image views in a map, and only the one under
 * LoginTipDialog.LOGIN_ICON_KEY gets the not-enough-money drawable.
 */
package com.eltalin.momo.controller.mine;

import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.LoginTipDialog;

import java.util.HashMap;

/**
 * Puts the not-enough-money icon on the recharge prompt.
 */
class RechargeDialogImageSetter implements CustomDialogFragment.CustomImageCallback {
    final LordPersonalInformationActivity.FlowerCallback callback;

    RechargeDialogImageSetter(LordPersonalInformationActivity.FlowerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void customDialogImage(HashMap<String, ImageView> views) {
        views.get(LoginTipDialog.LOGIN_ICON_KEY).setImageResource(R.drawable.special_chat_not_enough_money2_1);
    }
}
