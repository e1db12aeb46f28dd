/*
 * Singleton that, for registered users only, schedules a HeartbeatTask at once and then every five
 * minutes on its own Timer. startHeartbeat first stops any running timer, so repeated calls never
 * leave two heartbeats going.
 */
package com.eltalin.momo.timing;

import com.eltalin.momo.preference.UserConfig;

import java.util.Timer;

public class HeartbeatManager {
    private Timer timer;

    private HeartbeatManager() {

    }

    private static HeartbeatManager instance;

    public static HeartbeatManager getInstance() {
        if (instance == null) {
            instance = new HeartbeatManager();
        }
        return instance;
    }

    public void startHeartbeat() {
        stopHeartbeat();
        if (UserConfig.getInstance().isRegistered()) {
            timer = new Timer();
            HeartbeatTask task = new HeartbeatTask(this);
            // 5 * 60 * 1000 is 300000 ms, which is five minutes between runs.
            timer.schedule(task, 0, 5 * 60 * 1000);
        }
    }

    public void stopHeartbeat() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
