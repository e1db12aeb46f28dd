/*
 * Runs automatic flipping for an AutoViewFlipper. Each message with what 1 advances to the next
 * child and, while autoFlipping stays true, posts message 1 again through the flipper's
 * flipHandler after flipInterval.
 */
package com.eltalin.xys.view;

import android.os.Handler;
import android.os.Message;

class AutoFlipHandler  extends Handler {
    final AutoViewFlipper flipper;
    AutoFlipHandler(AutoViewFlipper flipper) {
        this.flipper = flipper;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:// 轮播的what
            flipper.flipNext();
            if (flipper.autoFlipping) {
                // 如果需要，再次发起轮播
                flipper.flipHandler.sendEmptyMessageDelayed(1, flipper.flipInterval);
            }
            break;
        }
    }

}
