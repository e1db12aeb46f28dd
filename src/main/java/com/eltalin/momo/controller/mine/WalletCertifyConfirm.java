package com.eltalin.momo.controller.mine;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

/**
 * Confirming opens the authentication flow; cancelling does nothing.
 */
class WalletCertifyConfirm implements CustomDialogFragment.DialogActionListener {

    final MyWallet wallet;

    WalletCertifyConfirm(MyWallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public void confirm(String... params) {
        // The auth status is fetched first; its answer opens the matching screen.
        wallet.walletRequest.loadAuthStatus();
    }

    @Override
    public void cancel(String... params) {

    }
}
