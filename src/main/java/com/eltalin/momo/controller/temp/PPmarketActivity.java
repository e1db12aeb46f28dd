/*
 * Guide screen whose button checks whether the package com.pp.assistant is installed. If it is
 * missing, a SoftUpdater dialog offers the download and closes the screen on completion; if it is
 * present, the screen closes at once. The tap travels from OpenClickListener through handler (a
 * MarketHandler) to showInstallDialog.
 */
package com.eltalin.momo.controller.temp;

import android.os.Bundle;
import android.os.Handler;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.update.SoftUpdater;
import com.eltalin.momo.util.WeChatUtil;

/**
 * 临时的APP下载引导页面
 */
public class PPmarketActivity extends BaseActivity {


	/**
	 * Package-visible so OpenClickListener can post to it; it is created during construction, on
	 * the main thread.
	 */
	Handler handler = new MarketHandler(this);
	static final int MSG_OPEN_DIALOG = 1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pp_market);

		findViewById(R.id.ppmarket_open_button).setOnClickListener(new OpenClickListener(this));

	}

	
	final void showInstallDialog() {
		if (!WeChatUtil.isAppInstalled(this, "com.pp.assistant")) {
			
			// DownloadDialogCallback finishes this activity when SoftUpdater calls onComplete.
			SoftUpdater updater = new SoftUpdater(this, new DownloadDialogCallback(this));
			updater.showUpdateDialog("下载提示","是否现在去下载app手机助手到手机上？");
		}else {
			finish();
		}
	}
}
