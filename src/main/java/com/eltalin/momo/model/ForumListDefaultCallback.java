package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CircleForumResult;

/**
 * The type 0 forum list is the user's own, so it goes to onMyForumListResult.
 */
class ForumListDefaultCallback implements RequestManager.ResponseCallback<CircleForumResult> {
    /**
     * The callback is looked up per reply, not captured at construction.
     */
    final ApiModel dispatcher;

    ForumListDefaultCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(CircleForumResult result) {
        // ForumListCallback sends the same CircleForumResult type to onForumListResult instead.
        dispatcher.callback.onMyForumListResult(result);
    }
}
