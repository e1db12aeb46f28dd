/*
 * Acts on the choice from the photo source dialog, where texts[0] is the key of the tapped item. A
 * null or empty key does nothing. When no image slots are left, a toast is shown instead.
 * Otherwise item 1 opens the camera and item 2 opens the album picker.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.controller.PhotoLoaderActivity;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.misc.ImagePicker;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.util.ToastUtil;

class PhotoChoiceListener implements CustomDialogFragment.DialogActionListener {

	final PostActivity postActivity;

	PhotoChoiceListener(PostActivity postActivity) {
		this.postActivity = postActivity;
	}

	@Override
	public void confirm(String... texts) {
		if (texts[0] == null || texts[0].isEmpty())
			return;
		// at most 9 images per post
		int num = 9 - postActivity.imageList.size();
		if (num <= 0)
			ToastUtil.showToast("最多可选取9张图片");
		else if (texts[0].equals("text_item1"))
			if (!SystemConfig.getInstance().getPermission(
					"permision_notifi_camera")) {
				ImagePicker.getInstance().showCameraDialog(postActivity);
			} else {
				ImagePicker.getInstance().takePhoto(postActivity);
			}
		else if (texts[0].equals("text_item2"))
			PhotoLoaderActivity.launch(postActivity, num);
	}

	@Override
	public void cancel(String... texts) {
	}

}
