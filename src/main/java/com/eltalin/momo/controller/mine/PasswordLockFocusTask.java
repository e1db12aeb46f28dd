package com.eltalin.momo.controller.mine;

/**
 * Posted task that calls the password view's a() on the lock screen.
 */
class PasswordLockFocusTask implements Runnable {
    final MyPasswordLock passwordLock;

    PasswordLockFocusTask(MyPasswordLock passwordLock) {
        this.passwordLock = passwordLock;
    }

    @Override
    public void run() {
        passwordLock.passwordView.a();
    }
}
