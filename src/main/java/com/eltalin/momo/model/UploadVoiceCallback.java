package com.eltalin.momo.model;

import com.eltalin.momo.model.entry.UploadImageResult;

import org.litepal.util.LogUtil;

/**
 * Logs the raw response, parses it and forwards it as a voice result.
 */
class UploadVoiceCallback implements com.b.a.r.d<String> {
    final ApiModel dispatcher;

    UploadVoiceCallback(ApiModel dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void a(String result){
        LogUtil.d("uploadvoice == " + result);
        // Voice uploads parse into the same result type as image uploads.
        UploadImageResult voiceResult = new com.d.a.r().d().i().a(result, new UploadVoiceTypeToken(this).b());
        dispatcher.callback.onUploadVoice(voiceResult);
    }
}
