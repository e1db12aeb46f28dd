/*
 * Routes follow-list row actions from VisitorAdapter. Both onFollow and onUnfollow open a
 * ConfirmDialog, with different prompts, and both confirm handlers unfollow the user at the row
 * position in the activity's follows list. Head taps open that user's profile screen.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.adapter.VisitorAdapter;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.model.entry.MyFansResult;

class MyFollowItemActionListener implements VisitorAdapter.VisitorActionListener {

    final MyFollowActivity activity;

    MyFollowItemActionListener(MyFollowActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFollow(final int position)
    {
        // onFollow shows the plain cancel-follow prompt, and confirming it calls unfollowUser
        // through FollowCancelConfirm.
        ConfirmDialog dialog = ConfirmDialog.showDialog(activity, ConfirmDialog.class);
        dialog.setTextCallback(new FollowCancelDialogTextSetter(this));
        dialog.setActionListener(new FollowCancelConfirm(this,position));
    }

    @Override
    public void onUnfollow(final int position)
    {
        // onUnfollow shows the friend-unfollow prompt; FollowFriendUnfollowConfirm also calls
        // unfollowUser.
        ConfirmDialog dialog = ConfirmDialog.showDialog(activity, ConfirmDialog.class);
        dialog.setTextCallback(new FollowFriendUnfollowDialogTextSetter(this));
        dialog.setActionListener(new FollowFriendUnfollowConfirm(this,position));
    }

    @Override
    public void onHeadClick(int position) {
        MyFansResult.WeiboInfo weiboInfo = activity.follows.get(position);
        // A null entry is ignored; otherwise getUidRel is parsed as an int for the profile id.
        if (weiboInfo != null) {
            LordPersonalInformationActivity.start(activity, Integer.parseInt(weiboInfo.getUidRel()));
        }
    }
}
