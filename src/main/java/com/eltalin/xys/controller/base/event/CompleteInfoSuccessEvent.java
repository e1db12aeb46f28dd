/*
 * Dismisses the current toast three seconds after the event arrives; neither payload is read.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.eltalin.xys.util.ToastUtil;

/**
 *  资料补充成功处理类
 *
 */
public class CompleteInfoSuccessEvent extends BaseEvent {

	@Override
	protected void handle(Activity context, String message) {
	}

	@Override
	protected void handle(Activity context, Message msg) {
		
		// new Handler() uses the calling thread's Looper, so the thread must have one.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				ToastUtil.dismiss();
				
			}
		},3000);
		
	}

}
