/*
 * Settings screen with one checkbox for the password lock. onResume rebuilds the checked state
 * from whether SystemConfig holds a password, so it matches changes made on other screens. Clicks
 * on the box go to PrivacyProtectClickListener.
 */
package com.eltalin.momo.controller.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.preference.SystemConfig;

/**
 * 隐私保护设置
 */
public class MyPrivacyProtectActivity extends BaseActivity implements View.OnClickListener{


	private CheckBox pwdLockCheck;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_protect);
		
		initViews();
	}
	
	
	private void initViews() {
		findViewById(R.id.privacy_protect_back).setOnClickListener(this);
		
		pwdLockCheck = (CheckBox) findViewById(R.id.privacy_protect_pwd_lock);
		pwdLockCheck.setOnClickListener(new PrivacyProtectClickListener(this));
	}


	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Checked exactly when a password is stored; null means unchecked.
		if (SystemConfig.getInstance().getPasswordLocknum() != null) {
			pwdLockCheck.setChecked(true);
		}else {
			pwdLockCheck.setChecked(false);
		}

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.privacy_protect_back:
			finish();
			break;

		default:
			break;
		}
	}



}
