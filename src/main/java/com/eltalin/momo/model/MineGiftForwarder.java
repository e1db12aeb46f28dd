package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.MineGiftResult;

/**
 * Relays a MineGiftResult unchanged to the controller's callback to onGifts.
 */
class MineGiftForwarder implements RequestManager.ResponseCallback<MineGiftResult> {
    final AlbumController outer;

    MineGiftForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(MineGiftResult result) {
        outer.callback.onGifts(result);
    }
}
