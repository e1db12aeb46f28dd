/*
 * Sets the call-permissions drawable on the dialog's "camera_icon" image. The map must hold that
 * key, or get returns null and the call throws.
 */
package com.eltalin.momo.controller.voicer;

import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class VoipCameraDialogImage implements CustomDialogFragment.CustomImageCallback{
	final VoipActivity activity;
	
	VoipCameraDialogImage(VoipActivity activity){
		this.activity = activity;
	}
	@Override
	public void customDialogImage(HashMap<String, ImageView> pictures) {
		pictures.get("camera_icon").setImageResource(R.drawable.call_permissions);
	}
}
