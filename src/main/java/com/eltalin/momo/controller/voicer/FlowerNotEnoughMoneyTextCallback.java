/*
 * Relabels the dialog's "confirm" and "cancel" texts as a top-up prompt and a decline. Both keys
 * must be in the map, since a missing one gives null and setText throws.
 */
package com.eltalin.momo.controller.voicer;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class FlowerNotEnoughMoneyTextCallback implements CustomDialogFragment.CustomTextCallback{
	final VoipActivity.CallRequestHandler owner;
	
	FlowerNotEnoughMoneyTextCallback(VoipActivity.CallRequestHandler owner){
		this.owner = owner;
	}

	@Override
	public void customDialogText(HashMap<String, TextView> texts) {
		texts.get("confirm").setText("马上去充");
		texts.get("cancel").setText("还是算了");
	}
}
