/*
 * Attached by sendFeedback; passes the StatusResult unchanged to the controller's onFeedbackSent
 * handler, separate from the general onStatus.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class FeedbackCallback implements RequestManager.ResponseCallback<StatusResult> {
    final AlbumController owner;

    FeedbackCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.callback.onFeedbackSent(result);
    }
}
