/*
 * Action listener for the forced-update dialog: confirm builds a new SoftUpdater on the main
 * activity and runs the update check again, while cancel does nothing.
 */
package com.eltalin.momo.controller;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.update.SoftUpdater;

class MainConfirmCallback implements CustomDialogFragment.DialogActionListener {
	final MainActivity activity;
	
	MainConfirmCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void cancel(String... hashTag) {
		
		
	}

	@Override
	public void confirm(String... hashTag) {
		SoftUpdater softUpdater = new SoftUpdater(activity);
		softUpdater.checkUpdate();
	}
}
