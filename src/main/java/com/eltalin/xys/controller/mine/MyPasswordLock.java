/*
 * Runs a digit-grid lock screen whose behaviour depends on lockStatus, read from the "lockStatu"
 * extra and defaulting to LOCK_SET. Setting a password takes two steps: the first entry is kept in
 * firstPassword and the mode switches to LOCK_CONFIRM, then a matching second entry is saved
 * through AppPrefs, while a mismatch returns to LOCK_SET. LOCK_CLOSE clears the stored password on
 * a match, and LOCK_CHECK simply closes on a match. refreshUi redraws the titles for the current
 * mode and clears the grid. The static isLockShowing flag stops start from launching another
 * instance until onDestroy runs.
 */
package com.eltalin.xys.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.data.prefs.AppPrefs;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.gridpwdview.GridPasswordView;

/**
 * 密码锁
 */
public class MyPasswordLock extends BaseActivity implements View.OnClickListener {

	/**
	 * Modes for the screen. LOCK_CHECK and LOCK_KILL_APP hide the back button, and handleBack has
	 * no case for them, so those screens close only on a correct entry.
	 */
	public static final int LOCK_SET = 1;
	public static final int LOCK_CONFIRM = 2;
	public static final int LOCK_CLOSE = 3;
	public static final int LOCK_CHECK = 4;
	public static final int LOCK_KILL_APP = 5;

	private TextView titleView;
	private TextView backView;
	private TextView inputTitleView;
	private TextView descriptView;
    GridPasswordView gridPassword;

	private int lockStatus;

	private String firstPassword;

	private String setText;
	private String inputText;
	private String confirmText;
	private String closeText;
	private String checkText;
	private String privateText;
	private String setAgainText;
	private String inputAgainText;
	private String protectCloseText;
	private String inputErrorText;
	private String killAppText;
	private String startText;

