/*
 * Fills the "total" text of a dialog with the U-coin balance taken from the thread info on the
 * post details screen.
 */
package com.eltalin.momo.controller.circle;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.model.entry.CircleDetailHeadResult;

import java.util.HashMap;

/**
 * Returns user balance info
 */
class PostDetailsBalanceTextListener implements CustomDialogFragment.CustomTextCallback {

    final PostDetailsActivity activity;

    PostDetailsBalanceTextListener(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> textViewHashMap) {
        // Relies on the dialog registering a view under the "total" key.
        TextView textView = textViewHashMap.get("total");
        CircleDetailHeadResult.ThreadInfo threadInfo = activity.detailResult.getThreadInfo();
        // If thread info has not loaded yet, the label keeps its existing text.
        if (threadInfo != null) {
            textView.setText("你拥有" + threadInfo.getUserU() + "个U币");
        }
    }
}
