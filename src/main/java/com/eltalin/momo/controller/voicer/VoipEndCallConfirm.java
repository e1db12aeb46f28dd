/*
 * Confirming the dialog hangs up the current call through the activity; cancelling leaves the call
 * untouched.
 */
package com.eltalin.momo.controller.voicer;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class VoipEndCallConfirm implements CustomDialogFragment.DialogActionListener{
	final VoipActivity activity;
	VoipEndCallConfirm(VoipActivity activity){
		this.activity = activity;
	}
@Override
public void confirm(String... objs) {
	activity.hangUpCall();
}

@Override
public void cancel(String... objs) {
}
}
