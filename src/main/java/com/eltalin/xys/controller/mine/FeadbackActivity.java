/*
 * Collects feedback text and submits it, closing the screen after a successful submission.
 * onCreate sets the action-bar title, then initViews loads the labels and attaches
 * FeedbackSubmitListener to the submit button. The server's answer arrives in
 * FeedbackResultCallback: status 1 toasts commitSuccessText and finishes, and any other status
 * toasts the returned content.
 */
package com.eltalin.xys.controller.mine;

import android.os.Bundle;
import android.widget.EditText;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

public class FeadbackActivity extends BaseActivity {
	EditText feedbackEditText;
	/**
	 * The presenter is built with the result callback at field initialisation, so feedback answers
	 * come back to FeedbackResultCallback.
	 */
	FocusPresenter presenter = new FocusPresenter(new FeedbackResultCallback());
	/**
	 * These label strings stay null until initViews runs in onCreate.
	 */
	String contentMinimumHint; // 反馈内容字数不足提示语
	String phoneTypeText; // 手机型号
	String sdkVersionText; // sdk版本
	String systemVersionText; // 系统版本
	String versionNumText; // 版本号
	private String title;
	private String commitSuccessText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feadback);
		title = getResources().getString(R.string.activity_feedback_title);
		customCommonActionBar(title);
		initViews();
	}

	private void initViews() {
		contentMinimumHint = getResources().getString(
				R.string.activity_feedback_content_minimum);
		phoneTypeText = getResources().getString(
				R.string.activity_feedback_phone_type);
		sdkVersionText = getResources().getString(
				R.string.activity_feedback_sdk_version);
		systemVersionText = getResources().getString(
				R.string.activity_feedback_system_version);
		versionNumText = getResources().getString(
				R.string.activity_feedback_version_num);
		this.commitSuccessText = getResources().getString(
				R.string.activity_feedback_commit_success);
		// The same EditText stays in the field for the life of the activity.
		feedbackEditText = (EditText) findViewById(R.id.feadback_text);
		findViewById(R.id.feadback_submit_button).setOnClickListener(
				new FeedbackSubmitListener(this));
	}

	/**
	 * 反馈结果回调
	 */
	private class FeedbackResultCallback extends ResultCallback {
		@Override
		public void requestFeedbackResult(StatusResult result) {
			// A null result does nothing, and the screen stays open.
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.show(result.getContent());
				} else {
					ToastUtil.show(commitSuccessText);
					finish();
				}
			}
		}
	}
}
