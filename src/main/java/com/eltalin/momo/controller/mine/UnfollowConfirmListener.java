/*
 * Handles the unfollow prompt's buttons: confirm asks the activity's albumModel to unfollow
 * lordUid, the user on screen; cancel does nothing. The dialog's params are not read.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

/**
 * Unfollows the viewed user once the user confirms.
 */
class UnfollowConfirmListener implements CustomDialogFragment.DialogActionListener {
    final LordPersonalInformationActivity activity;

    UnfollowConfirmListener(LordPersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... params) {
        activity.albumModel.unfollowUser(activity.lordUid);
    }

    @Override
    public void cancel(String... params) {
    }
}
