/*
 * Application subclass that keeps a static reference to itself for code with no context at hand,
 * installs MultiDex, and starts the instant-messaging SDK at launch. The SDK is initialized in
 * every process with any saved login and with notification, storage and thumbnail options. The
 * call observers, the custom attachment parser and the notification toggle are registered only in
 * the main process.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.eltalin.xys.R;
import com.eltalin.xys.entry.parser.CustomAttachParser;
import com.eltalin.xys.manager.CallManager;
import com.eltalin.xys.manager.prefs.AppPrefs;
import com.eltalin.xys.manager.prefs.UserSession;
import com.eltalin.xys.util.AppMetaUtil;
import com.eltalin.xys.util.DensityUtil;

import org.litepal.LitePalApplication;

public class CustomeApplication extends LitePalApplication {

	private static CustomeApplication instance;

	public CustomeApplication() {
		// Set in the constructor, so getContext and getInstance return this object as soon as the
		// framework creates the application, before onCreate runs.
		instance = this;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs in attachBaseContext so the secondary dex files are loaded before any of their
		// classes are needed.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {

		super.onCreate();
		NIMClient.init(this, buildLoginInfo(), buildSdkOptions());
		// The registrations below happen only in the process whose name equals the package name,
		// so other processes of the app skip them.
		if (isMainProcess()) {
			CallManager.getInstance().registerIncomingCallObserver(true);
			CallManager.getInstance().registerHangUpObserver(true);
			CallManager.getInstance().registerCallTimeoutObserver(true);
			NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
			NIMClient.toggleNotification(AppPrefs.getInstance().isNotificationEnabled());
		}

		com.c.a.a.a.a.b_2.a(getApplicationContext()).a();

	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		com.c.a.a.a.a.b_2.a(getApplicationContext()).b();
	}

	/**
	 * 判断当前进程是否为主进程
	 */
	private boolean isMainProcess() {
		// The main process is the one named after the package, and other processes of the app
		// carry different names.
		String mainProcessName = this.getPackageName();
		String nowProcessName = AppMetaUtil.getCurrentProcessName(this);
		return mainProcessName.equals(nowProcessName);
	}

	public static Context getContext() {
		return instance;

	}

	public static CustomeApplication getInstance() {
		return instance;
	}

	private SDKOptions buildSdkOptions() {
		SDKOptions options = new SDKOptions();

		StatusBarNotificationConfig config = new StatusBarNotificationConfig();
		config.notificationEntrance = MainActivity.class;
		config.notificationSmallIconId = R.drawable.ic_launcher_eltalin;

		options.statusBarNotificationConfig = config;
		// Rooted at the external storage directory. For example, a package named com.eltalin.xys
		// gives the external directory followed by com.eltalin.xys/nim.
		final String rootDir = Environment.getExternalStorageDirectory()
				+ "/"
				+ getPackageName() + "/nim";
		options.sdkStorageRootPath = rootDir;
		// 配置是否需要预下载附件缩略图
		options.preloadAttach = true;
		// 配置附件缩略图的尺寸
		options.thumbnailSize = DensityUtil.getScreenWidth(this) / 2;
		return options;
	}

	private LoginInfo buildLoginInfo() {

		final int userId = UserSession.getInstance().getUserId();
		final String session = UserSession.getInstance().getToken();
		LoginInfo info = null;
		// A user id of -1 or a null token means there is no stored session. buildLoginInfo then
		// returns null and the SDK is initialized without a login.
		if (session != null && userId != -1) {
			info = new LoginInfo(String.valueOf(userId), session);
		}

		return info;
	}
}
