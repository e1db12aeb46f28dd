/*
 * Runnable whose only work is calling refreshUi on the MyPasswordLock it was built with.
 */
package com.eltalin.momo.controller.mine;

class PasswordLockResetTask implements Runnable {
    final MyPasswordLock passwordLock;

    PasswordLockResetTask(MyPasswordLock passwordLock) {
        this.passwordLock = passwordLock;
    }

    @Override
    public void run() {
        passwordLock.refreshUi();
    }
}
