/*
 * Confirm handler for the friend-unfollow dialog on the follow list: it reads the followed user at
 * the stored position and asks the follow model to unfollow them, as FollowCancelConfirm does.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.model.entry.MyFansResult;

class FollowFriendUnfollowConfirm implements CustomDialogFragment.DialogActionListener {
    final MyFollowItemActionListener parent;
    private final int position;

    FollowFriendUnfollowConfirm(MyFollowItemActionListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void confirm(String... params) {
        MyFansResult.WeiboInfo info = parent.activity.follows.get(position);
        // The position is resolved only at confirm time, and getUidRel must hold a decimal int or
        // parseInt throws NumberFormatException.
        parent.activity.followModel.unfollowUser(Integer.parseInt(info.getUidRel()));
    }

    /**
     * Dismissing the dialog takes no action.
     */
    @Override
    public void cancel(String... params) {

    }
}
