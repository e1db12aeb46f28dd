/*
 * Sets the not-enough-money drawable on the dialog's "login_icon" image. The map must hold that
 * key, or the lookup returns null and the call throws.
 */
package com.eltalin.momo.controller.voicer;

import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class FlowerNotEnoughMoneyImageCallback implements CustomDialogFragment.CustomImageCallback{
	final VoipActivity.CallRequestHandler owner;
	
	FlowerNotEnoughMoneyImageCallback(VoipActivity.CallRequestHandler owner){
		this.owner = owner;
	}
	@Override
	public void customDialogImage(HashMap<String, ImageView> pictures) {
		pictures.get("login_icon").setImageResource(R.drawable.special_chat_not_enough_money2_1);
	}
}
