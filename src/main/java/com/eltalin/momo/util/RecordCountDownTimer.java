/*
 * Drives the voice-record toast. Each tick re-shows the toast and reports remaining time to an
 * optional listener; on finish it cancels the toast and reports completion.
 */
package com.eltalin.momo.util;

import android.os.CountDownTimer;
import android.widget.Toast;

class RecordCountDownTimer extends CountDownTimer
{
	private final Toast toast;
	private final ToastUtil.OnRecordTickListener listener;
	
	RecordCountDownTimer(long millisInFuture, long countDownInterval, Toast toast, ToastUtil.OnRecordTickListener listener) {
		super(millisInFuture, countDownInterval);
		this.toast = toast;
		this.listener = listener;
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		// When 200 ms or less remain (one tick at the interval ToastUtil uses), a one-minute-limit
		// notice replaces the record toast.
		if (millisUntilFinished <= 200) {
	        ToastUtil.showToast("最长可录制一分钟");
		} else {
			toast.show();
		}
		if (listener != null) {
			listener.onRecordTick(millisUntilFinished);
		}
	}

	@Override
	public void onFinish() {
	    toast.cancel();
		if (listener != null) {
			listener.onRecordFinished();
		}
	}
}
