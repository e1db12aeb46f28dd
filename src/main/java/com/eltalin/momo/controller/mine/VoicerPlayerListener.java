/*
 * Player callback for voice playback that starts the MediaPlayer when it is handed over and stops
 * the activity's wave animation when playback completes.
 */
package com.eltalin.momo.controller.mine;

import android.media.MediaPlayer;

import com.eltalin.momo.misc.AudioPlayerManager;

class VoicerPlayerListener implements AudioPlayerManager.PlayerCallback {

    final VoicerCheckVoiceActivity activity;

    VoicerPlayerListener(VoicerCheckVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void completePlay(MediaPlayer mp) {
        activity.stopWaveAnimation();
    }

    @Override
    public void startPlay(MediaPlayer mp) {
        mp.start();
    }
}
