/*
 * On each tick, on the Timer thread, lowers the activity's remaining seconds by one and then asks
 * the timer handler to refresh the countdown.
 */
package com.eltalin.momo.controller.voicer;

import java.util.TimerTask;

class SecretImageCountdownTask extends TimerTask{
	final ChatSecretImageActivity activity;
	
	SecretImageCountdownTask(ChatSecretImageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.remainSeconds--;
		activity.timerHandler.sendEmptyMessage(ChatSecretImageActivity.MSG_COUNTDOWN);
	}
}
