/*
 * A single shared instance runs hold-to-talk capture with an AudioRecorder writing to the
 * activity's cache directory. beginRecording opens the recorder, finishWithDelay and
 * resumeWithDelay schedule an AvTaskRunner on the main thread through stopWithDelay, and
 * stopEngine stops the recorder and reports the outcome. The stopping, cancelled and retryPending
 * flags carry state from the scheduling call to stopEngine.
 */
package com.eltalin.momo.misc;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.eltalin.audio.AudioRecorder;

import java.io.File;

/**
 * 按住录音：开始、延迟结束（保留尾音）或取消。上一段录音尚在结束时又要开始，则等它结束后回调
 * onRecordRetry，由界面决定是否重新开始。
 */
public class AudioRecordManager {
    /**
     * Milliseconds the recorder keeps running after release, so the end of the last word is still
     * captured.
     */
    private static final long STOP_DELAY = 300;
    private static AudioRecordManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioRecorder audioEngine;
    private RecordCallback callback;
    /**
     * True from a scheduled stop until stopEngine runs; it blocks a second stop and turns
     * startRecording into a retry request.
     */
    private boolean stopping;
    private boolean cancelled;
    private boolean retryPending;

    public interface RecordCallback {
        void onRecordStart();

        void onRecordCancel();

        void onRecordRetry();

        void onRecordFinished();
    }

    public static synchronized AudioRecordManager getInstance() {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    public AudioRecorder getAudioEngine() {
        return audioEngine;
    }

    public void startRecording(Activity activity) {
        if (stopping) {
            retryPending = true;
            return;
        }
        beginRecording(activity);
    }

    /** 立即开始新的录音，麦克风打不开时回调 onRecordCancel */
    public void beginRecording(Activity activity) {
        // If a recorder is already recording, the call does nothing and no callback fires.
        if (audioEngine != null && audioEngine.isRecording()) {
            return;
        }
        audioEngine = new AudioRecorder(new File(activity.getCacheDir(), "voice_record.wav"));
        if (audioEngine.start()) {
            if (callback != null) {
                callback.onRecordStart();
            }
        } else if (callback != null) {
            callback.onRecordCancel();
        }
    }

    /** 稍后结束录音并回调 onRecordFinished */
    public void finishWithDelay() {
        stopWithDelay(false);
    }

    /** 稍后结束录音并作废，回调 onRecordCancel */
    public void resumeWithDelay() {
        stopWithDelay(true);
    }

    private void stopWithDelay(boolean cancel) {
        // Repeated release events schedule only one stop, and nothing is scheduled when no
        // recording is running.
        if (stopping || audioEngine == null || !audioEngine.isRecording()) {
            return;
        }
        stopping = true;
        cancelled = cancel;
        handler.postDelayed(new AvTaskRunner(this), STOP_DELAY);
    }

    final void stopEngine() {
        audioEngine.stop();
        // Cleared before the callbacks, so a handler that calls startRecording from onRecordRetry
        // starts at once instead of being deferred again.
        stopping = false;
        if (callback != null) {
            if (cancelled) {
                callback.onRecordCancel();
            } else {
                callback.onRecordFinished();
            }
            if (retryPending) {
                callback.onRecordRetry();
            }
        }
        // Cleared even when no callback is set, so a pending retry is then dropped silently.
        retryPending = false;
    }
}
