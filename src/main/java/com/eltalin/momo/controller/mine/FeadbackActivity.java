/*
 * Collects feedback text and submits it. FeedbackSubmitListener receives this activity when the
 * submit button is clicked. The reply comes back through SubmitResultCallback, which closes the
 * screen only on status 1.
 */
package com.eltalin.momo.controller.mine;

import android.os.Bundle;
import android.widget.EditText;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

/**
 * 意见反馈
 * 
 */
public class FeadbackActivity extends BaseActivity {

	/**
	 * These fields are package-private, so same-package classes handed this activity, such as the
	 * submit listener, can reach them.
	 */
	EditText feedbackText;
	AlbumController presenter = new AlbumController(new SubmitResultCallback());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feadback);
		customCommonActionBar("意见反馈");
		initViews();
	}

	private void initViews() {
		feedbackText = (EditText) findViewById(R.id.feadback_text);
		findViewById(R.id.feadback_submit_button).setOnClickListener(new FeedbackSubmitListener(this));
	}

	private class SubmitResultCallback extends UserCenterResultListener {

		@Override
		public void onFeedbackSent(StatusResult result) {
			if (result != null) {
				// Any status other than 1 keeps the screen open and shows the server's message. A
				// null result does nothing.
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					ToastUtil.showToast("提交成功");
					finish();
				}
			}
		}

	}
}
