package com.eltalin.momo.controller.mine;

import com.eltalin.xys.view.gridpwdview.GridPasswordView;

/**
 * Only callback b is handled; it passes the typed password to handleInput.
 */
class PasswordLockInputListener implements GridPasswordView.a_2 {
    final MyPasswordLock passwordLock;

    PasswordLockInputListener(MyPasswordLock passwordLock) {
        this.passwordLock = passwordLock;
    }

    @Override
    public void a(String text) {

    }

    @Override
    public void b(String input) {
        passwordLock.handleInput(input);
    }
}
