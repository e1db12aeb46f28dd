/*
 * Forwards the parsed CirclePostListHeadResult unchanged to onPostListHead on the callback field
 * of the ApiModel it was built with; nothing is checked.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CirclePostListHeadResult;

class ThreadInfoCallback implements RequestManager.ResponseCallback<CirclePostListHeadResult> {
    final ApiModel dispatcher;

    ThreadInfoCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(CirclePostListHeadResult result) {
        dispatcher.callback.onPostListHead(result);
    }
}
