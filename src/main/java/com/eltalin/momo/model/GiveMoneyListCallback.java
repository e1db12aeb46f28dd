/*
 * Receives a GiveMonyListResult from RequestManager and passes it unchanged to the callback field
 * of the ApiModel given at construction, through onRewardList.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.model.entry.GiveMonyListResult;

import com.eltalin.momo.misc.RequestManager;

class GiveMoneyListCallback implements RequestManager.ResponseCallback<GiveMonyListResult> {
    final ApiModel dispatcher;

    GiveMoneyListCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(GiveMonyListResult result) {
        dispatcher.callback.onRewardList(result);
    }
}
