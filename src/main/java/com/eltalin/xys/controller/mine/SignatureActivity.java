/*
 * Edits the user's signature text. start opens this screen for a result, passing the current text,
 * and onCreate prefills the edit box with it. The confirm button sends the box content through
 * FocusPresenter. When the reply status is 1, the callback posts MSG_SAVED to SignatureHandler,
 * which sets RESULT_OK and finishes; any other status toasts the server content and the screen
 * stays open.
 */
package com.eltalin.xys.controller.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

/**
 * 个性签名修改界面
 */
public class SignatureActivity extends BaseActivity {
	private String title;
	private String signature;
	/**
	 * Request code that the calling activity matches in onActivityResult.
	 */
	public static final int REQUEST_SIGNATURE = 9;
	EditText signatureEdit;
	FocusPresenter signatureRequest = new FocusPresenter(
			new SignatureResultCallback());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signature);
		Bundle data = getIntent().getExtras();
		if (data != null) {
			signature = data.getString("signature");
		}
		title = getResources().getString(R.string.activity_signature_title);
		customCommonActionBar(title);
		initViews();
	}

	private void initViews() {
		signatureEdit = (EditText) findViewById(R.id.signature_content);
		// A missing or empty extra leaves the box as the layout defines it.
		if (!TextUtils.isEmpty(signature)) {
			signatureEdit.setText(signature);
		}
		findViewById(R.id.signature_confirm).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The text is sent exactly as typed, including empty text.
						String signatureStr = signatureEdit.getText().toString();
						signatureRequest.requestUpdateSignature(signatureStr);
					}
				});
	}

	public static void start(Activity context, String signature) {
		Intent starter = new Intent(context, SignatureActivity.class);
		starter.putExtra("signature", signature);
		context.startActivityForResult(starter, REQUEST_SIGNATURE);
	}

	private class SignatureResultCallback extends ResultCallback {
		@Override
		public void requestUpdateSignatureResult(StatusResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.show(result.getContent());
				} else {
					handler.sendEmptyMessage(MSG_SAVED);
				}
			}
		}
	}

	private static final int MSG_SAVED = 1;
	/**
	 * The callback reads this field only when a reply arrives, which is after construction has set
	 * it.
	 */
	private WeakActivityHandler<SignatureActivity> handler = new SignatureHandler(
			this);

	private static class SignatureHandler extends
			WeakActivityHandler<SignatureActivity> {
		public SignatureHandler(SignatureActivity activity) {
			super(activity);
		}

		@Override
		protected void handleActivityMessage(SignatureActivity activity, Message msg) {
			switch (msg.what) {
			case MSG_SAVED:
				activity.setResult(RESULT_OK);
				activity.finish();
				break;
			default:
				break;
			}
		}
	}
}
