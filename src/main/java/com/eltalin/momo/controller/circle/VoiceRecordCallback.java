/*
 * Reacts to the audio recorder's lifecycle for the post editor and keeps the activity's toast,
 * recordTime, millisRecordTime and isStart in step. A start shows the animated recording toast
 * only while hasAction is set; otherwise the recording is ended. Finishing measures the duration
 * and then either rejects it or shows it and uploads the file.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;
import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.misc.AudioRecordManager;
import com.eltalin.momo.util.ToastUtil;

import org.litepal.util.LogUtil;

class VoiceRecordCallback implements AudioRecordManager.RecordCallback {

	final PostActivity postActivity;

	VoiceRecordCallback(PostActivity postActivity) {
		this.postActivity = postActivity;
	}

	@Override
	public void onRecordStart() {
		if (postActivity.hasAction) {
			postActivity.recordTime = System.currentTimeMillis();
			postActivity.toast = ToastUtil
					.showVoiceRecordToast(new VoiceRecordDialogListener(this));
			ImageView image = (ImageView) postActivity.toast.getView()
					.findViewById(R.id.dialog_voice_record_image);
			image.startAnimation(postActivity.voiceAlphaAnimation);
			postActivity.isStart = false;
		} else {
			// Recording began while hasAction was unset, so the recorder is asked to finish after
			// its delay.
			AudioRecordManager.getInstance().finishWithDelay();
		}

	}

	@Override
	public void onRecordCancel() {
		ToastUtil.cancelToast(postActivity.toast);
		postActivity.toast = null;
	}

	@Override
	public void onRecordRetry() {
		if (postActivity.hasAction) {
			AudioRecordManager.getInstance().beginRecording(postActivity);
		}
	}

	@Override
	public void onRecordFinished() {
		ToastUtil.cancelToast(postActivity.toast);
		postActivity.toast = null;
		long time = System.currentTimeMillis();
		// Duration in milliseconds: 7300 ms shows "7s" because the integer division truncates,
		// while 4999 ms is too short and is rejected.
		postActivity.millisRecordTime = time - postActivity.recordTime;
		// recordings shorter than five seconds are rejected
		if (postActivity.millisRecordTime < 5 * 1000) {
			ToastUtil.showRecordVoiceShortToast();
		} else {
			postActivity.isStart = true;
			postActivity.voiceRecorderText
					.setText(postActivity.millisRecordTime / 1000 + "s");
			postActivity.voiceRecorderText
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.community_audio, 0, 0, 0);
			postActivity.voiceDeleteView.setVisibility(View.VISIBLE);
			LogUtil.d("上传录音文件----------------");
			postActivity.postSender.uploadPhotoAlt(AudioRecordManager
					.getInstance().getAudioEngine().getRecordFile());
		}

	}

}
