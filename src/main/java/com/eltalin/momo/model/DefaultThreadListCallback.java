/*
 * Forwards a parsed CirclePostListResult to onPostListAlt on the ApiModel's callback, unlike
 * ThreadListCallback and its variants, which deliver the same type to onPostList.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CirclePostListResult;

class DefaultThreadListCallback implements RequestManager.ResponseCallback<CirclePostListResult> {
    final ApiModel dispatcher;

    DefaultThreadListCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(CirclePostListResult result) {
        dispatcher.callback.onPostListAlt(result);
    }
}
