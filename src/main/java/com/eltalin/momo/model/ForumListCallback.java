/*
 * Passes the parsed CircleForumResult straight to onForumListResult on the ApiModel's callback;
 * ForumListDefaultCallback sends the same type to onMyForumListResult instead.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CircleForumResult;

class ForumListCallback implements RequestManager.ResponseCallback<CircleForumResult> {
    final ApiModel dispatcher;

    ForumListCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(CircleForumResult result) {
        dispatcher.callback.onForumListResult(result);
    }
}
