/*
 * Fired when the flower toast reports a send. It sends the activity's pendingCount rather than the
 * count argument, then sets pendingCount to zero so later taps start a new batch.
 */
package com.eltalin.momo.controller.voicer;

import com.eltalin.momo.util.ToastUtil;

class TouchCountCallback implements ToastUtil.OnFlowerSentListener {
    final TouchCounterListener touchListener;
    TouchCountCallback(TouchCounterListener touchListener) { this.touchListener = touchListener; }

    @Override
    public void onFlowerSent(int count) {
        touchListener.activity.flowerPresenter.sendFlower(touchListener.activity.userInfo.getUid(), touchListener.activity.pendingCount);
        touchListener.activity.pendingCount = 0;
    }
}
