/*
 * Calls finish() from run(), which java.util.Timer invokes on its own background thread, not the
 * UI thread.
 */
package com.eltalin.momo.controller.voicer;

import java.util.TimerTask;

/** TimerTask that finishes the activity. */
class FinishTimerTask extends TimerTask {
    final WaitHQTalkActivity activity;
    FinishTimerTask(WaitHQTalkActivity activity) { this.activity = activity; }
    @Override
    public void run() {
        activity.finish();
    }
}
