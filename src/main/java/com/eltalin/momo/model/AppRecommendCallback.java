/*
 * Attached by loadAppRecommendations; passes the parsed AppRecommendationResult unchanged to the
 * controller's onAppRecommendations handler when the response arrives.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.AppRecommendationResult;

class AppRecommendCallback implements RequestManager.ResponseCallback<AppRecommendationResult> {
    final AlbumController owner;

    AppRecommendCallback(AlbumController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(AppRecommendationResult result) {
        owner.callback.onAppRecommendations(result);
    }
}
