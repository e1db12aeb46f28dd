/*
 * Fills the add-friend confirmation dialog's content TextView with a fixed prompt asking whether
 * to add the other user as a friend.
 */
package com.eltalin.momo.controller.mine;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class FansAddFriendDialogTextSetter implements CustomDialogFragment.CustomTextCallback {
    final MyFansItemActionListener parent;

    FansAddFriendDialogTextSetter(MyFansItemActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> views) {
        // The views map must contain a "content" entry; a missing key makes get return null and
        // setText throw.
        views.get("content").setText("是否加对方为好友");
    }
}
