/*
 * Singleton voice-clip player that plays one clip at a time through AudioPlayerManager and tells
 * registered PlaybackListeners about start, per-second progress and stop. play hands the manager
 * an AudioPlayerCallback; when the manager reports a start, onPlayStarted starts the MediaPlayer
 * and a PlaybackTimer. Completion or any stop goes through release, which cancels the timer,
 * releases the player, notifies listeners and sets playingId to -1. Calling play again with the id
 * that is playing acts as a toggle and stops it.
 */
package com.eltalin.momo.misc;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:语音播放器
 */
public class AudioPlayer {

    private static AudioPlayer instance;
    private MediaPlayer player;
    List<PlaybackListener> listeners = new ArrayList<AudioPlayer.PlaybackListener>();
    private CountDownTimer timer;
    /**
     * Id of the clip now playing, or -1 after release. It starts at 0 because int fields default
     * to zero, so a first play with id 0 is treated as a stop.
     */
    int playingId;
    /**
     * Set by AudioPlayerCallback to the clip's duration just before playback starts, and passed as
     * the type argument of onPlaybackStop.
     */
    int playingType;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /**
     * 同一个id再次调用时停止播放
     *
     * @param id       播放标识
     * @param url      声音路径
     * @param duration 声音时长 用于在播放完成后的回调中获取播放时间
     */
    public void play(Context context, int id, String url, int duration) {
        // An empty URL returns without stopping the current clip or notifying any listener.
        if (url == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (playingId == id) {
            release(id);
        } else {
            // The previous clip is released first, so listeners get its stop before the new clip's
            // start.
            release(playingId);
            playingId = id;
            player = AudioPlayerManager.getInstance().play(context, false, url, new AudioPlayerCallback(this, duration, id));
        }
    }

    public void stop() {
        release(playingId);
    }


    /**
     * Notifies every listener with the given id even when nothing is playing; for example, stop()
     * while idle reports id -1. playingId is reset only after the listeners have run.
     */
    void release(int id) {
        if (timer != null) {
            timer.cancel();
        }
        //释放播放器资源
        AudioPlayerManager.getInstance().releasePlayer(player);
        //通知各播放监听器播放停止
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPlaybackStop(id,playingType);
        }
        playingId = -1;
    }


    final void onPlayStarted(int id, MediaPlayer player, int duration) {
        player.start();

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPlaybackStart(id, duration);
        }

        // duration is in seconds, so 5 gives a 5000 ms countdown ticking every 1000 ms, with each
        // tick reported as onProgress.
        timer = new PlaybackTimer(this, duration * 1000, 1000, id, duration).start();

    }

    public void addListener(PlaybackListener listener) {
        // Null and duplicate listeners are skipped, so each listener hears each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    public interface PlaybackListener {

        void onPlaybackStart(int id, int duration);

        void onPlaybackStop(int id,int type);

        void onProgress(int id, int duration, int current);
    }
}
