/*
 * Both handle overloads are empty, so receiving this event performs no work in this class.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

public class LogoutEvent extends BaseEvent {

    @Override
    protected void handle(final Activity activity, String data) {
    }

    @Override
    protected void handle(Activity activity, Message msg) {

    }

}
