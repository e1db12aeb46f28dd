/*
 * Validates the amount chosen in the tip dialog on post details and, if it is positive, sends a
 * reward of that many U-coins to the thread author through the thread model.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.model.entry.CircleDetailHeadResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.regex.Pattern;

/**
 * Handles tip dialog
 */
class PostDetailsRewardListener implements CustomDialogFragment.DialogActionListener {

    final PostDetailsActivity activity;

    PostDetailsRewardListener(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel(String... values) {

    }

    @Override
    public void confirm(String... values) {
        String value = values[0];
        // The pattern [0-9]* accepts digits only, so "5" passes while "-5" or "5a" is dropped
        // without a message; it also matches empty text, on which Integer.parseInt throws, as it
        // does on values beyond int range.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(value).matches()) {
            int ucoin = Integer.parseInt(value);
            // Zero, e.g. "0" or "00", shows the minimum-amount toast instead of sending.
            if (ucoin <= 0) {
                ToastUtil.showToast("最少需要选择1U币");
            } else if (activity.detailResult != null && activity.detailResult.getThreadInfo() != null) {
                CircleDetailHeadResult.ThreadInfo threadInfo = activity.detailResult.getThreadInfo();
                activity.threadModel.sendThreadReward(threadInfo.getAuthorid(), activity.threadId, ucoin);
            }
        }
    }
}
