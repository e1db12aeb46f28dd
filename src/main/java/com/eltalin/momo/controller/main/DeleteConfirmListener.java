/*
 * Confirm handler for the delete-contact prompt. On confirm it asks the fragment's presenter to
 * delete the recent contact whose uid the long-press stored in pendingUid. On cancel it does
 * nothing.
 */
package com.eltalin.momo.controller.main;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class DeleteConfirmListener implements CustomDialogFragment.DialogActionListener {
	final VoicerItemLongClickListener owner;

	DeleteConfirmListener(VoicerItemLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void confirm(String... keys) {
		owner.owner.presenter.deleteRecentContact(owner.owner.pendingUid);
	}

	@Override
	public void cancel(String... keys) {

	}
}
