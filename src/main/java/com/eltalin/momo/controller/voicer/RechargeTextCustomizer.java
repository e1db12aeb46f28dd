/*
 * Text callback for the recharge prompt that relabels confirm as "recharge now" and cancel as
 * "never mind"; the SendFlowerCallback it holds is not used.
 */
package com.eltalin.momo.controller.voicer;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class RechargeTextCustomizer implements CustomDialogFragment.CustomTextCallback {
    final ChatActivity.SendFlowerCallback parent;
    RechargeTextCustomizer(ChatActivity.SendFlowerCallback parent) {
        this.parent = parent;
    }
    public void customDialogText(HashMap<String, TextView> textViewMap) {
        textViewMap.get("confirm").setText("马上去充");
        textViewMap.get("cancel").setText("还是算了");
    }
}
