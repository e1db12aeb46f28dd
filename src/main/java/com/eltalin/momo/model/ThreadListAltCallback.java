/*
 * Same effect as ThreadListCallback: the parsed CirclePostListResult goes unchanged to onPostList
 * on the ApiModel's callback field, not to onPostListAlt.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CirclePostListResult;

class ThreadListAltCallback implements RequestManager.ResponseCallback<CirclePostListResult> {
    final ApiModel dispatcher;

    ThreadListAltCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(CirclePostListResult result) {
        dispatcher.callback.onPostList(result);
    }
}
