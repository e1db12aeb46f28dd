/*
 * Handles countdown messages for the secret image viewer on the looper of the thread that created
 * the handler.
 */
package com.eltalin.momo.controller.voicer;

import android.os.Handler;
import android.os.Message;

class SecretImageHandler extends Handler{
	final ChatSecretImageActivity activity;
	
	SecretImageHandler(ChatSecretImageActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Zero or fewer seconds left closes the viewer; otherwise the remaining seconds become
			// the progress bar's value.
			if(activity.remainSeconds <= 0){
				activity.finish();
			}else{
				activity.progressBar.setProgress(activity.remainSeconds);
			}
			break;

		default:
			break;
		}
	}
}
