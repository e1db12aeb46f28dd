/*
 * Sets the texts of the phone-binding dialog: a two-line message saying the user must contact
 * customer service to change the bound phone, plus the confirm and cancel button labels.
 */
package com.eltalin.momo.controller.mine;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class PhoneBindDialogText implements CustomDialogFragment.CustomTextCallback {
    final PersonalInfoActivity activity;

    PhoneBindDialogText(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> views) {
        // All three keys must exist in the map; a missing one throws.
        views.get("content").setText("为保障账户安全如果您需更换手机绑定\n" +
                "请联系客服咨询");
        views.get("confirm").setText("马上联系");
        views.get("cancel").setText("还是算了");
    }
}
