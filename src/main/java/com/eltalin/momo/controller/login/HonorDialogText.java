/*
 * Sets the honor confirm dialog's cancel, confirm and content labels, warning that sex and title
 * cannot be changed after entering the app.
 */
package com.eltalin.momo.controller.login;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class HonorDialogText implements CustomDialogFragment.CustomTextCallback {
    final RegistUserHonor honor;

    HonorDialogText(RegistUserHonor registUserHonor) {
        honor = registUserHonor;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> dialogTexts) {

        // The map must contain all three keys; a missing one yields null and a
        // NullPointerException.
        dialogTexts.get("cancel").setText("返回修改");
        dialogTexts.get("confirm").setText("我已选好");
        dialogTexts.get("content").setText("性别、头衔在进入app后不可变更\n请谨慎选择");
    }
}
