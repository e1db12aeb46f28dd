/*
 * Completes ChatServiceApi.addRecentContact: the StatusResult parsed by RequestManager goes to the
 * api's listener through requestAddRecentContantResult, with no check or change.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class AddRecentContactForwarder implements RequestManager.ResponseCallback<StatusResult> {
    final ChatServiceApi outer;

    AddRecentContactForwarder(ChatServiceApi outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(StatusResult result) {
        outer.listener.requestAddRecentContantResult(result);
    }
}
