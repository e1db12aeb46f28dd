/*
 * Enables the code-input screen's check button only once at least four characters have been
 * entered.
 */
package com.eltalin.momo.controller.login;

import android.text.Editable;
import android.text.TextWatcher;

class CodeInputLengthWatcher implements TextWatcher {
    final LoginCheckCodeInputActivity activity;

    CodeInputLengthWatcher(LoginCheckCodeInputActivity codeInputActivity) {
        activity = codeInputActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit: "123" has length 3 and disables the button, while "1234" or
        // anything longer enables it. Clearing the field disables it again.
        if (s.length() < 4) {
            activity.checkButton.setEnabled(false);
        } else {
            activity.checkButton.setEnabled(true);
        }
    }
}
