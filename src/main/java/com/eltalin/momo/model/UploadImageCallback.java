package com.eltalin.momo.model;

import com.eltalin.momo.model.entry.UploadImageResult;

import org.litepal.util.LogUtil;

/**
 * Logs the raw upload response, parses it and forwards it to the dispatcher.
 */
class UploadImageCallback implements com.b.a.r.d<String> {

    final ApiModel dispatcher;

    UploadImageCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void a(String result) {
        LogUtil.d("uploadimage == " + result);
        // The type token supplies the generic result type for parsing the raw string.
        UploadImageResult uploadImageResult = new com.d.a.r().d().i().a(result, new UploadImageTypeToken(this).b());
        dispatcher.callback.onUploadImage(uploadImageResult);
    }
}
