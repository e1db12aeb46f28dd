/*
 * Settings screen for notification, voice and shake switches, cache clearing, log upload, rating,
 * update check and logout. onCreate fills the views and copies the three AppPrefs flags into the
 * check boxes. Only after that does it attach onCheckedChanged, which writes each toggle back to
 * AppPrefs. uploadCrashLogs picks crash and log files stamped within the last two days and hands
 * each one to StartupTask. LogUploadCallback then reads the JSON reply for each file and deletes
 * that file on success.
 */
package com.eltalin.xys.controller.mine;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.log.core.file.LogDirs;
import com.common.log.core.file.LogFileUtils;
import com.common.log.core.record.writer.LogWriter;
import com.netease.nimlib.sdk.NIMClient;
import com.eltalin.xys.R;
import com.eltalin.xys.analytics.AnalyticsManager;
import com.eltalin.xys.controller.CustomeApplication;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.dialog.LoadingDialog;
import com.eltalin.xys.manager.prefs.AppPrefs;
import com.eltalin.xys.manager.prefs.UserSession;
import com.eltalin.xys.model.StartupTask;
import com.eltalin.xys.model.callback.StartupDataSource;
import com.eltalin.xys.update.StartupChecker;
import com.eltalin.xys.util.ActivityUtils;
import com.eltalin.xys.util.ToastUtil;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import image.cache.ImageLoader;

/**
 * 系统设置
 * 
 */
