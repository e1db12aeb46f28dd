/*
 * Sends the confirmed dialog text as a reply report through the activity's data model, using the
 * activity's pid and fid; cancel does nothing.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

/**
 * Passes the dialog's text on for the comment.
 */
class CircleCommentSendListener implements CustomDialogFragment.DialogActionListener {

    final CircleCommentDetailsActivity activity;

    CircleCommentSendListener(CircleCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... values) {
        // Only the first value is read, and an empty values array would throw here.
        String content = values[0];
        activity.dataModel.reportReply(activity.pid, activity.fid, content);
    }

    @Override
    public void cancel(String... values) {

    }

}
