/*
 * Turns a tap on the open button into a message to the activity's handler instead of calling
 * showInstallDialog directly.
 */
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
		activity.handler.sendEmptyMessage(PPmarketActivity.MSG_OPEN_DIALOG);
	}

}
