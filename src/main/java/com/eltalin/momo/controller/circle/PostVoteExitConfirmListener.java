/*
 * Confirms leaving the vote editor by cancelling the activity's voice toast first and then
 * finishing the activity; cancel keeps the editor open.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.util.ToastUtil;

/**
 * Handles exit
 */
class PostVoteExitConfirmListener implements CustomDialogFragment.DialogActionListener {

    final PostVoteActivity activity;

    PostVoteExitConfirmListener(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... values) {
        ToastUtil.cancelToast(activity.voiceToast);
        activity.finish();
    }

    @Override
    public void cancel(String... values) {

    }

}
