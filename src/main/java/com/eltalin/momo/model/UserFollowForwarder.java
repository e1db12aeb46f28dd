package com.eltalin.momo.model;

import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.StatusResult;

/**
 * Hands the follow and unfollow replies of a CircleDataModel's user requests to its callback.
 */
class UserFollowForwarder extends UserCenterResultListener {
    final CircleDataModel model;

    UserFollowForwarder(CircleDataModel model) {
        this.model = model;
    }

    @Override
    public void onFollowed(StatusResult result) {
        model.listener.onStatusResult(result);
    }

    /**
     * Both follow replies land in onStatusResult, so the listener cannot tell an onFollowed reply
     * from an onFollowStatus reply.
     */
    @Override
    public void onFollowStatus(StatusResult result) {
        model.listener.onStatusResult(result);
    }
}
