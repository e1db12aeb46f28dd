/*
 * Timer task that, each time its Timer fires, calls uploadLastTime on the shared RequestManager
 * instance.
 */
package com.eltalin.momo.misc;

import java.util.TimerTask;

class PollTimerTask extends TimerTask{

    final  HeartbeatScheduler owner;

    PollTimerTask(HeartbeatScheduler owner){
        this.owner =  owner;
    }

    @Override
    public void run() {
       RequestManager.getInstance().uploadLastTime();
    }
}
