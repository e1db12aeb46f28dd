/*
 * Plays the viewed user's voice on LordPersonalInformationActivity: AudioPlayerManager calls
 * startPlay once the player is prepared, and completePlay when the clip ends.
 */
package com.eltalin.momo.controller.mine;

import android.media.MediaPlayer;

import com.eltalin.momo.R;
import com.eltalin.momo.misc.AudioPlayerManager;

/**
 * Starts the viewed user's voice once prepared and resets the play button when it ends.
 */
class PersonalVoiceListener implements AudioPlayerManager.PlayerCallback {
    final LordPersonalInformationActivity activity;

    PersonalVoiceListener(LordPersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void startPlay(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void completePlay(MediaPlayer mp) {
        // The player is released first and only then dropped from the activity, which is left idle
        // with its idle voice icon.
        AudioPlayerManager.getInstance().releasePlayer(mp);
        activity.voicePlayer = null;
        activity.voicePlaying = false;
        activity.voiceTimeText.setBackgroundResource(R.drawable.original_poster_voice);
    }
}
