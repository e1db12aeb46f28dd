/*
 * Close-button handler for GiftSwitchDialog; it dismisses the dialog without notifying any
 * listener.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;

class GiftSwitchCloseListener implements View.OnClickListener {
	final GiftSwitchDialog dialog;

	GiftSwitchCloseListener(GiftSwitchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
