/*
 * Validates a tip amount from the dialog on the tip history screen and, if it is positive, sends
 * that many U-coins to the activity's author uid for its tid through the activity's model.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.util.ToastUtil;

import java.util.regex.Pattern;

/**
 * Handles tip dialog
 */
class TipHistoryRewardListener implements CustomDialogFragment.DialogActionListener {

    final TipHistoryActivity activity;

    TipHistoryRewardListener(TipHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel(String... values) {

    }

    @Override
    public void confirm(String... values) {
        String value = values[0];
        // Only all-digit text passes, so "3" is sent as 3 while "-3" or "3.5" is dropped without a
        // message; zero gets the minimum-amount toast.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(value).matches()) {
            int ucoin = Integer.parseInt(value);
            if (ucoin <= 0) {
                ToastUtil.showToast("最少需要选择1U币");
            } else {
                activity.model.sendThreadReward(activity.authorUid, activity.tid, ucoin);
            }
        }
    }
}
