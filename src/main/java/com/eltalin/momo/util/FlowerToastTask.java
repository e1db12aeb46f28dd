package com.eltalin.momo.util;

import java.util.TimerTask;

class FlowerToastTask extends TimerTask
{
	private final ToastUtil.OnFlowerSentListener listener;
	private final int position;
	
	FlowerToastTask(ToastUtil.OnFlowerSentListener listener, int position) {
		super();
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public void run() {
		if(listener!=null)
			listener.onFlowerSent(this.position);
        // After notifying, the shared Timer is cancelled and cleared, so the next showFlowerToast
        // builds a new one; not when a newer task has been scheduled on it meanwhile.
        synchronized (ToastUtil.class) {
            if (ToastUtil.flowerToastTask == this) {
                ToastUtil.timer.cancel();
                ToastUtil.timer = null;
            }
        }
	}
}