public class SystemSettingActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * 标题
	 */
	private String titleText;
	private String cacheClearText;
	private String exitText;
	private String logText;
	private String logUploadText;
	private String unloginText;

	private Button logoutButton;
	private TextView versionText;
	private ImageView appIcon;
	private TextView appNameText;

	private CheckBox notifyCheckBox;
	private CheckBox voiceCheckBox;
	private CheckBox shakeCheckBox;

	private StartupTask logReporter = new StartupTask(new LogUploadCallback());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_setting);
		// 标题
		titleText = getResources().getString(
				R.string.activity_system_setting_title);
		customCommonActionBar(titleText);
		initViews();
		// This runs before the listeners are attached so that the initial setChecked calls neither
		// write preferences nor toggle NIMClient notifications.
		syncCheckStates();

		notifyCheckBox.setOnCheckedChangeListener(this);
		voiceCheckBox.setOnCheckedChangeListener(this);
		shakeCheckBox.setOnCheckedChangeListener(this);
	}

	/**
	 * 界面初始化
	 */
	private void initViews() {
		unloginText = getResources().getString(R.string.unlogin);

		cacheClearText = getResources().getString(
				R.string.activity_system_setting_cache_clear);
		exitText = getResources()
				.getString(R.string.activity_system_setting_exit);
		logText = getResources().getString(R.string.activity_system_setting_log);
		logUploadText = getResources().getString(
				R.string.activity_system_setting_log_upload);

		findViewById(R.id.system_setting_back).setOnClickListener(this);
		findViewById(R.id.system_setting_upload_crashlog).setOnClickListener(
				this);
		findViewById(R.id.system_setting_clear_cache).setOnClickListener(this);
		logoutButton = (Button) findViewById(R.id.system_setting_logout);
		logoutButton.setOnClickListener(this);

		findViewById(R.id.system_setting_update).setOnClickListener(this);
		findViewById(R.id.system_setting_score).setOnClickListener(this);

		notifyCheckBox = (CheckBox) findViewById(R.id.system_setting_notify);
		voiceCheckBox = (CheckBox) findViewById(R.id.system_setting_voice);
		shakeCheckBox = (CheckBox) findViewById(R.id.system_setting_shake);

		versionText = (TextView) findViewById(R.id.system_setting_versionname);
		String versionName = AppPrefs.getInstance().getVersionName();
		versionText.setText("v" + versionName);

		appIcon = (ImageView) findViewById(R.id.system_setting_appicon);
		appNameText = (TextView) findViewById(R.id.system_setting_appname);

		// The logout button is shown only when a session is logged in.
		if (UserSession.getInstance().isLogin()) {
			logoutButton.setVisibility(View.VISIBLE);
		} else {
			logoutButton.setVisibility(View.GONE);
		}
		appIcon.setImageDrawable(ActivityUtils.getAppIcon((Context) this));
		appNameText.setText(AppPrefs.getInstance().getAppName());
	}

	private void syncCheckStates() {
		if (AppPrefs.getInstance().isNotifyEnabled()) {
			notifyCheckBox.setChecked(true);
		} else {
			notifyCheckBox.setChecked(false);
		}

		if (AppPrefs.getInstance().isVoiceEnabled()) {
			voiceCheckBox.setChecked(true);
		} else {
			voiceCheckBox.setChecked(false);
		}

		if (AppPrefs.getInstance().isShakeEnabled()) {
			shakeCheckBox.setChecked(true);
		} else {
			shakeCheckBox.setChecked(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.system_setting_back:
			finish();
			break;
		case R.id.system_setting_update:
			new StartupChecker(this).checkUpdate();
			break;
		// 清空缓存大小
		case R.id.system_setting_clear_cache:
			// Clears the image and analytics caches, then deletes the direct children of the cache
			// and files directories. File.delete only removes empty directories, so non-empty
			// subdirectories remain.
			ImageLoader.getInstance().clearCache();
			AnalyticsManager.getInstance().clear();
			deleteFilesIn(getCacheDir());
			deleteFilesIn(getFilesDir());
			ToastUtil.show(cacheClearText);
			break;

		case R.id.system_setting_upload_crashlog:
			uploadCrashLogs();
			break;
		case R.id.system_setting_score:
			// The market: URI opens the store page for this package; if no app can handle it, the
			// exception is printed and nothing else happens.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
			marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(marketIntent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			break;
		// 退出
		case R.id.system_setting_logout:
			UserSession.getInstance().logout(this);
			ToastUtil.show(exitText);
			finish();
			break;

		default:
			break;
		}
	}

	private void uploadCrashLogs() {
		File cacheDir = LogDirs.getCrashDir(getApplicationContext());
		File logsDir = LogDirs.getLogDir(getApplicationContext());
		File[] crashFiles = cacheDir.listFiles();
		File[] logFiles = logsDir.listFiles();
		/**
		 * 只发送两天之内的错误日志
		 */
		long twodays = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000;
		int sended = 0;
		String userphone;
		int uid;

		// Without a login, uploads are tagged with uid -1 and the unlogin text in place of a phone
		// number.
		if (UserSession.getInstance().isLogin()) {
			userphone = UserSession.getInstance().getPhone();
			uid = UserSession.getInstance().getUid();
		} else {
			uid = -1;
			userphone = unloginText;
		}

		// 把文件提交给服务器进行分析
		for (int i = 0; i < crashFiles.length; i++) {
			if (crashFiles[i].isFile()) {
				String filename = crashFiles[i].getName();
				// The digits in a name such as crash_<digits>.txt are read as a millisecond
				// timestamp; find accepts the match anywhere in the file name.
				Pattern p = Pattern.compile("crash_\\d+.txt");
				Matcher m = p.matcher(filename);
				if (m.find()) {
					String date = m.group();
					// 取日期字符串
					p = Pattern.compile("\\d+");
					m = p.matcher(date);
					if (m.find()) {
						String time = m.group();
						long dateLong = Long.parseLong(time);
						// Only files stamped at or after the cutoff are sent: type 1 marks crash
						// files here, and type 2 marks ordinary logs in the next loop.
						if (dateLong >= twodays) {
							logReporter.uploadErrorLog(userphone, uid, 1,
									Long.parseLong(time), crashFiles[i]);
							sended++;
						}
					}
				}
			}
		}

		for (int i = 0; i < logFiles.length; i++) {
			if (logFiles[i].isFile()) {
				String filename = logFiles[i].getName();
				Pattern p = Pattern.compile("log_\\d+.txt");
				Matcher m = p.matcher(filename);
				if (m.find()) {
					String date = m.group();
					// 取日期字符串
					p = Pattern.compile("\\d+");
					m = p.matcher(date);
					if (m.find()) {
						String time = m.group();
						long dateLong = Long.parseLong(time);
						if (dateLong >= twodays) {
							logReporter.uploadErrorLog(userphone, uid, 2,
									Long.parseLong(time), logFiles[i]);
							sended++;
						}
					}
				}
			}
		}

		// If no file qualified, only a toast is shown. Otherwise a loading dialog appears and the
		// screen finishes after 3 seconds, whether or not any reply has arrived.
		if (sended == 0) {
			ToastUtil.show(logText);
		} else {
			LoadingDialog.show(this);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					SystemSettingActivity.this.finish();
				}
			}, 3 * 1000);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The notify switch also toggles NIMClient notifications; the voice and shake switches
		// only update AppPrefs.
		switch (buttonView.getId()) {
		case R.id.system_setting_notify:
			AppPrefs.getInstance().setNotifyEnabled(isChecked);
			NIMClient.toggleNotification(isChecked);
			break;
		case R.id.system_setting_voice:
			AppPrefs.getInstance().setVoiceEnabled(isChecked);
			break;
		case R.id.system_setting_shake:
			AppPrefs.getInstance().setShakeEnabled(isChecked);
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing for a null, missing or non-directory argument, and deletes only top-level
	 * entries.
	 */
	private static void deleteFilesIn(File dir) {
		if (dir != null && dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (File file : files) {
				file.delete();
			}
		}
	}

	public class LogUploadCallback extends StartupDataSource {
		@Override
		public void requestUploadErrorLogResult(File log, String resp) {
			// A null reply is ignored. Status 1 toasts success and deletes the uploaded file; any
			// other status toasts the server content.
			if (resp != null) {
				try {
					JSONObject json = new JSONObject(resp);
					if (json.getInt("status") != 1) {
						ToastUtil.show(json.getString("content"));
					} else {
						ToastUtil.show(logUploadText);
						if (log != null) {
							LogFileUtils.deleteFile(log);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Unparsable JSON is written together with the raw reply to LogWriter at level
					// 3.
					LogWriter
							.getInstance(CustomeApplication
									.getContext())
							.write(
									"GSON_Error",
									"Json解析异常[ACTION=uploadErrorLog__返回数据："
											+ resp, 3);
				}
			}
		}
	}
}
