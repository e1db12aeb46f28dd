/*
 * Forwards the RecentGetCashInfoResult of VoicerModel.bindPayment unchanged to the listener's
 * requestSerchRecentGetCashInfo, so the binding call reports through that method.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.RecentGetCashInfoResult;

class RecentGetCashInfoCallback implements RequestManager.ResponseCallback<RecentGetCashInfoResult> {
    final VoicerModel model;

    RecentGetCashInfoCallback(VoicerModel voicerModel) {
        this.model = voicerModel;
    }

    @Override
    public void onResult(RecentGetCashInfoResult result) {
        model.listener.requestSerchRecentGetCashInfo(result);
    }
}
