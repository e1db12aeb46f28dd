/*
 * Holds an ApiModel rather than an AlbumController, and passes each StatusResult unchanged to the
 * onPraiseResult method of that model's callback field.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class UnrecommendThreadCallback implements RequestManager.ResponseCallback<StatusResult> {
    final ApiModel owner;

    UnrecommendThreadCallback(ApiModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.callback.onPraiseResult(result);
    }
}
