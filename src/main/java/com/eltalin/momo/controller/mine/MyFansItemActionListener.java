/*
 * Routes fan row actions from VisitorFansAdapter. Unfollow and follow each open a ConfirmDialog,
 * pairing a prompt setter with a confirm handler that keeps the row position and resolves it in
 * the activity's weiboInfos list. Avatar taps open that fan's profile screen.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.adapter.VisitorFansAdapter;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.model.entry.MyFansResult;

class MyFansItemActionListener implements VisitorFansAdapter.FanActionListener {
    final MyFansActivity activity;

    MyFansItemActionListener(MyFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnfollow(int position) {
        // The unfollow prompt and FansUnfollowConfirm are attached to the dialog instance that
        // showDialog returns.
        ConfirmDialog dialog = ConfirmDialog.showDialog(activity, ConfirmDialog.class);
        dialog.setTextCallback(new FansUnfollowDialogTextSetter(this));
        dialog.setActionListener(new FansUnfollowConfirm(this, position));
    }

    @Override
    public void onFollow(int position) {
        // The add-friend prompt and FansAddFriendConfirm are attached the same way; confirming
        // calls followUser.
        ConfirmDialog dialog = ConfirmDialog.showDialog(activity, ConfirmDialog.class);
        dialog.setTextCallback(new FansAddFriendDialogTextSetter(this));
        dialog.setActionListener(new FansAddFriendConfirm(this, position));
    }

    @Override
    public void onAvatarClick(int position) {
        MyFansResult.WeiboInfo weiboInfo = activity.weiboInfos.get(position);
        // A null entry is ignored; otherwise getUidRel is parsed as an int for the profile id.
        if (weiboInfo != null) {
            LordPersonalInformationActivity.start(activity, Integer.parseInt(weiboInfo.getUidRel()));
        }
    }
}
