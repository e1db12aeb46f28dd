/*
 * Takes an invitation code from the text field and sends it to VoicerModel.bindInvitationCode. The
 * result comes back through BindCodeResultCallback, which logs it and shows the server's content
 * text as a toast.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.model.VoicerModel;
import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

import org.litepal.util.LogUtil;

/**
 * 邀请码
 * 
 */
public class InviteCodeActivity extends BaseActivity implements View.OnClickListener {

	private EditText codeInput;
	private VoicerModel presenter = new VoicerModel(new BindCodeResultCallback());
	/**
	 * Holds the last trimmed code read on submit, including an empty one that was never sent.
	 */
	private String code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitecode);
		customCommonActionBar("邀请码");
		initViews();
	}

	private void initViews() {
		findViewById(R.id.btn_invitecode).setOnClickListener(this);
		codeInput = (EditText) findViewById(R.id.receive_invitation_code);
	}

	private void submitCode() {
		// Trimming first means input made only of spaces counts as empty. In that case no request
		// is sent and no message appears.
		code = codeInput.getText().toString().trim();
		if (!TextUtils.isEmpty(code)) {
			presenter.bindInvitationCode(code);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_invitecode:
			submitCode();
			break;
		default:
			break;
		}
	}

	public static void start(Context context) {
		Intent inviteIntent = new Intent(context, InviteCodeActivity.class);
		context.startActivity(inviteIntent);
	}

	private class BindCodeResultCallback extends VoicerResultListener {
		@Override
		public void requestBindInvitationCodeResult(StatusResult result) {
			// The result is logged before anything else, and null results are logged too.
			LogUtil.e("结果" + result);
			// The base listener's handling runs before the toast logic below.
			super.requestBindInvitationCodeResult(result);
			if (result != null) {
				// Both branches show the server's content, so success and failure look alike to
				// the user. A null result shows nothing.
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}
	}

}
