package com.eltalin.momo.controller.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.eltalin.momo.R;

/**
 * Keeps RegisterAvatarNicknameActivity's confirm button in step with the nickname field and the
 * uploaded avatar.
 */
class NicknameTextWatcher implements TextWatcher {

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both conditions are needed: a nickname of at least one character and a non-null
        // avatarPath, which is set only after a successful upload. Typing before the upload leaves
        // the button disabled; requestSubmitHeadImageResult checks again afterwards.
        if (s.length() >= 1 && activity.avatarPath != null) {
            activity.confirmButton.setBackgroundResource(R.drawable.click_bg);
            activity.confirmButton.setEnabled(true);
        } else {
            // The disabled look uses color_global_4, the same color requestSubmitHeadImageResult
            // uses.
            activity.confirmButton.setBackgroundColor(activity.getResources()
                    .getColor(R.color.color_global_4));
            activity.confirmButton.setEnabled(false);
        }
    }

    final RegisterAvatarNicknameActivity activity;

    NicknameTextWatcher(RegisterAvatarNicknameActivity nicknameActivity) {
        activity = nicknameActivity;
    }
}
