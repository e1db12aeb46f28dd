/*
 * Forwards the parsed MyReplyResult unchanged to onMyReplyResult on the listener of the
 * CircleDataModel it was built with.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.MyReplyResult;

class MyReplyCallback implements RequestManager.ResponseCallback<MyReplyResult> {
    final CircleDataModel model;

    MyReplyCallback(CircleDataModel model) {
        this.model = model;
    }

    @Override
    public void onResult(MyReplyResult result) {
        model.listener.onMyReplyResult(result);
    }
}
