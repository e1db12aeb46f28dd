package com.eltalin.momo.controller.mine;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

/**
 * Saves the nickname entered in the edit dialog.
 */
class PersonalInfoEditConfirm implements CustomDialogFragment.DialogActionListener {
    final PersonalInfoActivity activity;

    PersonalInfoEditConfirm(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... params) {
        // The first dialog parameter holds the chosen affective status; with no parameters this
        // throws.
        String status = params[0];
        activity.presenter.updateAffectiveStatus(status);
    }

    @Override
    public void cancel(String... params) {
        //do nothing
    }
}
