/*
 * Passes a ReplyMeResult to onReplyMe on the callback field of the ApiModel it holds; unlike its
 * siblings here, it is built from an ApiModel.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.ReplyMeResult;

class ReplyMeCallback implements RequestManager.ResponseCallback<ReplyMeResult> {

    final ApiModel callback;

    ReplyMeCallback(ApiModel callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(ReplyMeResult result) {
        callback.callback.onReplyMe(result);
    }
}
