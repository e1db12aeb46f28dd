/*
 * Logs the status and content of a StatusResult from RequestManager at debug level with LitePal's
 * LogUtil, then passes the same result to the ApiModel callback's onStatusF.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.model.entry.StatusResult;

import com.eltalin.momo.misc.RequestManager;

import org.litepal.util.LogUtil;

class ClearStatusCallback implements RequestManager.ResponseCallback<StatusResult> {
    final ApiModel dispatcher;
    ClearStatusCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(StatusResult result) {
        // A null result throws here, before onStatusF is reached.
        LogUtil.d("清楚状态 = " + result.getStatus() + ", 清除提示" + result.getContent());
        dispatcher.callback.onStatusF(result);
    }
}
