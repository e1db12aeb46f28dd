/*
 * Drives voice recording from a press on the view it is attached to. Pressing starts recording,
 * moving updates the hint from the touch event, and lifting or a cancelled gesture finishes it.
 */
package com.eltalin.momo.controller.circle;

import android.view.MotionEvent;
import android.view.View;

class PostTouchListener implements View.OnTouchListener {

	final PostActivity postActivity;

	PostTouchListener(PostActivity postActivity) {
		this.postActivity = postActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			postActivity.startVoiceRecord();
			break;
		case MotionEvent.ACTION_MOVE:
			postActivity.updateVoiceHint(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			postActivity.finishRecord(event);
			break;
		default:
			break;
		}
		// Returning true on every event keeps the move and up events of the gesture coming to this
		// listener.
		return true;
	}

}
