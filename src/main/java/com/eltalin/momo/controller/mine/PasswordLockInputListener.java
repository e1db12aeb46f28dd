package com.eltalin.momo.controller.mine;

import com.eltalin.xys.view.gridpwdview.GridPasswordView;

/**
 * Only onInputFinish is handled; it passes the typed password to handleInput.
 */
class PasswordLockInputListener implements GridPasswordView.OnPasswordChangedListener {
    final MyPasswordLock passwordLock;

    PasswordLockInputListener(MyPasswordLock passwordLock) {
        this.passwordLock = passwordLock;
    }

    @Override
    public void onTextChanged(String text) {

    }

    @Override
    public void onInputFinish(String input) {
        passwordLock.handleInput(input);
    }
}
