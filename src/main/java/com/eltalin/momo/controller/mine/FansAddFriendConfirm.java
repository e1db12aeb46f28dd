/*
 * Confirm handler for the add-friend dialog on the fans list: it looks up the fan at the stored
 * row position and asks the activity's fans model to follow that user.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.model.entry.MyFansResult;

class FansAddFriendConfirm implements CustomDialogFragment.DialogActionListener {
    final MyFansItemActionListener parent;
    private final int position;

    FansAddFriendConfirm(MyFansItemActionListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void confirm(String... params) {
        MyFansResult.WeiboInfo info = parent.activity.weiboInfos.get(position);
        // The position is resolved only at confirm time, and getUidRel must hold a decimal int or
        // parseInt throws NumberFormatException.
        parent.activity.fansModel.followUser(Integer.parseInt(info.getUidRel()));
    }

    /**
     * Dismissing the dialog takes no action.
     */
    @Override
    public void cancel(String... params) {

    }
}
