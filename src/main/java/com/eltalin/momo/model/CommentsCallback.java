/*
 * Receives the parsed MoreCommentResult of a request and hands it unchanged to onComments on the
 * callback field of the ApiModel it holds.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.MoreCommentResult;

class CommentsCallback implements RequestManager.ResponseCallback<MoreCommentResult> {
    final ApiModel dispatcher;

    CommentsCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(MoreCommentResult result) {
        dispatcher.callback.onComments(result);
    }
}
