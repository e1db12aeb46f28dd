package com.eltalin.momo.misc;

import android.os.CountDownTimer;

class PlaybackTimer extends CountDownTimer {
    private final int id;
    final AudioPlayer owner;
    private final int duration;

    PlaybackTimer(AudioPlayer audioplayer, long l, long l1,int i,int j) {
        super(l, l1);
        owner = audioplayer;
        id=i;
        duration=j;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long l) {
        for(int i = 0; i < owner.listeners.size(); i++)
            owner.listeners.get(i).onProgress(id,duration,(int)(l/1000));

    }
}
