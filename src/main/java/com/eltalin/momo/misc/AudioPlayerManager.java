/*
 * Creates a new MediaPlayer on each play call and prepares it asynchronously; the caller's
 * PlayerCallback gets startPlay when preparation finishes and completePlay when playback ends. The
 * caller owns the returned player and hands it back to releasePlayer. One lazily created instance
 * is shared, and it keeps no player of its own.
 */
package com.eltalin.momo.misc;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * 创建并异步准备 MediaPlayer；准备好时回调 startPlay，播完时回调 completePlay。
 */
public class AudioPlayerManager {
    private static AudioPlayerManager instance;

    public interface PlayerCallback {
        void startPlay(MediaPlayer mediaPlayer);

        void completePlay(MediaPlayer mediaPlayer);
    }

    public static synchronized AudioPlayerManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayerManager();
        }
        return instance;
    }

    /**
     * @param looping 是否循环播放
     * @param url     网络地址或本地文件路径
     * @return 准备中的播放器，地址无法打开时为 null
     */
    public MediaPlayer play(Context context, boolean looping, String url, final PlayerCallback callback) {
        final MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // A looping player never reaches completion, so completePlay does not fire while looping
        // is true.
        player.setLooping(looping);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Preparation alone plays nothing; startPlay must call start, as
                // PersonalVoiceListener does.
                callback.startPlay(mp);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                callback.completePlay(mp);
            }
        });
        try {
            player.setDataSource(context, Uri.parse(url));
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            return null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            player.release();
            return null;
        }
        return player;
    }

    public void releasePlayer(MediaPlayer player) {
        // Null is accepted, so callers can pass a player field that was never set.
        if (player != null) {
            player.release();
        }
    }
}
