/*
 * Submits the honor chosen on RegistUserHonor through its presenter when the confirm button is
 * pressed; cancel leaves the choice unsent.
 */
package com.eltalin.momo.controller.login;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class HonorConfirmCallback implements CustomDialogFragment.DialogActionListener {
    final RegistUserHonor honor;

    HonorConfirmCallback(RegistUserHonor registUserHonor) {
        honor = registUserHonor;
    }

    @Override
    public void confirm(String... args) {
        // selectedHonor is read at click time, so the latest selection is the one sent.
        honor.presenter.updateTitle(honor.selectedHonor);
    }

    @Override
    public void cancel(String... args) {

    }
}
