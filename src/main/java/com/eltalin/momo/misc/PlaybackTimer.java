/*
 * CountDownTimer started by AudioPlayer.onPlayStarted. On each tick it reports the seconds left
 * for its clip to all of the owner's listeners. onFinish does nothing, so the stop event comes
 * from AudioPlayer.release instead.
 */
package com.eltalin.momo.misc;

import android.os.CountDownTimer;

class PlaybackTimer extends CountDownTimer {
    private final int id;
    final AudioPlayer owner;
    private final int duration;

    PlaybackTimer(AudioPlayer audioplayer, long millisInFuture, long countDownInterval,int id,int duration) {
        super(millisInFuture, countDownInterval);
        owner = audioplayer;
        this.id=id;
        this.duration=duration;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // current is the whole seconds remaining, truncated and counting down; for example, 4999
        // ms left reports 4.
        for(int i = 0; i < owner.listeners.size(); i++)
            owner.listeners.get(i).onProgress(id,duration,(int)(millisUntilFinished/1000));

    }
}
