/*
 * Runs on a Timer thread. On each tick it works out, by server time, how much of the activity's
 * allowed duration is left and reports that to the UI handler as message codes 4, 5 or 8.
 */
package com.eltalin.momo.controller.voicer;

import android.os.Message;

import com.eltalin.momo.preference.SystemConfig;

import java.util.TimerTask;

class ExpiryCheckTask extends TimerTask{
	final SystemChatActivity activity;
	
	ExpiryCheckTask(SystemChatActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		SystemConfig config = SystemConfig.getInstance();
		long now = config.getCurrentServerTime();
		long gap = now - activity.startTime;
		// For example, a duration of 30 min with 27 min elapsed leaves 180000 ms, so minute is 3.
		// On expiry, code 4 is sent before the countdown is stopped.
		gap = activity.duration - gap;
		if (gap <= 0) {
			activity.uiHandler.sendEmptyMessage(4);
			activity.stopCountdown();
		}else {
			long minute = gap / (1000 * 60);
			// warn once when fewer than five minutes remain
			if (minute < 5 && !activity.countdownEnded){
				Message msg = Message.obtain();
				msg.what = 5;
				// Under one minute left, minute is 0, so the warning shows 1 instead.
				msg.obj = String.valueOf(minute <= 0 ? 1 : minute);
				activity.uiHandler.sendMessage(msg);
				activity.countdownEnded = true;
			}
			Message msg = Message.obtain();
			msg.what = 8;
			msg.obj = String.valueOf(gap / (1000 * 60));
			activity.uiHandler.sendMessage(msg);
		}
	}
	
}