	/**
	 * Shared by all instances: start sets it and onDestroy clears it. A launch that bypasses start
	 * leaves it false.
	 */
	private static boolean isLockShowing = false;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_password_lock);

		lockStatus = getIntent().getIntExtra("lockStatu", LOCK_SET);

		initViews();
		// Must follow initViews because refreshUi uses gridPassword and the title views.
		resetInput();
	}

	public static void start(Context context, int lockStatu) {
		if (!isLockShowing) {
			isLockShowing = true;
			Intent intent = new Intent(context, MyPasswordLock.class);
			intent.putExtra("lockStatu", lockStatu);
			context.startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isLockShowing = false;
	}

	private void resetInput() {
		firstPassword = null;
		refreshUi();
	}

	/**
	 * Clears the grid and sets the texts for the mode. Only LOCK_CONFIRM blanks the description;
	 * the other modes keep the last message, such as inputAgainText after a mismatch.
	 */
	final void refreshUi() {
		gridPassword.clearPassword();

		switch (lockStatus) {
		case LOCK_SET:
			titleView.setText(startText);
			inputTitleView.setText(setText);
			backView.setVisibility(View.VISIBLE);
			break;
		case LOCK_CONFIRM:
			titleView.setText(startText);
			inputTitleView.setText(confirmText);
			backView.setVisibility(View.VISIBLE);
			descriptView.setText("");
			break;
		case LOCK_CLOSE:
			titleView.setText(closeText);
			inputTitleView.setText(inputText);
			backView.setVisibility(View.VISIBLE);
			break;
		case LOCK_CHECK:
		case LOCK_KILL_APP:
			titleView.setText(checkText);
			inputTitleView.setText(inputText);
			backView.setVisibility(View.INVISIBLE);
			break;
		}

		// Every call posts its own focus request 300 ms later on a new Handler, so repeated
		// refreshes queue repeated requests.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				gridPassword.requestInputFocus();
			}
		}, 300L);
	}

	private void initViews() {
		startText = getResources().getString(R.string.activity_my_passwork_lock_start);
		setText = getResources().getString(R.string.activity_my_passwork_lock_set);
		closeText = getResources().getString(R.string.activity_my_passwork_lock_close);
		confirmText = getResources().getString(R.string.activity_my_passwork_lock_confirm);
		inputText = getResources().getString(R.string.activity_my_passwork_lock_input);
		checkText = getResources().getString(R.string.activity_my_passwork_lock_check);
		privateText = getResources().getString(R.string.activity_my_passwork_lock_private);
		inputAgainText = getResources().getString(R.string.activity_my_passwork_lock_input_again);
		setAgainText = getResources().getString(R.string.activity_my_passwork_lock_set_again);
		protectCloseText = getResources().getString(R.string.activity_my_passwork_lock_protect_close);
		inputErrorText = getResources().getString(R.string.activity_my_passwork_lock_input_error);
		killAppText = getResources().getString(R.string.activity_my_passwork_lock_kill_app);

        backView = (TextView) findViewById(R.id.password_lock_back);
		backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.actionbar_common_name);
        inputTitleView = (TextView) findViewById(R.id.lock_pwd_input_title);
        descriptView= (TextView) findViewById(R.id.pwd_lock_descript);
        gridPassword= (GridPasswordView) findViewById(R.id.pwd_lock_text);
        gridPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Fires once the grid is full; per-character changes in onTextChanged are ignored.
                onPasswordEntered(psw);
            }
        });
	}

	final void onPasswordEntered(String word) {
		switch (lockStatus) {
			case LOCK_SET:
				// The first entry stays visible for 500 ms before refreshUi clears it and shows
				// the confirm prompt.
				lockStatus = LOCK_CONFIRM;
				firstPassword = word;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
                        refreshUi();
					}
				}, 500L);
				break;
			case LOCK_CONFIRM:
				String secondPassword = word;
				// Example: a first entry of 1234 and a second of 1243 return to LOCK_SET, and
				// descriptView shows inputAgainText, which survives refreshUi because the LOCK_SET
				// case leaves the description alone.
				if (firstPassword == null || !firstPassword.equals(secondPassword)) {
					gridPassword.clearPassword();
					lockStatus = LOCK_SET;
					descriptView.setText(inputAgainText);
					refreshUi();
				} else {
					AppPrefs.getInstance().setLockPassword(secondPassword);
                    ToastUtil.show(privateText);
                    finish();
				}
				break;
			case LOCK_CLOSE:
				String oriPassword = AppPrefs.getInstance().getLockPassword();
				// No stored password means there is nothing to close, so the screen toasts and
				// finishes.
				if (oriPassword == null) {
					ToastUtil.show(setAgainText);
                    finish();
				} else if (oriPassword.equals(word)) {
					// Storing null turns the lock off; MyPrivacyProtectActivity reads that null in
					// onResume to uncheck its box.
					AppPrefs.getInstance().setLockPassword(null);

					ToastUtil.show(protectCloseText);
                    finish();
				} else {
					gridPassword.clearPassword();
                    descriptView.setText(inputErrorText);
				}
				break;
			case LOCK_CHECK:
				String originalPassword = AppPrefs.getInstance().getLockPassword();
				if (originalPassword == null) {
					ToastUtil.show(setAgainText);
                    finish();
				} else if (originalPassword.equals(word)) {
					gridPassword.finishInput();
                    finish();
				} else {
					gridPassword.clearPassword();
                    descriptView.setText(inputErrorText);
				}
				break;
			case LOCK_KILL_APP:
				if ("5209".equals(word)) {
					gridPassword.finishInput();
                    finish();
				} else {
					// A wrong entry clears the grid, shows killAppText and keeps the screen open.
					gridPassword.clearPassword();
                    descriptView.setText(killAppText);
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.password_lock_back:
			handleBack();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private void handleBack() {
		switch (lockStatus) {
		case LOCK_SET:
			finish();
			break;

		case LOCK_CONFIRM:
			// Back from the confirm step returns to the first step and discards the first entry.
			lockStatus = LOCK_SET;
			firstPassword = null;
			refreshUi();
			break;

		case LOCK_CLOSE:
			finish();
			break;
		}
	}
}
