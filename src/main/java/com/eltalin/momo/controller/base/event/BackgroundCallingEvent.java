/*
 * Posts an ongoing-call notification, passing arg1 through as the flag. A zero flag replaces the
 * caller text with a fixed ended message.
 */
package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.momo.misc.NotificationHelper;

public class BackgroundCallingEvent extends BaseEvent {

	@Override
	protected void handle(Activity curactivity, String param) {

	}

	@Override
	protected void handle(Activity curactivity, Message msg) {
		int flag = msg.arg1;
		// When the flag is nonzero, msg.obj must hold the text as a String.
		String str = flag == 0 ? "通话已结束！" : (String) msg.obj;

		NotificationHelper.getInstance().notifyCall(curactivity, flag, "您正在通话中:" + str);
	}

}
