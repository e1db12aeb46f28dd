/*
 * Shows a bitmap in the dialog's "image_notify_image" view after resizing that view to 200 by 300
 * dp.
 */
package com.eltalin.momo.controller.voicer;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.util.DisplayUtil;

import java.util.HashMap;

class ChatBitmapDialogImage implements CustomDialogFragment.CustomImageCallback{
	private final Bitmap bitmap;
	final ChatActivity activity;
	ChatBitmapDialogImage(ChatActivity activity, Bitmap bitmap){
		this.activity = activity;
		this.bitmap = bitmap;
	}
	@Override
	public void customDialogImage(HashMap<String, ImageView> pictures) {
		 ImageView image = pictures.get("image_notify_image");
		 // The existing layout params are changed and handed back through setLayoutParams so the
		 // view lays out again at the new size. dpToPx turns the dp values into pixels for the
		 // current screen.
		 ViewGroup.LayoutParams params = image.getLayoutParams();
		 params.width = DisplayUtil.dpToPx(200.0F);
		 params.height = DisplayUtil.dpToPx(300.0F);
		 image.setLayoutParams(params);
		 image.setImageBitmap(bitmap);
	}
}
