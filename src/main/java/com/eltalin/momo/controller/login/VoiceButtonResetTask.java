/*
 * Restores the code-input screen's voice button label and enables it again. Because it touches a
 * view, it must run on the UI thread.
 */
package com.eltalin.momo.controller.login;

class VoiceButtonResetTask implements Runnable {
    final LoginCheckCodeInputActivity.ApiCallback task;

    VoiceButtonResetTask(LoginCheckCodeInputActivity.ApiCallback apiCallback) {
        task = apiCallback;
    }

    @Override
    public void run() {
        task.activity.voiceButton.setText("语音获取");
        task.activity.voiceButton.setEnabled(true);
    }
}
