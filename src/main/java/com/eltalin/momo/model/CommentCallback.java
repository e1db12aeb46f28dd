/*
 * Forwards the StatusResult of VoicerModel.submitEvaluation unchanged to the listener's
 * requestCommentResult once RequestManager delivers the reply.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.StatusResult;

class CommentCallback implements RequestManager.ResponseCallback<StatusResult> {
    final VoicerModel model;

    CommentCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(StatusResult result) {
        model.listener.requestCommentResult(result);
    }
}
