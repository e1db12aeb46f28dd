/*
 * Pre-fills the earning-amount dialog with the current amount and focuses that field so the user
 * can edit it.
 */
package com.eltalin.momo.controller.mine;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class MakeMoneyAmountDialogTextSetter implements CustomDialogFragment.CustomTextCallback {
    private final int amount;
    final MyMakeMoney activity;

    MakeMoneyAmountDialogTextSetter(MyMakeMoney activity, int amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> views)   {
        TextView textView = views.get("content");
        // The amount is shown as plain decimal text, so 50 displays as "50".
        textView.setText(String.valueOf(amount));
        // Focus moves to the content view so typed input goes straight into it.
        textView.requestFocus();
    }
}
