/*
 * Settings screen with one checkbox that mirrors whether a lock password is stored. A tap opens
 * MyPasswordLock in set or close mode, and onResume re-syncs the box from AppPrefs on return.
 */
package com.eltalin.xys.controller.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.data.prefs.AppPrefs;

/**
 * 隐私保护
 */
public class MyPrivacyProtectActivity extends BaseActivity implements View.OnClickListener {

	private CheckBox pwdLockBox;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_privacy_protect);

		initViews();
	}

	private void initViews() {
		findViewById(R.id.privacy_protect_back).setOnClickListener(this);

		pwdLockBox = (CheckBox) findViewById(R.id.privacy_protect_pwd_lock);
		pwdLockBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isChecked already reflects the tap. Checking launches LOCK_SET and unchecks the
				// box again, so it becomes checked only in onResume once a password has been
				// saved.
				if (pwdLockBox.isChecked()) {
					MyPasswordLock.start(MyPrivacyProtectActivity.this, MyPasswordLock.LOCK_SET);
					pwdLockBox.setChecked(false);
				} else {
					MyPasswordLock.start(MyPrivacyProtectActivity.this, MyPasswordLock.LOCK_CLOSE);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A non-null stored password means the lock is on.
		if (AppPrefs.getInstance().getLockPassword() != null) {
			pwdLockBox.setChecked(true);
		} else {
			pwdLockBox.setChecked(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.privacy_protect_back:
			finish();
			break;
		}
	}
}
