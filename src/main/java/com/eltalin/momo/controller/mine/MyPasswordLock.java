/*
 * Shows a grid password screen whose behaviour depends on a mode passed in the launching intent:
 * setting a new lock (entered twice), turning the lock off, or verifying before going on. Each
 * finished entry reaches handleInput through the grid listener, which compares it with the first
 * entry or the value kept in SystemConfig. It then finishes the screen, switches mode, or clears
 * the grid and shows a tip. refreshUi redraws the title, hint and back button for the current
 * mode, so it runs after every mode change. A static flag stops a second copy being launched while
 * one is open.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.gridpwdview.GridPasswordView;

import org.litepal.util.LogUtil;

public class MyPasswordLock extends BaseActivity implements View.OnClickListener{

	
	public  static final int MODE_SET_PASSWORD    =  1;	//设置密码锁
	public  static final int MODE_CONFIRM_PASSWORD=  2; //设置确认密码
	public  static final int MODE_CLOSE_LOCK      =  3; //关闭密码锁
	public  static final int MODE_VERIFY_OPEN     =  4; //验证打开
	public  static final int MODE_VERIFY_FORCE    =  5; //强制验证
	/**
	 * Current step, one of the MODE_ constants; handleInput and onBackAction change it and
	 * refreshUi reads it.
	 */
	private int mode;
	
	private TextView backView;
	private TextView titleView;
	private TextView hintView,tipView;
	
	GridPasswordView passwordView;                                                         
	 /**
	  * Shared by all instances: start sets it and only onDestroy clears it, so start calls made
	  * while a lock screen exists are dropped.
	  */
	 private static boolean launching = false;
	/**
	 * Holds the first entry while the confirmation is awaited; reset and going back set it to
	 * null.
	 */
	private String firstPassword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_lock);
		
		// Without the extra the screen opens in MODE_SET_PASSWORD.
		mode = getIntent().getIntExtra("lockStatu",MODE_SET_PASSWORD);
		initViews();
		
		reset();
	}
	
	//以指定模式打开，已在打开中则忽略
	public static void start(Context context,int mode){
		if (!launching) {
			launching = true;
			Intent intent = new Intent(context, MyPasswordLock.class);
			intent.putExtra("lockStatu", mode);
			context.startActivity(intent);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		launching = false;
	}
	private void reset(){
		firstPassword = null;
		refreshUi();
	}

	/**
	 * Clears the grid, then sets the texts for the mode; an unknown mode keeps the previous texts.
	 * A PasswordLockFocusTask is posted to run 300 ms later.
	 */
	final void refreshUi() {

		passwordView.clearPassword();
		
		switch (mode) {
		
		case MODE_SET_PASSWORD:
			titleView.setText("开启密码锁");
			LogUtil.d(  "请设置密码....");
			hintView.setText("请设置密码");
			backView.setVisibility(View.VISIBLE);
			
			break;
			
		case MODE_CONFIRM_PASSWORD:
			titleView.setText("开启密码锁");
			hintView.setText("请确认密码");
			backView.setVisibility(View.VISIBLE);
			// Only this mode clears the tip, so after a mismatch the warning stays visible in
			// MODE_SET_PASSWORD.
			tipView.setText("");
			break;
			
		case MODE_CLOSE_LOCK:
			titleView.setText("关闭密码锁");
			hintView.setText("请输入密码");
			backView.setVisibility(View.VISIBLE);
			break;
			
		case MODE_VERIFY_OPEN:
		case MODE_VERIFY_FORCE:
			
			titleView.setText("密码验证");
			hintView.setText("请输入密码");
			// Verify modes hide the back button, and onBackAction does nothing for them, so
			// neither the button nor the back key leaves the screen.
			backView.setVisibility(View.INVISIBLE);
			break;
			
		default:
			break;
		}
		
		new Handler().postDelayed(new PasswordLockFocusTask(this), 300);

	}
	private void initViews() {
		
		backView = (TextView) findViewById(R.id.password_lock_back);
		backView.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.actionbar_common_name);
		hintView = (TextView) findViewById(R.id.lock_pwd_input_title);
		
		tipView = (TextView) findViewById(R.id.pwd_lock_descript);
		
		passwordView=(GridPasswordView)findViewById(R.id.pwd_lock_text);
		passwordView.setOnPasswordChangedListener(new PasswordLockInputListener(this));
		
		
		
	}

	/**
	 * Example: in MODE_SET_PASSWORD an entry "1234" is stored in firstPassword, the mode becomes
	 * MODE_CONFIRM_PASSWORD and a PasswordLockResetTask is posted for 500 ms later. A second
	 * "1234" saves it and closes the screen; "1235" switches back to setting and shows the
	 * mismatch tip.
	 */
	final void handleInput(String password){
		
		switch (mode) {
		
			case MODE_SET_PASSWORD:						 //没有设置密码，需要设置一个
				mode = MODE_CONFIRM_PASSWORD;
				
				firstPassword = password;
				
				new Handler().postDelayed(new PasswordLockResetTask(this), 500);
				
				break;
					
			case MODE_CONFIRM_PASSWORD:                   //让用户再确认一遍
				
				//和第一次记录的密码不一致，要求用户重新输入密码
				if(firstPassword == null ||  !firstPassword.equals(password)){
					
					passwordView.clearPassword();
					mode = MODE_SET_PASSWORD;
					
					tipView.setText("密码确认与第一次输入不一致，请重新设置");
					
					refreshUi();
					
				//保存密码
				}else{        									
					SystemConfig.getInstance().setPasswordLocknum(password);
					ToastUtil.showToast("隐私保护已开启");
					finish();
				}
				break;
				
			case MODE_CLOSE_LOCK:						//关闭密码锁
				// A null stored value is read as no lock being set, so closing is treated as an
				// error.
				String oldPassword = SystemConfig.getInstance().getPasswordLocknum();
				if (oldPassword == null) {
					ToastUtil.showToast("发生错误，请重新去设置密码锁");
					finish();
				} else {
					if (oldPassword.equals(password)) {
						// Storing null turns the lock off; MyPrivacyProtectActivity shows its
						// checkbox unchecked for null.
						SystemConfig.getInstance().setPasswordLocknum(null);//清空密码
						ToastUtil.showToast("隐私保护已关闭");
						finish();					
					} else {
						passwordView.clearPassword();
						tipView.setText("密码输入错误，请重新输入");
					}
				}
				
				break;
				
			case MODE_VERIFY_OPEN:	//验证打开密码锁
				String password_lock = SystemConfig.getInstance().getPasswordLocknum();
				if (password_lock == null) {
					ToastUtil.showToast("发生错误，请重新去设置密码锁");
					finish();
				} else {
					
					if (password_lock.equals(password)) {
			
						// The keyboard is hidden before finishing so it does not stay open over
						// the next screen.
						passwordView.hideSoftInput();	
				
						finish();
					} else {
						passwordView.clearPassword();
						tipView.setText("密码输入错误，请重新输入");
					}
				}
				break;
				
			case MODE_VERIFY_FORCE:						//强制锁
				
				if ("5209".equals(password)) {
					passwordView.hideSoftInput();	
					finish();
				} else {
					passwordView.clearPassword();
					tipView.setText("您的app出现一个错误，请杀死app重新打开");
				}
				
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.password_lock_back:
			onBackAction();
			break;
		}
	}
	
	
	/**
	 * The back key is always consumed and sent to onBackAction, so in the verify modes it does
	 * nothing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			onBackAction();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	private void onBackAction()
	{
		switch (mode) {

		case MODE_SET_PASSWORD://设置密码模式：结束
			finish();
			break;

		// Going back from the confirmation step drops the first entry and restarts the set step
		// instead of leaving.
		case MODE_CONFIRM_PASSWORD://设置密码确认：重新设置
			mode = MODE_SET_PASSWORD;
			firstPassword = null;
			refreshUi();
			break;

		case MODE_CLOSE_LOCK://关闭密码锁模式：结束
			finish();
			break;

		case MODE_VERIFY_OPEN:
			break;

		default:
			break;
		}
	}
}
