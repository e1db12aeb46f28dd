/*
 * Closes the BigImageDialog it was built with whenever the view it is attached to is tapped.
 */
package com.eltalin.momo.controller.dialog;

import android.view.View;

class BigImageClickListener implements View.OnClickListener {
	final BigImageDialog owner;

	BigImageClickListener(BigImageDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
