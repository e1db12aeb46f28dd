/*
 * Opens the password lock screen from the privacy protection page, passing mode 1 when
 * SystemConfig has no stored lock number and mode 3 otherwise.
 */
package com.eltalin.momo.controller.mine;

import android.view.View;

import com.eltalin.momo.preference.SystemConfig;

class PrivacyProtectClickListener implements View.OnClickListener {
    final MyPrivacyProtectActivity activity;

    PrivacyProtectClickListener(MyPrivacyProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only a null value counts as unset, so any stored string, even an empty one, leads to
        // mode 3.
        if (SystemConfig.getInstance().getPasswordLocknum() == null) {
            MyPasswordLock.start(activity, 1);
            return;
        }
        MyPasswordLock.start(activity, 3);
    }
}
