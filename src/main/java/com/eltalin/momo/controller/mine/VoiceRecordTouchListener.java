/*
 * Hold-to-record control for the voice check screen. Pressing starts recording and stamps the
 * start time. Releasing stops recording and either rejects a take under five seconds or shows the
 * finish controls and marks the voice as recorded. A cancelled gesture stops recording without
 * touching the times or flags.
 */
package com.eltalin.momo.controller.mine;

import android.view.MotionEvent;
import android.view.View;

import com.eltalin.momo.misc.AudioRecordManager;
import com.eltalin.momo.util.ToastUtil;

class VoiceRecordTouchListener implements View.OnTouchListener {
    final VoicerCheckVoiceActivity activity;

    VoiceRecordTouchListener(VoicerCheckVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.recordStartTime = System.currentTimeMillis();
                AudioRecordManager.getInstance().startRecording(activity);
                break;
            case MotionEvent.ACTION_UP:
                activity.recordEndTime = System.currentTimeMillis();
                AudioRecordManager.getInstance().finishWithDelay();
                // Duration is in milliseconds: a 3200 ms hold gives the too-short toast and a 6000
                // ms hold shows the finish views. On a short take, hasRecorded keeps its earlier
                // value.
                if (activity.recordEndTime - activity.recordStartTime < 5000) {
                    ToastUtil.showToast("录制时间不得低于5秒,请重新录制");
                } else {
                    activity.finishText.setVisibility(View.VISIBLE);
                    activity.recordPressText.setVisibility(View.GONE);
                    activity.recordFinishLayout.setVisibility(View.VISIBLE);
                    activity.hasRecorded = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                AudioRecordManager.getInstance().finishWithDelay();
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
