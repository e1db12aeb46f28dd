/*
 * Keeps the AlbumController passed to its constructor and looks up that controller's callback only
 * inside onResult, so it uses whatever callback is set when the VoicerCheckStatusResult arrives.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.VoicerCheckStatusResult;

/**
 * Relays a VoicerCheckStatusResult unchanged to the controller's callback to onAuthStatus.
 */
class VoicerCheckStatusForwarder implements RequestManager.ResponseCallback<VoicerCheckStatusResult> {
    final AlbumController outer;

    VoicerCheckStatusForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(VoicerCheckStatusResult result) {
        outer.callback.onAuthStatus(result);
    }
}
