/*
 * Reacts to the vote editor's voice-record countdown: each tick cancels the voice toast once the
 * record button is no longer pressed, and the finish callback calls finishWithDelay on the shared
 * audio record manager.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.misc.AudioRecordManager;
import com.eltalin.momo.util.ToastUtil;

/**
 * Handles record timeout
 */
class VoteCountdownListener implements ToastUtil.OnRecordTickListener {

    /**
     * Gives access to the activity through the record callback's activity field.
     */
    final PostVoteActivity.VoiceRecordCallback task;

    VoteCountdownListener(PostVoteActivity.VoiceRecordCallback task) {
        this.task = task;
    }

    @Override
    public void onRecordTick(long millisUntilFinished) {
        if (!task.activity.isRecordPressed) {
            ToastUtil.cancelToast(task.activity.voiceToast);
        }
    }

    @Override
    public void onRecordFinished() {
        AudioRecordManager.getInstance().finishWithDelay();
    }

}
