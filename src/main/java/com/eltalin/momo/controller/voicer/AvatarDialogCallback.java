/*
 * Fills the big-image dialog's "image_notify_image" view by loading imgUrl through the chat
 * activity's image loader. The activity is reached through the owning SystemChatCallback, which
 * creates one of these per tapped image.
 */
package com.eltalin.momo.controller.voicer;

import android.widget.ImageView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class AvatarDialogCallback implements CustomDialogFragment.CustomImageCallback{
	final SystemChatCallback owner;
	private final String imgUrl;
	AvatarDialogCallback(SystemChatCallback owner, String imgUrl){
		this.owner = owner;
		this.imgUrl = imgUrl;
	}
	@Override
	public void customDialogImage(HashMap<String, ImageView> pictures) {
		ImageView image = pictures.get("image_notify_image");
		owner.activity.imageLoader.display(image, imgUrl);
	}
}
