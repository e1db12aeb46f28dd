package com.eltalin.momo.controller.mine;

import android.view.View;
import android.widget.PopupWindow;

/**
 * "Add to blacklist" in the more menu: blacklists the viewed user and closes the menu.
 */
class PopupDismissListener implements View.OnClickListener {
    final LordPersonalInformationActivity activity;
    private final PopupWindow popup;

    PopupDismissListener(LordPersonalInformationActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // 0 adds to the blacklist; BlackListRemoveListener sends 1 to take a user off it.
        activity.albumModel.setBlacklistStatus(activity.lordUid, 0);
        // The menu closes at once, without waiting for the blacklist answer.
        popup.dismiss();
    }
}
