package com.eltalin.momo.controller.voicer;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

/**
 * A confirm hangs up through the call presenter.
 */
class VoipCancelConfirm implements CustomDialogFragment.DialogActionListener{
	final VoipActivity activity;
	
	VoipCancelConfirm(VoipActivity activity){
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
