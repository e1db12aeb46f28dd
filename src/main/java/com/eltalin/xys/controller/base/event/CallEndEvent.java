/*
 * Ends the current call, attaching a network-interruption reason only when no network is
 * available.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.R;
import com.eltalin.xys.data.CallManager;
import com.eltalin.xys.util.NetworkUtil;

/**
 * 通话挂断处理类
 *
 */
public class CallEndEvent extends BaseEvent {

	@Override
	protected void handle(Activity context, String message) {

	}

	@Override
	protected void handle(Activity context, Message msg) {

		// Availability is checked when the event is handled, not when it was posted.
		if(NetworkUtil.isNetworkAvailable(context))
			CallManager.getInstance().endCall();
		else
			CallManager.getInstance().endCallWithReason(context.getResources().getString(R.string.event_call_end_event_net_interrupt));
	}

}
