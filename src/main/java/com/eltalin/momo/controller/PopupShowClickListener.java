/*
 * Opens the directory popup as a drop-down under activity.bottomBar with the photoloader
 * animation, then dims the activity window to 0.3 alpha behind it.
 */
package com.eltalin.momo.controller;

import android.view.View;
import android.view.WindowManager;

import com.eltalin.momo.R;

class PopupShowClickListener implements View.OnClickListener {
    final PhotoLoaderActivity activity;

    PopupShowClickListener(PhotoLoaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dirPopup.setAnimationStyle(R.style.photoloader_anim);
        activity.dirPopup.showAsDropDown(activity.bottomBar, 0, 0);

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The window stays at this alpha until other code changes the window attributes again.
        lp.alpha = .3f;
        activity.getWindow().setAttributes(lp);
    }
}
