/*
 * Passes the parsed CvSystemMessageResult as is to requestCvSystemMessageResult on the listener
 * field of the VoicerModel it was built with; no checks happen here.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CvSystemMessageResult;

class CvSystemMessageCallback implements RequestManager.ResponseCallback<CvSystemMessageResult> {
    final VoicerModel model;

    CvSystemMessageCallback(VoicerModel model) {
        this.model = model;
    }

    @Override
    public void onResult(CvSystemMessageResult result) {
        model.listener.requestCvSystemMessageResult(result);
    }
}
