/*
 * Attached by updateSuggestion; passes its StatusResult to onSuggestionUpdated, unlike the
 * location and affective edits, which end in onStatus.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class SuggestionCallback implements RequestManager.ResponseCallback<StatusResult> {
    final AlbumController owner;

    SuggestionCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.callback.onSuggestionUpdated(result);
    }
}
