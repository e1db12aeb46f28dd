/*
 * Handles a long press on a recent contact other than row 0, after the login check. It records the
 * contact's uid in the fragment and shows a ConfirmDialog. The dialog's text comes from
 * DeleteTextSetter and its actions from DeleteConfirmListener. It returns true only when the
 * dialog is shown, which marks the long press as consumed.
 */
package com.eltalin.momo.controller.main;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.entry.VoicerListData;

class VoicerItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final RecentContactsFragment owner;

	VoicerItemLongClickListener(RecentContactsFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (!UserConfig.getInstance().checkLoginCompletion(owner.getActivity()))
			return false;
		if (position == 0) {
			// 系统消息
			return false;
		} else if (position < owner.contacts.size()) {
			VoicerListData c = owner.contacts.get(position);
			if (c != null) {
				// The uid is stored before the dialog opens because DeleteConfirmListener reads
				// pendingUid only later, when the user confirms.
				owner.pendingUid = c.getUid();
				ConfirmDialog dialog = ConfirmDialog.showDialog(owner.getActivity(),
						ConfirmDialog.class);
				dialog.setTextCallback(new DeleteTextSetter(this));
				dialog.setActionListener(new DeleteConfirmListener(this));
				return true;
			}
		}
		return false;
	}
}
