/*
 * Passes a StatusResult reply to the onStatus method of the callback field held by the given
 * ApiModel, with no change.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class UpdateNicknameCallback implements RequestManager.ResponseCallback<StatusResult> {
    final ApiModel delegate;

    UpdateNicknameCallback(ApiModel apiModel) {
        this.delegate = apiModel;
    }

    @Override
    public void onResult(StatusResult result) {
        delegate.callback.onStatus(result);
    }
}
