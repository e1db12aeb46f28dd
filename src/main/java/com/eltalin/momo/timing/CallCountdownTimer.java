/*
 * Singleton 60-second countdown driven by a java.util.Timer that fires once a second.
 * CountdownTimerTask decrements the static remaining counter on the timer thread and passes each
 * new value to the registered TickListeners.
 */
package com.eltalin.momo.timing;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class CallCountdownTimer extends Timer {

    Timer timer;
    private static CallCountdownTimer instance;
    List<TickListener> listeners = new ArrayList<TickListener>();
    public static CallCountdownTimer getInstance() {
        if (instance == null) {
            instance = new CallCountdownTimer();
        }
        return instance;
    }
    /**
     * Static, so it is shared by all instances, and it is written both here and by
     * CountdownTimerTask.
     */
    static int remaining=0;
    public CallCountdownTimer() {

    }

    public void start() {
        // start does nothing while a countdown runs. CountdownTimerTask clears timer when the
        // count runs out, so start works again after that.
        if (timer == null) {
            this.timer = new Timer();

            remaining = 60;
            CountdownTimerTask timerTask = new CountdownTimerTask(this);
            // A zero delay makes the first tick fire at once and report 59.
            this.timer.schedule(timerTask, 0, 1000);
        }
    }

    public int getRemaining() {
        return remaining;
    }

    public void addListener(TickListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TickListener listener) {
        listeners.remove(listener);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            // stop zeroes the count without notifying listeners.
            remaining=0;
        }

    }

    public interface TickListener {
        public void onTick(int remaining);
    }
}
