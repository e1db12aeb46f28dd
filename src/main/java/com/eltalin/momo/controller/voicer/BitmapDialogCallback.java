/*
 * Puts an already decoded bitmap straight into the dialog's "image_notify_image" view, with no
 * loading step. The map must contain that key: a missing entry yields null, and setImageBitmap
 * would then throw.
 */
package com.eltalin.momo.controller.voicer;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class BitmapDialogCallback implements CustomDialogFragment.CustomImageCallback{
	final SystemChatActivity activity;
	private final Bitmap bitmap;
	BitmapDialogCallback(SystemChatActivity activity, Bitmap bitmap){
		this.activity = activity;
		this.bitmap = bitmap;
	}
	@Override
	public void customDialogImage(HashMap<String, ImageView> pictures) {
		 ImageView image = pictures.get("image_notify_image");
		 image.setImageBitmap(bitmap);
	}
}
