/*
 * Fills the code-input dialog's content, cancel and confirm labels with the voice-call
 * verification texts.
 */
package com.eltalin.momo.controller.login;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class CodeInputDialogText implements CustomDialogFragment.CustomTextCallback {
    final LoginCheckCodeInputActivity activity;

    CodeInputDialogText(LoginCheckCodeInputActivity codeInputActivity) {
        activity = codeInputActivity;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> dialogTexts) {
        // All three keys must be in the map; a missing key makes get return null, and setText then
        // throws NullPointerException.
        dialogTexts.get("content").setText("您将收到: 4000-0000-00的验证电话\n请根据语音播报,输入动态密码");
        dialogTexts.get("cancel").setText("取消验证");
        dialogTexts.get("confirm").setText("我知道了");
    }
}
