/*
 * Opens the voice call screen through VoipActivity.startOutgoingCall for the user carried in the
 * Message.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.controller.voicer.VoipActivity;
import com.eltalin.xys.entry.CallingUserInfo;

/**
 * 通话接听引导类
 *
 */
public class CallIncomingEvent extends BaseEvent {

	@Override
	protected void handle(Activity context, String message) {
		
	}
	@Override
	protected void handle(Activity context, Message msg) {
		
		// obj must be a CallingUserInfo; any other non-null type throws ClassCastException.
		CallingUserInfo userInfo = (CallingUserInfo) msg.obj;
		VoipActivity.startOutgoingCall(context, userInfo);
		
	}


}
