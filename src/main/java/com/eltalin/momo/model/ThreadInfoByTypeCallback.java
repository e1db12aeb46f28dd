/*
 * Forwards the parsed CirclePostListHeadResult unchanged to onPostListHead on the ApiModel's
 * callback field, the same target as ThreadInfoCallback, so the receiver cannot tell them apart.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CirclePostListHeadResult;

class ThreadInfoByTypeCallback implements RequestManager.ResponseCallback<CirclePostListHeadResult> {
    final ApiModel dispatcher;

    ThreadInfoByTypeCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(CirclePostListHeadResult result) {
        dispatcher.callback.onPostListHead(result);
    }
}
