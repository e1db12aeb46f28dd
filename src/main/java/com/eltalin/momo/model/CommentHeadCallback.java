/*
 * Routes the MoreCommentHeadResult reply through the ApiModel's callback field to onCommentHead,
 * so any ApiModel subclass can use it.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.MoreCommentHeadResult;

class CommentHeadCallback implements RequestManager.ResponseCallback<MoreCommentHeadResult> {
    final ApiModel dispatcher;

    CommentHeadCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(MoreCommentHeadResult result) {
        dispatcher.callback.onCommentHead(result);
    }
}
