package com.eltalin.momo.controller.voicer;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

/**
 * A confirm asks the call presenter for a high-quality call; its result hangs this call up.
 */
class VoipCancelConfirm implements CustomDialogFragment.DialogActionListener{
	final VoipActivity activity;
	
	VoipCancelConfirm(VoipActivity activity){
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
