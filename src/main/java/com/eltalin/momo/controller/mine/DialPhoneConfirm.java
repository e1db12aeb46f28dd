/*
 * When confirmed, opens the phone dialer with a fixed service number filled in; cancel takes no
 * action.
 */
package com.eltalin.momo.controller.mine;

import android.content.Intent;
import android.net.Uri;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class DialPhoneConfirm implements CustomDialogFragment.DialogActionListener {
    final PersonalInfoActivity activity;

    DialPhoneConfirm(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... params) {
        // ACTION_DIAL only shows the number in the dialer and places no call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:4000-0000-00"));
        activity.startActivity(intent);
    }

    @Override
    public void cancel(String... params) {
        // do nothing
    }
}
