/*
 * Fills the no-answer prompt. The "content" text suggests starting a high-quality call, and
 * "confirm" and "cancel" are relabelled to start one or keep waiting. All three keys must be
 * present.
 */
package com.eltalin.momo.controller.voicer;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class VoipPromptDialogText implements CustomDialogFragment.CustomTextCallback{
	final VoipActivity activity;
	VoipPromptDialogText(VoipActivity activity){
		this.activity = activity;
	}
	@Override
	public void customDialogText(HashMap<String, TextView> texts) {
		TextView tvContent = texts.get("content");
		tvContent.setText("小优可能没听到你的来电，你可以发起高质量通话撩她上线聊哦 ");
		texts.get("confirm").setText("发起高质量通话");
		texts.get("cancel").setText("继续等待接听");
	}
}
