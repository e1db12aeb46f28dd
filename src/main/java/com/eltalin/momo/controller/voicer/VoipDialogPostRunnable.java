/*
 * When run, posts a Message with only its code set to 506 on the default EventBus, leaving the
 * handling to its subscribers.
 */
package com.eltalin.momo.controller.voicer;

import android.os.Message;

import de.greenrobot.event.EventBus;

class VoipDialogPostRunnable implements Runnable{
	final VoipActivity.CallRequestHandler owner;
	
	VoipDialogPostRunnable(VoipActivity.CallRequestHandler owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		Message msg = Message.obtain();
		msg.what = 506;
		EventBus.getDefault().post(msg);
	}
}
