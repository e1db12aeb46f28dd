/*
 * Routes the post details menu dialog. One tag opens the share board, and the other opens a report
 * dialog whose confirmation is handled by a PostDetailsTipListener tied to this listener.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.controller.dialog.AccusationDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.misc.ShareManager;

/**
 * Handles listener on menu dialog
 */
class PostDetailsMenuListener implements CustomDialogFragment.DialogActionListener {

    final PostDetailsActivity activity;

    PostDetailsMenuListener(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel(String... values) {

    }

    @Override
    public void confirm(String... values) {
        // The first value is the tapped item's tag; any other tag does nothing.
        String tag = values[0];
        if (tag.equals("text_item1")) {//分享至第三方
            ShareManager shareManager = new ShareManager(activity);
            shareManager.openShareBoard(activity);
        } else if (tag.equals("text_item2")) {//举报
            AccusationDialog dialog = CustomDialogFragment.showDialog(activity, AccusationDialog.class);
            // The tip listener reaches the activity through this listener's activity field.
            dialog.setActionListener(new PostDetailsTipListener(this));
        }
    }
}
