/*
 * Handles the buttons of the code-input screen's dialog: confirm requests a voice SMS for the
 * activity's phone number, and cancel does nothing.
 */
package com.eltalin.momo.controller.login;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class CodeInputDialogCallback
        implements CustomDialogFragment.DialogActionListener {
    final LoginCheckCodeInputActivity activity;

    CodeInputDialogCallback(LoginCheckCodeInputActivity codeInputActivity) {
        activity = codeInputActivity;
    }

    @Override
    public void confirm(String... args) {
        // phoneNum is read at click time, so the request uses the number the activity holds at
        // that moment.
        activity.presenter.sendVoiceSms(activity.phoneNum, 3);
    }

    @Override
    public void cancel(String... args) {

    }
}
