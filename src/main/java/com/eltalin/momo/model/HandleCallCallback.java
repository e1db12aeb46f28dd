/*
 * Forwards a parsed StatusResult unchanged to requestSubmitCallEndStatuResult on the listener of
 * the VoicerModel it was built with; nothing is checked.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class HandleCallCallback implements RequestManager.ResponseCallback<StatusResult> {
    final VoicerModel model;

    HandleCallCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestSubmitCallEndStatuResult(result);
    }
}
