/*
 * Both handlers are empty, so dispatching this event changes nothing.
 */
package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;

public class LogoutEvent extends BaseEvent {

	@Override
	protected void handle(Activity curactivity, String param) {

	}

	@Override
	protected void handle(Activity curactivity, Message msg) {
	}
}
