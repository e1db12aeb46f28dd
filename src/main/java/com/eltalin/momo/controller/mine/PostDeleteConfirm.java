/*
 * Confirm handler for the post-delete dialog that deletes the thread at the stored row position
 * through the activity's postRequest.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class PostDeleteConfirm implements CustomDialogFragment.DialogActionListener {
    final PersonalDynamicDeleteListener parent;
    private final int position;

    PostDeleteConfirm(PersonalDynamicDeleteListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void confirm(String... params) {
        // The post is looked up by position only when the user confirms.
        parent.activity.postRequest.deleteThread(parent.activity.dynamics.get(position).getTid());
    }

    /**
     * Dismissing the dialog takes no action.
     */
    @Override
    public void cancel(String... params) {

    }
}
