/*
 * Handles messages on the thread where it is created, which is the main thread because
 * PPmarketActivity builds it as a field. For message code 1 it asks the activity to decide between
 * the install dialog and closing.
 */
package com.eltalin.momo.controller.temp;

import android.os.Handler;
import android.os.Message;

class MarketHandler extends Handler{

	final PPmarketActivity activity;


	
	MarketHandler(PPmarketActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_OPEN_DIALOG:
				activity.showInstallDialog();
				break;
	
			default:
				break;
			}
	}



	/**
	 * Must equal PPmarketActivity.MSG_OPEN_DIALOG, which OpenClickListener sends; any other value
	 * falls to the default branch and does nothing.
	 */
	private static final int MSG_OPEN_DIALOG = 1;
}
