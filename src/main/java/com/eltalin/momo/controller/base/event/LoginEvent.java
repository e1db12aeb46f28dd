/*
 * Both handlers are empty, so dispatching this event has no visible effect.
 */
package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.os.Message;

public class LoginEvent extends BaseEvent {

	@Override
	protected void handle(Activity curactivity, String param) {
	}

	@Override
	protected void handle(Activity curactivity, Message msg) {
	}
}
