/*
 * Fills the large-image dialog with one post image whose position is fixed when the listener is
 * built. customDialogImage looks up the dialog's ImageView by key, logs the entry and hands that
 * image's file path to the activity's dataManager for display.
 */
package com.eltalin.momo.controller.circle;

import android.widget.ImageView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

import org.litepal.util.LogUtil;

class ImagePreviewDialogListener implements CustomDialogFragment.CustomImageCallback {

	final PostImageCallback imageCallback;
	private final int position;

	ImagePreviewDialogListener(PostImageCallback imageCallback, int position) {
		this.imageCallback = imageCallback;
		this.position = position;
	}

	@Override
	public void customDialogImage(HashMap<String, ImageView> images) {
		ImageView imageView = images.get("image_notify_image");
		LogUtil.d("查看大图 "
				+ imageCallback.postActivity.imageList.get(position));
		imageCallback.postActivity.dataManager.display(imageView,
				imageCallback.postActivity.imageList.get(position).getFilePath());

	}

}
