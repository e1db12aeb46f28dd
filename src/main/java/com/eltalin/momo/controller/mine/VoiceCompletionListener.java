package com.eltalin.momo.controller.mine;

import android.media.MediaPlayer;

import com.eltalin.momo.R;

/**
 * Resets the play button and releases the player when the voice sample ends.
 */
class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final MyCvApplicationStateActivity activity;

    VoiceCompletionListener(MyCvApplicationStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The flag and button are reset before stopVoice, which handles the player itself.
        activity.isPlaying = false;
        activity.playButton.setBackgroundResource(R.drawable.original_poster_voice);
        activity.stopVoice();
    }
}
