/*
 * Presents system settings: three toggles stored in SystemConfig, the version name, and buttons
 * for update check, cache clearing, store rating, logout and back. Toggle changes are written
 * straight to SystemConfig, and the notify toggle also switches NIM notifications. Cache clearing
 * empties the message store and the image disk cache, then removes the top-level files of the
 * app's cache and files directories. Logout clears login info through UserConfig and closes the
 * page.
 */
package com.eltalin.momo.controller.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.eltalin.momo.R;
import com.eltalin.momo.db.MessageStore;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.update.SoftUpdater;
import com.eltalin.momo.util.ToastUtil;
import app.image.ImageLoader;

import java.io.File;

/**
 * 系统设置页面
 */
public class SystemSettingActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
	private CheckBox notifyCheck, voiceCheck, shakeCheck;// 与应用相关的设置
	private TextView versionView;// 展示应用的版本名

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_setting);
		customCommonActionBar("系统设置");
		bindViews();
		// Check states are set before the listeners are attached, so the initial setChecked calls
		// do not run onCheckedChanged, write the same values back or call NIMClient.
		initCheckBoxes();
		notifyCheck.setOnCheckedChangeListener(this);
		voiceCheck.setOnCheckedChangeListener(this);
		shakeCheck.setOnCheckedChangeListener(this);
	}

	/**
	 * 初始化页面组件
	 */
	private void bindViews() {
		findViewById(R.id.system_setting_back).setOnClickListener(this);
		findViewById(R.id.system_setting_clear_cache).setOnClickListener(this);
		findViewById(R.id.system_setting_logout).setOnClickListener(this);	
		findViewById(R.id.system_setting_update).setOnClickListener(this);
		findViewById(R.id.system_setting_score).setOnClickListener(this);
		notifyCheck = (CheckBox) findViewById(R.id.system_setting_notify);
		voiceCheck = (CheckBox) findViewById(R.id.system_setting_voice);
		shakeCheck = (CheckBox) findViewById(R.id.system_setting_shake);
		versionView = (TextView)findViewById(R.id.system_setting_versionname);
		versionView.setText("v"+SystemConfig.getInstance().getVersionName());
	}

	/**
	 * 初始化checkbox的状态
	 */
	private void initCheckBoxes() {
		if (SystemConfig.getInstance().isSettingNotify())
			notifyCheck.setChecked(true);
		else
			notifyCheck.setChecked(false);

		if (SystemConfig.getInstance().isSettingVoice())
			voiceCheck.setChecked(true);
		else
			voiceCheck.setChecked(false);

		if (SystemConfig.getInstance().isSettingShake())
			shakeCheck.setChecked(true);
		else
			shakeCheck.setChecked(false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
	    case R.id.system_setting_back:
		    finish();
		    break;
	    case R.id.system_setting_update://检查更新
	    	new SoftUpdater(this).checkUpdate();
	    	break;
	    case R.id.system_setting_clear_cache://清除缓存
	    	//消息数据库清空
	    	MessageStore.getInstance().deleteAll();
	    	//清除图片缓存
			ImageLoader.getInstance().resetDiskCache(this);
			//清除文件缓存
			clearDirectory(getCacheDir());
			// Both are the app's private directories; clearDirectory removes only their direct
			// children.
			clearDirectory(getFilesDir());
	    	ToastUtil.showToast("已清除缓存达到最优状态");
	    	break;
        case R.id.system_setting_score://评分
        	Uri uri = Uri.parse("market://details?id="+getPackageName());
        	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        	// Opens the store's page for this package through the market scheme; on a device with
        	// no app to handle it nothing opens.
        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	try {
        		startActivity(intent);
        	} catch (ActivityNotFoundException e) {
        		e.printStackTrace();
        	}
        	break;
	    case R.id.system_setting_logout:// 退出登录
		    // Clears login info through UserConfig with this activity as context, then closes only
		    // this page.
		    UserConfig.getInstance().clearLoginInfo(this);//清除登录信息
		    ToastUtil.showToast("退出登录成功");
		    finish();
		    break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.system_setting_notify:
			SystemConfig.getInstance().setSettingNotify(isChecked);
			// Besides saving the choice, turns NIM SDK notifications on or off to match.
			NIMClient.toggleNotification(isChecked);
			break;
		case R.id.system_setting_voice:
			SystemConfig.getInstance().setSettingVoice(isChecked);
			break;
		case R.id.system_setting_shake:
			SystemConfig.getInstance().setSettingShake(isChecked);
			break;
		}
	}
	
    /**
     * 文件清理
     */
	private static void clearDirectory(File dir) {
		// Returns quietly for a null, missing or non-directory argument.
		if( dir==null || !dir.exists()|| !dir.isDirectory())
			return;
		// Only direct children are deleted; File.delete fails on a non-empty subdirectory and its
		// false result is ignored, so such folders and their contents stay.
		for (File file:dir.listFiles()){
		     file.delete(); 
		}
	}
}
