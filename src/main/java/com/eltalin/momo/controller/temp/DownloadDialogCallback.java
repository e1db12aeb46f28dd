/*
 * Closes the download guide screen once the update dialog reports completion through onComplete.
 */
package com.eltalin.momo.controller.temp;

import com.eltalin.momo.update.SoftUpdater;

class DownloadDialogCallback implements SoftUpdater.UpdateCallback {

	final PPmarketActivity activity;


	
	DownloadDialogCallback(PPmarketActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onComplete() {
		activity.finish();
	}

}
