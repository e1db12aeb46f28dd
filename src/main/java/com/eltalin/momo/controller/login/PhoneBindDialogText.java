/*
 * Sets the phone-binding dialog's content, confirm and cancel labels, telling the user to contact
 * customer service to change the bound phone.
 */
package com.eltalin.momo.controller.login;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class PhoneBindDialogText implements CustomDialogFragment.CustomTextCallback {
    final LoginCheckPhoneActivity activity;

    PhoneBindDialogText(LoginCheckPhoneActivity loginCheckPhoneActivity) {
        activity = loginCheckPhoneActivity;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> dialogTexts) {
        // All three keys must be in the map; a missing one yields null and a NullPointerException.
        dialogTexts.get("content").setText("为保障账户安全如果您需更换手机绑定\n请联系客服咨询");
        dialogTexts.get("confirm").setText("马上联系");
        dialogTexts.get("cancel").setText("还是算了");
    }
}
