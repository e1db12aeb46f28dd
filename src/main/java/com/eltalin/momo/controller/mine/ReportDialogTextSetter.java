/*
 * Captions the report prompt: of the text views the dialog passes by key, "confirm" reads as
 * report-them and "cancel" as never-mind; other views keep the dialog's text.
 */
package com.eltalin.momo.controller.mine;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

/**
 * Labels the report prompt's two buttons.
 */
class ReportDialogTextSetter implements CustomDialogFragment.CustomTextCallback {
    final LordPersonalInformationActivity activity;

    ReportDialogTextSetter(LordPersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> views) {
        views.get("confirm").setText("举报Ta");
        views.get("cancel").setText("还是算了");
    }
}
