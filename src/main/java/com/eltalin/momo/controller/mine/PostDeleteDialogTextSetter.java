/*
 * Sets the post-delete dialog's prompt asking whether to delete this post, and relabels its
 * confirm and cancel buttons.
 */
package com.eltalin.momo.controller.mine;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class PostDeleteDialogTextSetter implements CustomDialogFragment.CustomTextCallback {
    final PersonalDynamicDeleteListener parent;

    PostDeleteDialogTextSetter(PersonalDynamicDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> views) {
        // The map must contain the content, confirm and cancel keys; any missing one makes get
        // return null and setText throw.
        views.get("content").setText("您确定要删除此贴?");
        views.get("confirm").setText("马上删除");
        views.get("cancel").setText("还是算了");
    }
}
