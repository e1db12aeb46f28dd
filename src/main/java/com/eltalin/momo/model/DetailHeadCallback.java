/*
 * Hands the parsed CircleDetailHeadResult unchanged to onDetailHead on the callback field of the
 * ApiModel given at construction; the result is neither checked nor kept.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CircleDetailHeadResult;

class DetailHeadCallback implements RequestManager.ResponseCallback<CircleDetailHeadResult> {
    final ApiModel dispatcher;

    DetailHeadCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(CircleDetailHeadResult result) {
        dispatcher.callback.onDetailHead(result);
    }
}
