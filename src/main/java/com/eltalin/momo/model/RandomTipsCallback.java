/*
 * Forwards a parsed StatusResult unchanged to requestRandomTipsResult on the listener of the
 * VoicerModel it was built with.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class RandomTipsCallback implements RequestManager.ResponseCallback<StatusResult> {
    final VoicerModel model;

    RandomTipsCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestRandomTipsResult(result);
    }
}
