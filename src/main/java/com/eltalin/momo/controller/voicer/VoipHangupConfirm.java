package com.eltalin.momo.controller.voicer;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

/**
 * A confirm asks the presenter for a high-quality call, whose result ends this call; cancel does
 * nothing.
 */
class VoipHangupConfirm implements CustomDialogFragment.DialogActionListener{
	final VoipActivity activity;
	VoipHangupConfirm(VoipActivity activity){
		this.activity = activity;
	}
	@Override
	public void confirm(String... objs) {
		activity.callPresenter.requestHighQualityTalk();
	}

	@Override
	public void cancel(String... objs) {
	}
}
