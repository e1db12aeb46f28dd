/*
 * Handles confirmation of the report dialog opened from the post details menu: after the
 * login-completion check, it reports the thread's pid and fid with the entered text through the
 * thread model.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.model.entry.CircleDetailHeadResult;
import com.eltalin.momo.preference.UserConfig;

/**
 * Handles the report dialog of the post detail
 */
class PostDetailsTipListener implements CustomDialogFragment.DialogActionListener {

    /**
     * Holds the menu listener only to reach its activity.
     */
    final PostDetailsMenuListener menuListener;

    PostDetailsTipListener(PostDetailsMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void confirm(String... values) {
        String content = values[0];
        if (UserConfig.getInstance().checkLoginCompletion(menuListener.activity)) {
            // Detail data must be loaded before anything is sent, and its thread info is then
            // expected to be present.
            if (menuListener.activity.detailResult != null) {
                CircleDetailHeadResult.ThreadInfo threadInfo = menuListener.activity.detailResult.getThreadInfo();
                menuListener.activity.threadModel.reportReply(threadInfo.getPid(), threadInfo.getFid(), content);
            }
        }
    }

    @Override
    public void cancel(String... values) {

    }
}
