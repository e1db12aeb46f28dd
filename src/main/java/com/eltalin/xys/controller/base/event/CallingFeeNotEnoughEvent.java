/*
 * Plays a fixed remote audio clip through the shared AudioPlayer. It starts the MediaPlayer in the
 * startPlay callback and hands it to AudioPlayer.release when playback completes; neither payload
 * is read.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Message;

import com.eltalin.xys.data.AudioPlayer;
import com.eltalin.xys.data.AudioPlayer.PlayStateListener;

public class CallingFeeNotEnoughEvent extends BaseEvent {

	@Override
	protected void handle(Activity context, String message) {

	}

	@Override
	protected void handle(final Activity context, Message msg) {
		AudioPlayer.getInstance().play(context, false, "http://audio.example/notub.mp3", new PlayStateListener() {
			@Override
			public void startPlay(MediaPlayer player) {
				player.start();
			}

			@Override
			public void completePlay(MediaPlayer player) {
				AudioPlayer.getInstance().release(player);
			}
		});
	}

}
