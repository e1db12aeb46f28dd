/*
 * Handles ConfirmDialog's cancel button: it calls cancel() on the owner's actionListener, then
 * dismisses the owner.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {
	final ConfirmDialog owner;

	ConfirmCancelListener(ConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.actionListener.cancel();
		owner.dismiss();
	}
}
