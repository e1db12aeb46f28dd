package com.eltalin.momo.controller.voicer;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

/**
 * A confirm ends the call through the presenter; cancel does nothing.
 */
class VoipHangupConfirm implements CustomDialogFragment.DialogActionListener{
	final VoipActivity activity;
	VoipHangupConfirm(VoipActivity activity){
		this.activity = activity;
	}
	@Override
	public void confirm(String... objs) {
		activity.callPresenter.hangUp();
	}

	@Override
	public void cancel(String... objs) {
	}
}
