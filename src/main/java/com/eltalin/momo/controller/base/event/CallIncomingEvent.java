/*
 * Opens the incoming-call screen for the caller carried in msg.obj.
 */
package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.momo.controller.voicer.VoipActivity;
import com.eltalin.momo.entry.CallingUserInfo;

public class CallIncomingEvent extends BaseEvent {

	@Override
	protected void handle(Activity curactivity, String param) {

	}

	@Override
	protected void handle(Activity curactivity, Message msg) {
		// obj must be a CallingUserInfo or the cast throws. Because it isn't a String, the String
		// handler never runs.
		CallingUserInfo userinfo = (CallingUserInfo) msg.obj;
		VoipActivity.startIncomingCall(curactivity, userinfo);
	}
}
