/*
 * Plays a fee prompt sound fetched from the server through the shared AudioPlayerManager and
 * releases the player once playback completes.
 */
package com.eltalin.momo.controller.base.event;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;

import app.image.Base64Helper;

import com.eltalin.momo.misc.AudioPlayerManager;
import com.eltalin.momo.misc.AudioPlayerManager.PlayerCallback;

/**
 * 通话费不足时播放提示音
 * 
 */
public class CallingFeeNotEnoughEvent extends BaseEvent {

	@Override
	protected void handle(Activity curactivity, String param) {
	}

	@Override
	protected void handle(Activity curactivity, Message msg) {
		// The prompt plays from the server address; playback starts only once the player is handed back.
		AudioPlayerManager.getInstance().play(curactivity, false,
				Uri.parse(Base64Helper.serverUrl).buildUpon().encodedPath("/notub.mp3").build().toString(), new PlayerCallback() {

			@Override
			public void startPlay(MediaPlayer mediaPlayer) {
				mediaPlayer.start();
			}

			@Override
			public void completePlay(MediaPlayer mediaPlayer) {
				// The finished player goes back to the manager for release rather than being
				// released here.
				AudioPlayerManager.getInstance().releasePlayer(mediaPlayer);
			}
		});
	}

}
