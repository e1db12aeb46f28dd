/*
 * Player callback for the guide screen: it starts the MediaPlayer as soon as one is handed over,
 * and gives it back to AudioPlayerManager for release when playback completes.
 */
package com.eltalin.momo.controller;

import android.media.MediaPlayer;

import com.eltalin.momo.misc.AudioPlayerManager;

class GuidePlaybackListener implements AudioPlayerManager.PlayerCallback {
	
	final GuideActivity activity;
	
	GuidePlaybackListener(GuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void completePlay(MediaPlayer mp) {
		AudioPlayerManager.getInstance().releasePlayer(mp);
	}

	@Override
	public void startPlay(MediaPlayer mp) {
		mp.start();
	}
	
}
