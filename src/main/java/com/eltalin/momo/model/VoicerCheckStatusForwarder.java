package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.VoicerCheckStatusResult;

/**
 * Relays a VoicerCheckStatusResult unchanged to the controller's callback through the handleResult
 * overload for that type.
 */
class VoicerCheckStatusForwarder implements RequestManager.ResponseCallback<VoicerCheckStatusResult> {
    final AlbumController outer;

    VoicerCheckStatusForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(VoicerCheckStatusResult result) {
        outer.callback.handleResult(result);
    }
}
