package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

/**
 * Passes the reply to a report of a single reply to onReport.
 */
class MiscReportCallback implements RequestManager.ResponseCallback<StatusResult> {
    final ApiModel dispatcher;

    MiscReportCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(StatusResult result) {
        // ReportCallback sends the same StatusResult type to onActionStatus instead.
        dispatcher.callback.onReport(result);
    }
}
