/*
 * Passes each vote reply from RequestManager straight to the callback held by the given ApiModel,
 * unchanged and without any checks.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.DetailVoteResult;

class VoteCallback implements RequestManager.ResponseCallback<DetailVoteResult> {
    final ApiModel dispatcher;

    VoteCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(DetailVoteResult result) {
        dispatcher.callback.onVote(result);
    }
}
