/*
 * Runs independent 10-second countdowns keyed by string, each with its own Timer that fires once a
 * second, and reports them through one CountdownListener. startCountdown replaces any running
 * countdown for the same key and calls onStarted with 10. Each CountdownTask run then lowers its
 * entry's count, calling onTick for 9 down to 1 and onFinished when it reaches 0. onStarted runs
 * on the caller's thread, but onTick and onFinished run on the key's Timer thread.
 */
package com.eltalin.momo.timing;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CountdownManager {

    private CountdownListener listener;
    private static final int DEFAULT_SECONDS = 10;
    private Map<String, CountdownEntry> entries;

    public CountdownManager(CountdownListener listener) {
        entries = new HashMap<String, CountdownEntry>();
        this.listener = listener;
    }

    public void startCountdown(String key) {
        // The old timer is cancelled first because its task looks its entry up by key and would
        // otherwise keep ticking against the new entry.
        if (entries.containsKey(key)) {
            entries.get(key).getTimer().cancel();
            entries.remove(key);
        }
        Timer countdownTimer = new Timer();
        CountdownEntry entry = new CountdownEntry();
        entry.setKey(key);
        entry.setRemaining(DEFAULT_SECONDS);
        entry.setTimer(countdownTimer);
        entries.put(key, entry);
        CountdownTask task = new CountdownTask(key);
        // A zero delay means the first decrement, to 9, happens at once.
        countdownTimer.schedule(task, 0, 1000);
        listener.onStarted(key, DEFAULT_SECONDS);
    }

    public interface CountdownListener {
        public void onStarted(String key, int remaining);

        public void onFinished(String key);

        public void onTick(String key, int remaining);
    }

    class CountdownTask extends TimerTask {
        private String key;

        public CountdownTask(String key) {
            this.key = key;
        }

        @Override
        public void run() {
            // The entry is found by key on each run rather than held by the task.
            CountdownEntry entry = entries.get(key);
            int remaining = entry.getRemaining() - 1;
            entry.setRemaining(remaining);
            // Ten runs take the count from 10 to 0. The finished entry stays in the map until that
            // key is started again.
            if (remaining <= 0) {
                listener.onFinished(key);
                entry.getTimer().cancel();
            } else {
                listener.onTick(key, remaining);
            }
        }

    }

    /**
     * Per-key state: the remaining count and the Timer that drives it.
     */
    public class CountdownEntry {
        private String key;
        private int remaining;
        private Timer timer;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getRemaining() {
            return remaining;
        }

        public void setRemaining(int remaining) {
            this.remaining = remaining;
        }

        public Timer getTimer() {
            return timer;
        }

        public void setTimer(Timer timer) {
            this.timer = timer;
        }

    }
}
