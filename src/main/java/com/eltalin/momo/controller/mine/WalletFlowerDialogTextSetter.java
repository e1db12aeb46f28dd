/*
 * Fills the wallet flower dialog: one view shows the wallet's flower count, and the other explains
 * that flowers have been converted to U coins at the exchange rate read from SystemConfig.
 */
package com.eltalin.momo.controller.mine;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.preference.SystemConfig;

import java.util.HashMap;

class WalletFlowerDialogTextSetter implements CustomDialogFragment.CustomTextCallback {

    final MyWallet wallet;

    WalletFlowerDialogTextSetter(MyWallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> views) {
        // The count is fundAssets followed by the flower unit character, so 12 displays as 12 and
        // then that character.
        views.get("flower_num").setText(wallet.fundAssets + "朵");
        // The rate text is built each time the dialog is filled, so it uses the current
        // SystemConfig value.
        views.get("description").setText("您获得的鲜花已经转换成相应的U币了哦\n(1朵鲜花=" + SystemConfig.getInstance().getFlowerExchange() + "U币)");
    }
}
