/*
 * When run, posts a Message carrying code 497, the call partner's info and the quick order id to
 * the default EventBus, for subscribers of that code.
 */
package com.eltalin.momo.controller.voicer;

import android.os.Message;

import de.greenrobot.event.EventBus;

import org.litepal.util.LogUtil;

class VoipCommentRunnable implements Runnable{
	final VoipActivity activity;
	
	VoipCommentRunnable(VoipActivity activity){
		this.activity = activity;
	}
@Override
public void run() {
	LogUtil.d("去评价。。。。。。");
	Message msg = Message.obtain();
	msg.what = 497;
	msg.obj = activity.userInfo;
	msg.arg1 = activity.quickOrderId;
	EventBus.getDefault().post(msg);
}
}
