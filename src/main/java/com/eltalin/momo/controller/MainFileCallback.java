/*
 * Passes each file the image picker delivers to the main activity's uploadPresenter for an album
 * upload.
 */
package com.eltalin.momo.controller;

import com.eltalin.momo.misc.ImagePicker;

import java.io.File;

class MainFileCallback implements ImagePicker.FileCallback {

	final MainActivity activity;
	
	MainFileCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFileReady(File file) {
		activity.uploadPresenter.uploadAlbumImage(file);
	}
	
}
