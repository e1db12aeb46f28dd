/*
 * Fills a custom dialog's text view, keyed "notify_message", with the message given at
 * construction.
 */
package com.eltalin.momo.controller.mall;

import android.widget.TextView;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class NotifyMessageTextCallback implements CustomDialogFragment.CustomTextCallback
{
    private final String message;

    NotifyMessageTextCallback(String message)
    {
        this.message = message;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> textViews)
    {
        // The map must hold that key; a missing entry yields null and the setText call then
        // throws.
        TextView textView = textViews.get("notify_message");
        textView.setText(message);
    }
}
