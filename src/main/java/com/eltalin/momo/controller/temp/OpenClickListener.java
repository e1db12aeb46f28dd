package com.eltalin.momo.controller.temp;

import android.view.View;

class OpenClickListener implements View.OnClickListener{

	final PPmarketActivity activity;


	
	OpenClickListener(PPmarketActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		// The literal 1 must stay equal to the handler's open-dialog message code.
		activity.handler.sendEmptyMessage(1);
	}

}
