/*
 * Fills the follow list's cancel-follow dialog content TextView with a fixed prompt asking whether
 * to stop following the user.
 */
package com.eltalin.momo.controller.mine;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class FollowCancelDialogTextSetter implements CustomDialogFragment.CustomTextCallback {
    final MyFollowItemActionListener parent;

    FollowCancelDialogTextSetter(MyFollowItemActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> views) {
        // The views map must contain a "content" entry; a missing key makes get return null and
        // setText throw.
        views.get("content").setText("是否取消关注");
    }
}
