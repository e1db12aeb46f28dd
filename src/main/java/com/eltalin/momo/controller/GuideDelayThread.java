/*
 * Worker that marks the guide as being touched and posts message 0, which starts the handler's
 * countdown loop.
 */
package com.eltalin.momo.controller;

class GuideDelayThread extends Thread {
	
	final GuideActivity activity;
	
	GuideDelayThread(GuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.isTouching = true;
			activity.guideHandler.sendEmptyMessage(0);
		} catch (Exception e) { }
	}
	
}
