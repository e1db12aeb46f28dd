/*
 * Singleton that runs PollTimerTask on a java.util.Timer at once and then every five minutes, but
 * only when UserConfig reports the user as registered. start always cancels any existing timer
 * first, so at most one schedule is active.
 */
package com.eltalin.momo.misc;

import com.eltalin.momo.preference.UserConfig;

import java.util.Timer;

public class HeartbeatScheduler {

    private static HeartbeatScheduler instance;
    private Timer timer;

    public static HeartbeatScheduler getInstance() {
        if (instance == null) {
            instance = new HeartbeatScheduler();
        }
        return instance;
    }

    private HeartbeatScheduler() {

    }

    public void start() {
        this.stop();
        if (UserConfig.getInstance().isRegistered()) {
            timer = new Timer();
            // Delay 0 ms, then a period of 5 * 60 * 1000 = 300000 ms.
            timer.schedule(new PollTimerTask(this), 0, 5 * 60 * 1000);
        }
    }

    public void stop() {
        if (timer != null) {
            // A cancelled Timer cannot be rescheduled, so start builds a new one each time.
            timer.cancel();
            timer = null;
        }
    }
}
