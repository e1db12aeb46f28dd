/*
 * Fills the fans-list unfollow dialog's content TextView with a fixed prompt saying the user is a
 * friend and asking whether to unfollow.
 */
package com.eltalin.momo.controller.mine;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class FansUnfollowDialogTextSetter implements CustomDialogFragment.CustomTextCallback {
    final MyFansItemActionListener parent;

    FansUnfollowDialogTextSetter(MyFansItemActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> views) {
        // The views map must contain a "content" entry; a missing key makes get return null and
        // setText throw.
        views.get("content").setText("对方是您的好友，是否取消关注");
    }

}
