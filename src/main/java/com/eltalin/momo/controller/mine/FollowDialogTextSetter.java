/*
 * Fills in the message of a notify dialog, telling the user that the viewed user's album can be
 * seen only after following them.
 */
package com.eltalin.momo.controller.mine;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.NotifyDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

/**
 * Tells the user that the album opens only after following.
 */
class FollowDialogTextSetter implements CustomDialogFragment.CustomTextCallback {
    final LordPersonalInformationActivity activity;

    FollowDialogTextSetter(LordPersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> views) {
        // The views map must contain an entry under MESSAGE_KEY, otherwise setText is called on
        // null.
        views.get(NotifyDialog.MESSAGE_KEY).setText("关注Ta之后才能查看相册哦");
    }
}
