/*
 * Sets the wallet certification dialog's text saying withdrawal needs voice-actor certification,
 * and relabels its buttons to certify now or later.
 */
package com.eltalin.momo.controller.mine;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class WalletCertifyDialogTextSetter implements CustomDialogFragment.CustomTextCallback {

    final MyWallet wallet;

    WalletCertifyDialogTextSetter(MyWallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> views) {
        // The map must contain the content, confirm and cancel keys; any missing one makes get
        // return null and setText throw.
        views.get("content").setText("您只有认证了声优后才可以提现哦~");
        views.get("confirm").setText("马上认证");
        views.get("cancel").setText("以后再说");
    }
}
