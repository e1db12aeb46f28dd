/*
 * Routes a WeChat payment result from the Message's arg1 to PayResultActivity. An arg1 of 0
 * launches it with 1, and any other value, such as -1, launches it with 2.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.controller.mall.PayResultActivity;

public class WeixinPayResultEvent extends BaseEvent {

    @Override
    protected void handle(final Activity activity, String data) {

    }

    @Override
    protected void handle(final Activity activity, Message msg) {
        if (msg.arg1 == 0) {
            PayResultActivity.launch(activity, 1);
        } else {
            PayResultActivity.launch(activity, 2);
        }
    }

}
