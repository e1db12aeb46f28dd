/*
 * Online choice in the status popup: passes 1 to dataLoader.setNoDisturb and closes the popup;
 * VoicerApiCallback clears the no-disturb flag for any reply type other than 2.
 */
package com.eltalin.momo.controller.main;

import android.view.View;
import android.widget.PopupWindow;

class OnlineStatusOnlineClickListener implements View.OnClickListener {

    final VoicerFragment fragment;

    private final PopupWindow popupWindow;

    OnlineStatusOnlineClickListener(VoicerFragment hostFragment, PopupWindow popupWindow) {
        fragment = hostFragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        fragment.dataLoader.setNoDisturb(1);
        popupWindow.dismiss();
    }
}
