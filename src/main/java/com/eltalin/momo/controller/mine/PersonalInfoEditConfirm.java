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
        // The first dialog parameter holds the nickname; with no parameters this throws.
        String nickName = params[0];
        activity.userModel.updateNickname(nickName);
    }

    @Override
    public void cancel(String... params) {
        //do nothing
    }
}
