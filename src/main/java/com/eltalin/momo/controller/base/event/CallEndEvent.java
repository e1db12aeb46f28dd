package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.util.NetworkUtil;

/***
 * 通话结束
 * 
 */
public class CallEndEvent extends BaseEvent {

	@Override
	protected void handle(Activity curactivity, String param) {
	}

	@Override
	protected void handle(Activity curactivity, Message msg) {
		// With a network connection the call is ended through hangUp; without one it ends locally
		// with a disconnect note.
		if (NetworkUtil.isNetworkAvailable(curactivity)) {
			CallImManager.getInstance().hangUp();
		} else {
			CallImManager.getInstance().endCall("网络断开，通话结束");
		}
	}
}
