/*
 * Runs on the main thread when the scan posts a message: it closes the progress dialog, shows the
 * current folder if one was set, and then builds the folder popup.
 */
package com.eltalin.momo.controller;

import android.os.Handler;
import android.os.Message;

class PhotoLoaderHandler extends Handler {
	
	final PhotoLoaderActivity activity;
	
	PhotoLoaderHandler(PhotoLoaderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		
		if (activity.currentFolder != null) {
			activity.onDirectorySelected(activity.currentFolder);
		}
		
		activity.showDirPopup();
	}
	
}
