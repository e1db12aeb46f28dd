/*
 * Fills in the delete-image dialog with its question and its confirm and cancel labels.
 */
package com.eltalin.momo.controller.circle;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class PostDialogTextListener implements CustomDialogFragment.CustomTextCallback {
    final PostActivity activity;

    PostDialogTextListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> viewHashMap) {
        // The map must contain the keys content, confirm and cancel, because each lookup is used
        // without a null check.
        viewHashMap.get("content").setText("您确定要删除图片吗");
        viewHashMap.get("confirm").setText("确定");
        viewHashMap.get("cancel").setText("取消");
    }
}
