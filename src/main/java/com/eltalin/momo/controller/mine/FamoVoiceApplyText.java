/*
 * Text callback that writes a fixed notice into the dialog's "notify_message" view, telling the
 * user they already hold the status and should contact customer service with any questions.
 */
package com.eltalin.momo.controller.mine;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class FamoVoiceApplyText implements CustomDialogFragment.CustomTextCallback {

    final FamoVoiceApply.ApplyHandler owner;

    FamoVoiceApplyText(FamoVoiceApply.ApplyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> textMap) {
        textMap.get("notify_message").setText("您已经是名优了，如果有问题请咨询客服：400-123-4567");
    }
}
