/*
 * Per-second tick for CallCountdownTimer. It lowers the shared remaining count, passes it to each
 * TickListener and, once the count drops below zero, clamps it and clears the owner's timer.
 */
package com.eltalin.momo.timing;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final CallCountdownTimer owner;

    CountdownTimerTask(CallCountdownTimer callCountdownTimer) {
        super();
        owner = callCountdownTimer;
    }

    public void run() {
        CallCountdownTimer.remaining = CallCountdownTimer.remaining-1;
        for (CallCountdownTimer.TickListener listener : owner.listeners) {
            listener.onTick(CallCountdownTimer.remaining);
        }
        // Listeners therefore see 59 down to 0 and then -1 on the last tick. Clearing timer lets
        // start run again.
        if (CallCountdownTimer.remaining < 0) {
            CallCountdownTimer.remaining = 0;
            this.owner.timer.cancel();
            this.owner.timer = null;
        }

    }
}
