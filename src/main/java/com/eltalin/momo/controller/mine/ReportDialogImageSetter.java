/*
 * Fills the icon slot of the report prompt that LordPersonalInformationActivity shows; the dialog
 * passes its image views keyed by name, and only the entry under LoginTipDialog.LOGIN_ICON_KEY
 * changes, to the report drawable.
 */
package com.eltalin.momo.controller.mine;

import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.LoginTipDialog;

import java.util.HashMap;

/**
 * Puts the report icon on the report prompt.
 */
class ReportDialogImageSetter implements CustomDialogFragment.CustomImageCallback {
    final LordPersonalInformationActivity activity;

    ReportDialogImageSetter(LordPersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customDialogImage(HashMap<String, ImageView> views) {
        views.get(LoginTipDialog.LOGIN_ICON_KEY).setImageResource(R.drawable.original_poster_report);
    }
}
