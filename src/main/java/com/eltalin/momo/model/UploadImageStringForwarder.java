package com.eltalin.momo.model;

import com.eltalin.momo.model.entry.UploadImageResult;

/**
 * Receives the raw response text and turns it into an UploadImageResult before handing it to the
 * controller's callback.
 */
class UploadImageStringForwarder implements com.b.a.r.d<String> {
    final AlbumController outer;

    UploadImageStringForwarder(AlbumController outer) {
        this.outer = outer;
    }

    @Override
    public void a(String response) {
        // An anonymous-style subclass keeps the generic type UploadImageResult, which the parser
        // needs at runtime.
        final com.d.a.c.a_2<UploadImageResult> upInfoTypeToken = new UploadImageTypeToken3(this);
        // Whatever the parser returns, including null, is passed on to the callback without a
        // check.
        final UploadImageResult result = (UploadImageResult) new com.d.a.r().d().i().a(response, upInfoTypeToken.b());
        outer.callback.handleResult(result);
    }
}
