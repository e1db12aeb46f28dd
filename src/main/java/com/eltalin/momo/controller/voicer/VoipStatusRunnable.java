/*
 * When run, shows the activity's exit dialog only if the call type is 1; otherwise it does
 * nothing.
 */
package com.eltalin.momo.controller.voicer;

class VoipStatusRunnable implements Runnable{
	final VoipActivity activity;
	VoipStatusRunnable(VoipActivity activity){
		this.activity = activity;
	}
@Override
public void run() {
	if (activity.callType == 1)
		activity.showExitDialog();
}
}
