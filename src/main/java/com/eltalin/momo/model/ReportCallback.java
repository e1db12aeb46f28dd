package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

/**
 * Passes the reply to a report of a whole thread (or user) to onActionStatus.
 */
class ReportCallback implements RequestManager.ResponseCallback<StatusResult> {
    final ApiModel dispatcher;

    ReportCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(StatusResult result) {
        // MiscReportCallback handles single-reply reports with the same StatusResult type but
        // calls onReport instead.
        dispatcher.callback.onActionStatus(result);
    }
}
