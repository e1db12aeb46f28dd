/*
 * Fills the body of the unfollow prompt with the do-you-want-to-unfollow question; only the view
 * under CustomDialogFragment.KEY_CONTENT is set, so the buttons keep the dialog's own captions.
 */
package com.eltalin.momo.controller.mine;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

/**
 * Asks before unfollowing the viewed user.
 */
class UnfollowDialogTextSetter implements CustomDialogFragment.CustomTextCallback {
    final LordPersonalInformationActivity activity;

    UnfollowDialogTextSetter(LordPersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> views) {
        views.get(CustomDialogFragment.KEY_CONTENT).setText("是否取消关注");
    }
}
