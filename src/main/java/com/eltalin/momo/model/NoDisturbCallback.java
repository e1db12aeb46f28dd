package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.NoDisturbResult;

/**
 * The reply to setting the online state goes to requestSubmitOnlineStatuResult.
 */
class NoDisturbCallback implements RequestManager.ResponseCallback<NoDisturbResult> {
    final VoicerModel model;

    NoDisturbCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(NoDisturbResult result) {
        // The NoDisturbResult type is shared with OnlineStatusCallback, and only the listener
        // method tells the two apart.
        model.listener.requestSubmitOnlineStatuResult(result);
    }
}
