/*
 * When run, posts a Message with only its code set to 515 on the default EventBus, so that
 * subscribers to that code can react.
 */
package com.eltalin.momo.controller.voicer;

import android.os.Message;

import de.greenrobot.event.EventBus;

class VoipOfflineDialogPostRunnable implements Runnable{
	final VoipActivity.CallRequestHandler owner;
	
	VoipOfflineDialogPostRunnable(VoipActivity.CallRequestHandler owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		Message msg = Message.obtain();
		msg.what = 515;
		EventBus.getDefault().post(msg);
	}
}
