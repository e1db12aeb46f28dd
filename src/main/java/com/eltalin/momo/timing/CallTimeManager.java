/*
 * Singleton call timer. start schedules a CallTimerTask once a second on a fresh Timer, counting
 * from zero elapsed seconds. The task reads and increments elapsedSeconds, reads active and
 * listeners, and calls formatTime, which is why these are package-visible. active decides whether
 * the task posts 495 UI messages and whether stop posts a final 495 with arg1 0.
 */
package com.eltalin.momo.timing;

import android.os.Message;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class CallTimeManager {
    private static CallTimeManager instance;
    private Timer timer;
    boolean active = false;
    int elapsedSeconds;
    List<TimeListener> listeners = new ArrayList<TimeListener>();
    public static CallTimeManager getInstance() {
        if (instance == null) {
            instance = new CallTimeManager();
        }
        return instance;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void start() {

        // Restarting goes through stop, which also clears active, so setActive(true) has to follow
        // start for UI updates to be posted.
        if (timer != null) {
            stop();
        }
        timer = new Timer();
        elapsedSeconds = 0;
        CallTimerTask timerTask = new CallTimerTask(this);
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Formats seconds as hh:mm:ss; 3725 gives 01:02:05. Hours are not wrapped, so 360000 gives
     * 100:00:00.
     */
    String formatTime(int elapsedSeconds) {
        int hours = elapsedSeconds / 3600;
        int minutes = (elapsedSeconds % 3600) / 60;
        int seconds = elapsedSeconds % 60;

        return new StringBuilder().append(this.pad(hours)).append(":")
                .append(this.pad(minutes)).append(":").append(this.pad(seconds))
                .toString();
    }

    private String pad(int i) {
        if (i < 10) {
            return "0" + i;
        } else {
            return String.valueOf(i);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            elapsedSeconds = 0;
            // arg1 0 tells the receiver the timer stopped, unlike the ticking updates, which carry
            // arg1 1.
            if (active) {
                Message msg = Message.obtain();
                msg.what = 495;
                msg.arg1 = 0;
                EventBus.getDefault().post(msg);
            }
            active = false;
        }

    }

    public void addListener(TimeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TimeListener listener) {
        listeners.remove(listener);
    }
    public interface TimeListener {
        public void onElapsed(int elapsedSeconds);
        public void onElapsedText(int elapsedSeconds, String text);
    }
}
