/*
 * Routes taps from the post editor's photo grid. Delete taps go to loadPostInfo with the position,
 * and add taps go to loadThreadTypes. Tapping a photo opens the large-image dialog with a listener
 * bound to that photo's position.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.adapter.PhotoAdapter;
import com.eltalin.momo.controller.dialog.BigImageDialog;

class PostImageCallback implements PhotoAdapter.OnPhotoClickListener {

	final PostActivity postActivity;

	PostImageCallback(PostActivity postActivity) {
		this.postActivity = postActivity;
	}

	@Override
	public void onDeleteClick(int position) {
		postActivity.loadPostInfo(position);
	}

	@Override
	public void onAddClick() {
		postActivity.loadThreadTypes();
	}

	@Override
	public void onPhotoClick(int position) {
		BigImageDialog imageDialog = BigImageDialog
				.showDialog(postActivity, BigImageDialog.class);
		imageDialog.setImageCallback(new ImagePreviewDialogListener(this,
				position));

	}

}
