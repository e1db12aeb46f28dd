/*
 * Hands the parsed CircleDetailListResult unchanged to onDetailList on the callback field of the
 * ApiModel given at construction; the result is neither checked nor kept.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CircleDetailListResult;

class DetailListCallback implements RequestManager.ResponseCallback<CircleDetailListResult> {
    final ApiModel dispatcher;

    DetailListCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(CircleDetailListResult result) {
        dispatcher.callback.onDetailList(result);
    }
}
