/*
 * Forwards the parsed CirclePostListResult unchanged to onPostList on the callback field of the
 * ApiModel given at construction; the result is not inspected.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CirclePostListResult;

class ThreadListCallback implements RequestManager.ResponseCallback<CirclePostListResult> {
    final ApiModel dispatcher;

    ThreadListCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(CirclePostListResult result) {
        dispatcher.callback.onPostList(result);
    }
}
