/*
 * Click listener that closes the invitation-rule read-me screen by finishing its activity.
 */
package com.eltalin.momo.controller.mine;

import android.view.View;

class ReadmeInvitateRuleCloseListener implements View.OnClickListener {
    final ReadmeInvitateRule activity;

    ReadmeInvitateRuleCloseListener(ReadmeInvitateRule activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
