package com.eltalin.momo.controller.voicer;

import android.os.Message;

import com.eltalin.momo.misc.ImagePicker;

import java.io.File;

class ImageUploadCallback implements ImagePicker.FileCallback{
	final SystemChatActivity activity;
	
	ImageUploadCallback(SystemChatActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFileReady(File imageFile) {
		// A null file is dropped silently; otherwise the file goes to the activity's UI handler as
		// MSG_SHOW_IMAGE.
		if (imageFile != null) {
			Message msg = Message.obtain();
			msg.obj = imageFile;
			msg.what = SystemChatActivity.MSG_SHOW_IMAGE;
			activity.uiHandler.sendMessage(msg);
		}
	}
}
