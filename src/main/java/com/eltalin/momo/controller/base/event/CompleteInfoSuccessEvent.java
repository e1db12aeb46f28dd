/*
 * Shows the complete-info toast three seconds after the message arrives.
 */
package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.eltalin.momo.util.ToastUtil;

public class CompleteInfoSuccessEvent extends BaseEvent {

	@Override
	protected void handle(Activity curactivity, String param) {
	}

	@Override
	protected void handle(Activity curactivity, Message msg) {
		// new Handler() needs a Looper on the calling thread, and the delayed toast runs on that
		// thread.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				ToastUtil.showCompleteInfoToast();
			}
		}, 3000);
	}
}
