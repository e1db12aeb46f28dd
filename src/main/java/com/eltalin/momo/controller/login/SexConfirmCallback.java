/*
 * Sends RegisterChooseSexActivity's current selectedSex to the server when the sex dialog is
 * confirmed; cancel sends nothing, so the user can tap again.
 */
package com.eltalin.momo.controller.login;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class SexConfirmCallback implements CustomDialogFragment.DialogActionListener {
    final RegisterChooseSexActivity activity;

    SexConfirmCallback(RegisterChooseSexActivity chooseSexActivity) {
        activity = chooseSexActivity;
    }

    @Override
    public void confirm(String... args) {
        // selectedSex is read at click time, so the latest tapped value is sent.
        activity.profileService.updateGender(activity.selectedSex);
    }

    @Override
    public void cancel(String... args) {
    }
}
