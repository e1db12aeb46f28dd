/*
 * One-second tick of a SelfDestructTextView countdown: each run decrements the owner's remaining
 * seconds and either shows the new value and schedules the next tick on the same handler, or, at
 * zero or below, clears the text, sets status 3, shows the locked background and notifies the
 * listener.
 */
package com.eltalin.xys.view;

import android.os.Handler;

import com.eltalin.momo.R;

class CountdownTask implements Runnable {
    final SelfDestructTextView owner;
    private final Handler handler;

    CountdownTask(SelfDestructTextView owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }
    @Override
    public void run() {
        if (--owner.remainingSeconds <= 0) {
            owner.isReducing = false;
            owner.setText("");
            owner.message.setSelfDesturbStatu(3);
            owner.setBackgroundResource(R.drawable.special_chat_locked2_1);

            if (owner.listener != null) {
                owner.listener.onSelfDestruct(owner.message);
            }
        } else {
            owner.setText(String.valueOf(owner.remainingSeconds));
            owner.scheduleTick(handler);
        }
    }
}
