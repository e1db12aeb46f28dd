package com.eltalin.momo.controller.mine;

import android.view.View;

/**
 * Saves the signature text.
 */
class SignatureSaveClickListener implements View.OnClickListener {
    final SignatureActivity activity;

    SignatureSaveClickListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String content = activity.input.getText().toString();
        // Empty text is sent as "-1", so the model never receives an empty signature.
        if (content == null || content.isEmpty()) {
            content = "-1";
        }
        activity.dataLoader.updateSuggestion(content);
    }
}
