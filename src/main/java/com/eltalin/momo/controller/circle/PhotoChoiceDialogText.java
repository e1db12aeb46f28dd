/*
 * Supplies the two option labels of the photo source dialog: item 1 is the camera and item 2 the
 * phone album, matching the keys that PhotoChoiceListener checks.
 */
package com.eltalin.momo.controller.circle;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class PhotoChoiceDialogText implements CustomDialogFragment.CustomTextCallback {

	final PostActivity postActivity;

	PhotoChoiceDialogText(PostActivity postActivity) {
		this.postActivity = postActivity;
	}

	@Override
	public void customDialogText(HashMap<String, TextView> texts) {
		TextView item1 = texts.get("text_item1");
		item1.setText("拍照上传");
		TextView item2 = texts.get("text_item2");
		item2.setText("从手机相册选择");

	}

}
