/*
 * Handles ConfirmDialog's confirm button: it calls confirm() with no keys on the owner's
 * actionListener, then dismisses the owner.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;

class ConfirmOkListener implements View.OnClickListener {
	final ConfirmDialog owner;

	ConfirmOkListener(ConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.actionListener.confirm();
		owner.dismiss();
	}
}
