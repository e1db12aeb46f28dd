/*
 * Splash screen that reads an optional numeric goods_id from the launch URI and posts MSG_START to
 * its handler on the first window focus. checkVersionAndEnter stores the installed version and
 * opens the guide after a new install or upgrade. Otherwise it opens MainActivity routed to that
 * mall item, and in both cases it then finishes. initAppInfo fills in a device-id token and the
 * channel name, requests server time and config, and purges expired messages.
 */
package com.eltalin.momo.controller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import app.image.ImageLoader;
import com.eltalin.momo.R;
import com.eltalin.momo.db.MessageStore;
import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.preference.NetworkConfig;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.util.DeviceUtil;
import com.tencent.open.utils.Util;

import org.litepal.util.LogUtil;

public class SplashActivity extends Activity{
	
	private static final int  SPLASH_DELAY_MS= 2000;
	
	private static final int  MSG_START= 1;
	private static final int  MSG_NAVIGATE = 2;
	
	private ImageView splashImageView;
	private ImageView adImageView;
	private ImageView logoImageView;
	/**
	 * Guards the one-time start: the window can gain focus several times, but MSG_START is sent
	 * only once.
	 */
	private boolean hasNavigated;
	private ImageLoader configHelper = ImageLoader.getInstance();
	Handler handler = new SplashHandler(this);
	long startTime;

	private int goodsId=-1;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		bindViews();
		hasNavigated = false;
		Uri uri=getIntent().getData();
		if(uri!=null){
			String temp= uri.getQueryParameter("goods_id");
			LogUtil.d("SplashActivity_goodsId == " + temp);
			// A missing or non-numeric value leaves goodsId at -1, and MainActivity opens no item
			// for -1.
			if(Util.isNumeric(temp)){
				goodsId=Integer.parseInt(temp);
			}
		}
		
	}
	
	private void bindViews() {
		splashImageView = (ImageView) findViewById(R.id.splash_image);
		splashImageView.setImageResource(R.drawable.splash_image);
	}

	@Override
	protected void onDestroy() {
		// Drops pending messages so none of them run after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && !hasNavigated) {
			hasNavigated = true;
			handler.sendEmptyMessage(MSG_START);
		}
	}

	
	final void checkVersionAndEnter(){
		
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			int cur = info.versionCode;
			String name = info.versionName;
			SystemConfig.getInstance().setVersionName(name);
			int last = SystemConfig.getInstance().getVersionCode();
			LogUtil.d("当前版本号:" + cur);
			LogUtil.d("之前版本号:" + last);
			// Example: with 5 stored and 6 installed, 6 is saved and the guide is shown; the next
			// launch finds 6 equal to 6 and goes straight to MainActivity.
			if (cur > last) { 
					SystemConfig.getInstance().setVersionCode(cur);
					// 新安装或升级后先看引导页
					startActivity(new Intent(this, GuideActivity.class));
			} else {
					MainActivity.launch(this, MainActivity.TYPE_MALL_GOOD, goodsId);
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e(e);
			// If the package info cannot be read, the version step is skipped and the main screen
			// opens with the same routing.
			MainActivity.launch(this, MainActivity.TYPE_MALL_GOOD, goodsId);
		}
		finish();
	
	}
	
	final void initAppInfo() {
		// 没有token时以设备号代替
		if (NetworkConfig.getInstance().getToken() == null) {
			String deviceId = DeviceUtil.getDeviceId(this);
			NetworkConfig.getInstance().setToken(deviceId);
		}

		// The channel is stored only when the manifest metadata provides one.
		String channel = DeviceUtil.getMetaDataString(this, "UMENG_CHANNEL");
		if (channel != null) {
			SystemConfig.getInstance().setChannelName(channel);
		}
		RequestManager.getInstance().fetchServerTime();
		RequestManager.getInstance().fetchSystemConfig();

		MessageStore.getInstance().deleteExpired(7);
	}
}
