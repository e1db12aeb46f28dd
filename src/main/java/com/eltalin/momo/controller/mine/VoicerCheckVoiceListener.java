/*
 * Record callback that links the recorder to the activity's wave animation: it starts the
 * animation when recording starts, stops it when recording finishes, and begins recording again on
 * a retry.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.misc.AudioRecordManager;

class VoicerCheckVoiceListener implements AudioRecordManager.RecordCallback {

    final VoicerCheckVoiceActivity activity;

    VoicerCheckVoiceListener(VoicerCheckVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordFinished() {
        activity.stopWaveAnimation();
    }

    @Override
    public void onRecordStart() {
        activity.startWaveAnimation();
    }

    /**
     * A cancel leaves the animation as it is.
     */
    @Override
    public void onRecordCancel() {
    }

    @Override
    public void onRecordRetry() {
        AudioRecordManager.getInstance().beginRecording(activity);
    }
}
