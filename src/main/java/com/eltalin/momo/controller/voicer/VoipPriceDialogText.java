/*
 * Shows both per-minute prices in the call-type dialog: "text_item1" gets the base price and
 * "text_item2" the base price plus the high-quality fee. For example, a price of 10 with a fee of
 * 5 shows 10 and 15.
 */
package com.eltalin.momo.controller.voicer;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.preference.SystemConfig;

import java.util.HashMap;

class VoipPriceDialogText implements CustomDialogFragment.CustomTextCallback{
	private final int price;
	VoipPriceDialogText(int price){
		this.price = price;
	}
	@Override
	public void customDialogText(HashMap<String, TextView> texts) {
		TextView tvHeight = texts.get("text_item1");
		TextView tvLow = texts.get("text_item2");
		tvHeight.setText("（"+price+"U币/分钟）");
		tvLow.setText("（"+(price + SystemConfig.getInstance().getHeightQualityFee())+"U币/分钟）");
	}
}
