/*
 * Fills the forced-update dialog's "content" text view with a fixed message saying the current
 * version must be updated before the app can be used.
 */
package com.eltalin.momo.controller;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class MainDialogCallback implements CustomDialogFragment.CustomTextCallback {

	final MainActivity activity;
	
	MainDialogCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void customDialogText(HashMap<String, TextView> map) {
		String content="很抱歉，系统有重大更新，您需要从当前版本更新到最新版本才可以使用。";
		map.get("content").setText(content);
	}
}
