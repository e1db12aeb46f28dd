/*
 * Forwards NIM attachment transfer progress, as message uuid, bytes transferred and total, to each
 * listener in CallImManager's messageListeners, in list order.
 */
package com.eltalin.momo.misc;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;

/**
 * 附件传输进度，转给消息监听者
 */
class AttachmentProgressObserver implements Observer<AttachmentProgress> {
    final CallImManager controller;

    AttachmentProgressObserver(CallImManager controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(AttachmentProgress progress) {
        // size() is read on every pass, so a listener added during dispatch is reached as well.
        for (int index = 0; index < controller.messageListeners.size(); index++) {
            controller.messageListeners.get(index).onProgress(progress.getUuid(), progress.getTransferred(),
                    progress.getTotal());
        }
    }
}
