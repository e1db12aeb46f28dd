/*
 * Writes the extra per-minute fee for a high-quality call into the "high_quality_call" text and
 * colours part of it pink-red.
 */
package com.eltalin.momo.controller.voicer;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.preference.SystemConfig;

import java.util.HashMap;

class HighQualityCallTextCallback implements CustomDialogFragment.CustomTextCallback{

	final VoipActivity activity;
	HighQualityCallTextCallback(VoipActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void customDialogText(HashMap<String, TextView> texts) {
		TextView textView = texts.get("high_quality_call");
		String content = "我们将额外收取"+SystemConfig.getInstance().getHeightQualityFee()+ "U币/分钟的通讯费";
		SpannableStringBuilder sp = new SpannableStringBuilder(content);
		ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(255, 40, 106));
		int slashIndex = content.indexOf("/");
		// The span runs from three characters before the slash to two after it; the slash always
		// exists because it comes from the literal. With a fee of 5 the text reads
		// "...收取5U币/分钟..." and the coloured part is "5U币/分".
		sp.setSpan(span, slashIndex - 3, slashIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(sp);
	}
}
