/*
 * Timer task that only posts MSG_COUNTDOWN to the goods-details handler, so the countdown is
 * handled there instead of on the timer thread.
 */
package com.eltalin.momo.controller.mall;

import java.util.TimerTask;

class GoodDetailsTimerTask extends TimerTask {
    final MallGoodDetailsActivity activity;

    GoodDetailsTimerTask(MallGoodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(MallGoodDetailsActivity.MSG_COUNTDOWN);
    }
}
