/*
 * Click handler that opens MainActivity from the GuideActivity it holds and then finishes that
 * guide activity, so back does not return to it.
 */
package com.eltalin.momo.controller;

import android.content.Intent;
import android.view.View;

class GuideClickListener implements View.OnClickListener {
	
	final GuideActivity activity;
	
	GuideClickListener(GuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
	
}
