/*
 * Sets the body of the vote editor's exit-confirmation dialog by writing the exit prompt into the
 * view the dialog registers under the "content" key.
 */
package com.eltalin.momo.controller.circle;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

/**
 * Handles user exit in edit
 */
class PostVoteExitTextListener implements CustomDialogFragment.CustomTextCallback {

    final PostVoteActivity activity;

    PostVoteExitTextListener(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> textViewHashMap) {
        textViewHashMap.get("content").setText("确定要退出此次编辑");
    }

}
