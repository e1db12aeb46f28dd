/*
 * Sends the chosen orientation to RegistPersonalInfo's presenter when its dialog is confirmed;
 * cancel does nothing.
 */
package com.eltalin.momo.controller.login;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class PersonalInfoConfirmCallback implements CustomDialogFragment.DialogActionListener {
    final RegistPersonalInfo info;

    PersonalInfoConfirmCallback(RegistPersonalInfo personalInfo) {
        info = personalInfo;
    }

    @Override
    public void confirm(String... args) {
        // The dialog must pass at least one argument; a call with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        String orientationValue = args[0];
        info.personalInfoPresenter.submitInfo(orientationValue);
    }

    @Override
    public void cancel(String... args) {

    }
}
