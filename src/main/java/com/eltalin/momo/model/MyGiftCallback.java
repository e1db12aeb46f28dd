/*
 * Forwards the MyGiftResult of VoicerModel.requestMyGifts unchanged to the listener's
 * requestMyGiftResult once RequestManager delivers the typed reply.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.MyGiftResult;

class MyGiftCallback implements RequestManager.ResponseCallback<MyGiftResult> {
    final VoicerModel model;

    MyGiftCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(MyGiftResult result) {
        model.listener.requestMyGiftResult(result);
    }
}
