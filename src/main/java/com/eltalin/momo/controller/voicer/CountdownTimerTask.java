/*
 * Timer tick for the timed chat: it compares the server clock with the screen's duration and
 * remainingTime and posts results to the UI handler rather than touching views. When time runs out
 * it posts MSG_SET_PAY and stops the timer; otherwise it warns once when under five minutes remain
 * and reports the minutes left.
 */
package com.eltalin.momo.controller.voicer;

import android.os.Message;

import com.eltalin.momo.preference.SystemConfig;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final ChatActivity activity;
    CountdownTimerTask(ChatActivity activity) {this.activity = activity; }
    @Override
    public void run() {
        long clickTime = SystemConfig.getInstance().getCurrentServerTime();
        // remainingTime serves as the start timestamp here: duration 600000, start 1000 and now
        // 301000 give t = 300000 ms, or 5 minutes.
        long t = activity.duration - (clickTime - activity.remainingTime); // 剩余时间
        // At zero or below, MSG_SET_PAY goes to the UI handler and the timer is stopped.
        if (t <= 0) {
            activity.uiHandler.sendEmptyMessage(ChatActivity.MSG_SET_PAY);
            activity.stopTimer();
        } else {
            long min = t / (60 * 1000);
            // timeUp makes the warning fire only once; t = 90000 gives min 1, and below 60000 min
            // is 0 but is shown as 1.
            if (min < 5 && !activity.timeUp) {
                Message timeup = Message.obtain();
                timeup.what = ChatActivity.MSG_NO_TIME;
                timeup.obj = String.valueOf((min <= 0 ? 1 : min));
                activity.uiHandler.sendMessage(timeup);
                activity.timeUp = true;
            }
            Message remain = Message.obtain();
            remain.what = ChatActivity.MSG_SECRET_TEXT;
            // Whole minutes left, rounded down, sent each tick.
            remain.obj = String.valueOf(t / (60 * 1000));
            activity.uiHandler.sendMessage(remain);

        }
    }
}
