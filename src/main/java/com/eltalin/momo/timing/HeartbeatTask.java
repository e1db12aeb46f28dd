/*
 * Timer task scheduled by HeartbeatManager; each run calls RequestManager.uploadLastTime on the
 * Timer's background thread.
 */
package com.eltalin.momo.timing;

import com.eltalin.momo.misc.RequestManager;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
    final HeartbeatManager owner;

    HeartbeatTask(HeartbeatManager heartbeatManager) {
        super();
        owner = heartbeatManager;
    }

    public void run() {
        RequestManager.getInstance().uploadLastTime();
    }
}
