/*
 * Offline choice in the status popup: passes 2 to dataLoader.setNoDisturb and closes the popup; 2
 * is also the reply type VoicerApiCallback treats as no-disturb.
 */
package com.eltalin.momo.controller.main;

import android.view.View;
import android.widget.PopupWindow;

class OnlineStatusOfflineClickListener implements View.OnClickListener {

    final VoicerFragment fragment;

    private final PopupWindow popupWindow;

    OnlineStatusOfflineClickListener(VoicerFragment hostFragment, PopupWindow popupWindow) {
        fragment = hostFragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        fragment.dataLoader.setNoDisturb(2);
        popupWindow.dismiss();
    }
}
