/*
 * Drives voice recording in the vote editor from touches on the record button: press starts
 * recording, move updates the hint, and release or cancel stops it, each by calling the activity.
 */
package com.eltalin.momo.controller.circle;

import android.view.MotionEvent;
import android.view.View;

/**
 * Handles touch listener for voice recording
 */
class PostVoteTouchListener implements View.OnTouchListener {

    final PostVoteActivity activity;

    PostVoteTouchListener(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //开始录音
                activity.onVoiceRecordStart();
                break;
            case MotionEvent.ACTION_UP:
            // ACTION_CANCEL shares the stop path, so recording ends when the gesture is taken away
            // as well as when the finger lifts.
            case MotionEvent.ACTION_CANCEL:
                //结束录音
                activity.onVoiceRecordStop(event);
                break;
            case MotionEvent.ACTION_MOVE:
                //滑动取消录音
                activity.updateVoiceHint(event);
                break;
        }
        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }

}
