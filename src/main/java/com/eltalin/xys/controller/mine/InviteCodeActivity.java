/*
 * Lets the user enter an invitation code and send it to be bound to the account. submitCode trims
 * the input and calls presenter.requestBindInvitationCode only when the result is not empty. The
 * answer arrives in InviteCodeResultCallback, which shows the server's content as a toast, and the
 * screen stays open after either outcome.
 */
package com.eltalin.xys.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.model.BindPhoneModel;
import com.eltalin.xys.model.callback.AccountCallback;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

public class InviteCodeActivity extends BaseActivity implements
		View.OnClickListener {
	private BindPhoneModel presenter = new BindPhoneModel(
			new InviteCodeResultCallback());
	private EditText codeInput;
	private String inputCode;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitecode);
		title = getResources().getString(R.string.activity_invite_code_title);
		customCommonActionBar(title);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.btn_invitecode).setOnClickListener(this);
		codeInput = (EditText) findViewById(R.id.receive_invitation_code);
	}

	private void submitCode() {
		// Trimming first means input of only spaces counts as empty: "  " becomes "" and no
		// request is sent.
		inputCode = codeInput.getText().toString().trim();
		if (!TextUtils.isEmpty(inputCode)) {
			presenter.requestBindInvitationCode(inputCode);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_invitecode:
			submitCode();
			break;
		}
	}

	private class InviteCodeResultCallback extends AccountCallback {
		@Override
		public void requestBindInvitationCodeResult(StatusResult result) {
			// The base class handling runs before the toast.
			super.requestBindInvitationCodeResult(result);
			if (result != null) {
				// Both status branches toast result.getContent(); a null result shows nothing.
				if (result.getStatus() == 1) {
					ToastUtil.show(result.getContent());
				} else {
					ToastUtil.show(result.getContent());
				}
			}
		}
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context,
				InviteCodeActivity.class));
	}
}
