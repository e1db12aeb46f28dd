/*
 * Steps the guide activity's pendingPage value within 0 to 0xff. Message 1 raises it by 50 and
 * repeats after 100 ms while not touching. Message 0 lowers it by 3 and repeats after 2 ms while
 * touching.
 */
package com.eltalin.momo.controller;

import android.os.Handler;
import android.os.Message;

class GuideHandler extends Handler {
	
	final GuideActivity activity;
	
	GuideHandler(GuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (activity.pendingPage < 0xff) {
				// Example: from 230, adding 50 gives 280, which is clamped to 0xff, so no further
				// message 1 is scheduled.
				activity.pendingPage += 50;
				if (activity.pendingPage > 0xff) {
					activity.pendingPage = 0xff;
				}
				if (!activity.isTouching && activity.pendingPage < 0xff) {
					activity.guideHandler.sendEmptyMessageDelayed(1, 100);
				}
			}
		} else if (msg.what == 0) {
			if (activity.pendingPage > 0) {
				activity.pendingPage -= 3;
				if (activity.pendingPage < 0) {
					activity.pendingPage = 0;
				}
				if (activity.isTouching && activity.pendingPage > 0) {
					activity.guideHandler.sendEmptyMessageDelayed(0, 2);
				}
			}
		}
	}
	
}
