/*
 * Sets the activity window's alpha back to 1.0 when the folder popup closes, so the window is
 * fully opaque again.
 */
package com.eltalin.momo.controller;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	final PhotoLoaderActivity activity;
	
	PopupDismissListener(PhotoLoaderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1.0f;
		activity.getWindow().setAttributes(lp);
	}
}
