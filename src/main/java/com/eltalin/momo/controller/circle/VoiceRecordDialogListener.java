/*
 * Watches the recording toast's ticks. On any tick after hasAction is cleared, it cancels the
 * toast. When the toast reports its end, it asks the recorder to finish after its delay.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.misc.AudioRecordManager;
import com.eltalin.momo.util.ToastUtil;

class VoiceRecordDialogListener implements ToastUtil.OnRecordTickListener {

	final VoiceRecordCallback voiceCallback;

	VoiceRecordDialogListener(VoiceRecordCallback voiceCallback) {
		this.voiceCallback = voiceCallback;
	}

	@Override
	public void onRecordTick(long tick) {
		if (!voiceCallback.postActivity.hasAction) {
			ToastUtil.cancelToast(voiceCallback.postActivity.toast);
		}
	}

	@Override
	public void onRecordFinished() {
		AudioRecordManager.getInstance().finishWithDelay();
	}
}
