/*
 * Text view that counts down ten seconds for a self-destructing message and then marks it
 * destroyed. refreshCountdown measures the time since v against server time and either starts a
 * countdown or destroys at once; startCountdown schedules a CountdownTask, which re-schedules
 * itself through scheduleTick until the count runs out. The listener hears status 2 when a
 * countdown starts and status 3 when it ends. setIMMessage has to come first, because both the
 * start and the expiry paths write to message.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.entry.IMMessage;

public class SelfDestructTextView extends TextView {
    /**
     * Set while ticks are pending, so refreshCountdown returns early instead of starting a second
     * tick chain.
     */
    boolean isReducing = false;
    int remainingSeconds;
    IMMessage message;
    SelfDestructListener listener;

    public SelfDestructTextView(Context context) {
        this(context, null);
    }

    public SelfDestructTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfDestructTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.special_chat_locked2_1);
    }

    public void setIMMessage(IMMessage message) {
        this.message = message;
    }

    /**
     * 根据服务器时间刷新倒计时
     */
    public void refreshCountdown(long v) {
        if (isReducing) {
            return;
        }
        long timeLeft = SystemConfig.getInstance().getCurrentServerTime() - v;

        // Zero or negative elapsed time does nothing.
        if (timeLeft > 0) {
            // Under 10 s a countdown starts from the whole seconds remaining, e.g. 3500 ms elapsed
            // gives 6. More than 9000 ms elapsed gives 0, so the first tick ends it.
            if (timeLeft < 10000) {
                startCountdown((int) ((10000 - timeLeft) / 1000));
            } else {
                setText("");
                message.setSelfDesturbStatu(3);
                setBackgroundResource(R.drawable.special_chat_locked2_1);
                if (listener != null) {
                    listener.onSelfDestruct(message);
                }
            }
        }
    }

    public void startCountdown(int countdown) {
        message.setSelfDesturbStatu(2);
        if (listener != null) {
            listener.onSelfDestruct(message);
        }
        remainingSeconds = countdown;
        setBackgroundResource(R.drawable.special_chat_countdown2_1);
        setText(String.valueOf(remainingSeconds));
        // new Handler() binds to the calling thread's Looper, so every tick runs on that thread.
        scheduleTick(new Handler());
    }

    public boolean getIsReduceingStatu() {
        return isReducing;
    }

    void scheduleTick(Handler timewatchHandler) {
        isReducing = true;
        timewatchHandler.postDelayed(new CountdownTask(this, timewatchHandler), 1000);
    }

    public void setOnSelfDestructStatusListener(SelfDestructListener l) {
        listener = l;
    }

    public static interface SelfDestructListener {
        public void onSelfDestruct(IMMessage message);
    }
}
