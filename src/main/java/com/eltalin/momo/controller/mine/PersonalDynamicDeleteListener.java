/*
 * Handles delete requests from the personal posts adapter by opening a ConfirmDialog. The dialog
 * gets PostDeleteDialogTextSetter for its wording and PostDeleteConfirm, bound to the row
 * position, to delete the post when confirmed.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.adapter.PersonalDynamicAdapter;
import com.eltalin.momo.controller.dialog.ConfirmDialog;

class PersonalDynamicDeleteListener implements PersonalDynamicAdapter.OnItemDeleteListener {
    final PersonalDynamicActivity activity;

    PersonalDynamicDeleteListener(PersonalDynamicActivity personalDynamicActivity) {
        activity = personalDynamicActivity;
    }

    @Override
    public void onDelete(int position) {
        ConfirmDialog confirmDialog = ConfirmDialog.showDialog(activity, ConfirmDialog.class);
        confirmDialog.setTextCallback(new PostDeleteDialogTextSetter(this));
        // The position is kept and resolved in the activity's dynamics list only when the user
        // confirms.
        confirmDialog.setActionListener(new PostDeleteConfirm(this, position));
    }
}
