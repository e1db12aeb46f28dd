package com.eltalin.momo.controller.voicer;

import android.view.MotionEvent;
import android.view.View;

import com.eltalin.momo.util.ToastUtil;

/**
 * View.OnTouchListener that counts taps on the flower button (ACTION_UP),
 * increments the pending count, shows the flower toast, and lets
 * onFlowerSent() in TouchCountCallback send the total then reset it.
 */
class TouchCounterListener implements View.OnTouchListener {
    final ChatActivity activity;
    TouchCounterListener(ChatActivity activity) { this.activity = activity; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger lift counts as a tap, so one touch adds exactly one to the pending
        // count.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int count = ++activity.pendingCount;
            ToastUtil.showFlowerToast(activity, count, new TouchCountCallback(this));
        }
        // Returning true consumes every touch event, so the view's own click handling never runs.
        return true;
    }
}
