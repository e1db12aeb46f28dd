/*
 * Opens the phone dialer with the customer-service number when its dialog is confirmed; cancel
 * does nothing.
 */
package com.eltalin.momo.controller.login;

import android.content.Intent;
import android.net.Uri;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class DialServiceCallback implements CustomDialogFragment.DialogActionListener {
    final LoginCheckPhoneActivity activity;

    DialServiceCallback(LoginCheckPhoneActivity loginCheckPhoneActivity) {
        activity = loginCheckPhoneActivity;
    }

    @Override
    public void confirm(String... args) {
        // ACTION_DIAL only shows the dialer with the number filled in. The user still places the
        // call, so no call permission is needed.
        Intent phoneIntent = new Intent("android.intent.action.DIAL");
        phoneIntent.setData(Uri.parse("tel:4000-0000-00"));
        activity.startActivity(phoneIntent);
    }

    @Override
    public void cancel(String... args) {

    }
}
