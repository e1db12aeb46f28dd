/*
 * Given to RequestManager as a response callback, it keeps the AlbumController from construction
 * and passes the parsed MakeMoneyPageResult through that controller's callback field at response
 * time.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.MakeMoneyPageResult;

/**
 * Relays a MakeMoneyPageResult unchanged to the controller's callback to onMakeMoneyPage.
 */
class MakeMoneyPageForwarder implements RequestManager.ResponseCallback<MakeMoneyPageResult> {
    final AlbumController outer;

    MakeMoneyPageForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(MakeMoneyPageResult result) {
        outer.callback.onMakeMoneyPage(result);
    }
}
