/*
 * When the image picker delivers a file, shows the loading dialog and passes the file to the
 * activity's postSender for upload.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.misc.ImagePicker;

import java.io.File;

class PostFileCallback implements ImagePicker.FileCallback {

	final PostActivity postActivity;

	PostFileCallback(PostActivity postActivity) {
		this.postActivity = postActivity;
	}

	@Override
	public void onFileReady(File file) {
		LoadingDialog.show(postActivity);
		postActivity.postSender.uploadPhoto(file);

	}

}
