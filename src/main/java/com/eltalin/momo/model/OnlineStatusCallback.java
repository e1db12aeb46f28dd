package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.NoDisturbResult;

/**
 * The reply to reading the online state goes to requestNoDisturbStatuResult.
 */
class OnlineStatusCallback implements RequestManager.ResponseCallback<NoDisturbResult> {
    final VoicerModel model;

    OnlineStatusCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(NoDisturbResult result) {
        // NoDisturbCallback uses the same result type but reports the setting reply to
        // requestSubmitOnlineStatuResult instead.
        model.listener.requestNoDisturbStatuResult(result);
    }
}
