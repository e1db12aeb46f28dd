/*
 * Runnable that, when run, calls stopEngine on the AudioRecordManager given at construction.
 */
package com.eltalin.momo.misc;

class AvTaskRunner implements Runnable {
    final AudioRecordManager controller;

    AvTaskRunner(AudioRecordManager controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.stopEngine();
    }
}
