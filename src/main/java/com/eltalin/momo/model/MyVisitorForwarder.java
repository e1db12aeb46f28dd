package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.MyVisitorResult;

/**
 * Relays a MyVisitorResult unchanged to the controller's callback to onMyVisitors.
 */
class MyVisitorForwarder implements RequestManager.ResponseCallback<MyVisitorResult> {
    final AlbumController outer;

    MyVisitorForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(MyVisitorResult result) {
        outer.callback.onMyVisitors(result);
    }
}
