/*
 * Completes ChatServiceApi.deleteRecentContact: the StatusResult parsed by RequestManager goes
 * unchanged to the api listener's requestDeleteRecentContantResult method.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class DeleteRecentContactForwarder implements RequestManager.ResponseCallback<StatusResult> {
    final ChatServiceApi outer;

    DeleteRecentContactForwarder(ChatServiceApi outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(StatusResult result) {
        outer.listener.requestDeleteRecentContantResult(result);
    }
}
