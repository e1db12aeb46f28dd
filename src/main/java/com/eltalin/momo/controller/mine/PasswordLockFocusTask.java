package com.eltalin.momo.controller.mine;

/**
 * Posted task that focuses the password view's input on the lock screen and shows the keyboard.
 */
class PasswordLockFocusTask implements Runnable {
    final MyPasswordLock passwordLock;

    PasswordLockFocusTask(MyPasswordLock passwordLock) {
        this.passwordLock = passwordLock;
    }

    @Override
    public void run() {
        passwordLock.passwordView.forceInputViewGetFocus();
    }
}
