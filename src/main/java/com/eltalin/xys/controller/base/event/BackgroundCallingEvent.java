/*
 * Refreshes the ongoing-call notification from a Message whose arg1 carries the call state and
 * whose obj carries the other user's name.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.R;
import com.eltalin.xys.data.CallNotifier;

/**
 * 更新后台通话中提示类
 *
 */
public class BackgroundCallingEvent extends BaseEvent{

	@Override
	protected void handle(Activity context, String message) {
		
	}

	@Override
	protected void handle(Activity context, Message msg) {
		
		int callState = msg.arg1;
		// When arg1 is 0, the finished-call string replaces the name and obj is never read.
		String userName = msg.arg1 == 0 ? context.getResources().getString(R.string.event_phone_finish) : (String) msg.obj;
		CallNotifier.getInstance().showCallingNotification(context, callState,context.getResources().getString(R.string.event_is_calling) + userName);
	}

}
