/*
 * Passes AudioPlayerManager's start and completion events back to its AudioPlayer. On start it
 * records the duration as playingType and calls onPlayStarted; on completion it releases the
 * owner's current playingId rather than the id stored here.
 */
package com.eltalin.momo.misc;

import android.media.MediaPlayer;

class  AudioPlayerCallback implements AudioPlayerManager.PlayerCallback {
    private final int duration;
    final AudioPlayer owner;
    private final int id;

    AudioPlayerCallback(AudioPlayer audioplayer, int i, int j) {
        owner = audioplayer;
        duration = i;
        id = j;
    }

    @Override
    public void completePlay(MediaPlayer mediaplayer) {
        owner.release(owner.playingId);
    }

    @Override
    public void startPlay(MediaPlayer mediaplayer) {
        owner.playingType = duration;
        owner.onPlayStarted(id, mediaplayer, duration);
    }
}
