/*
 * Long-pressing the invitation code copies the code to the system clipboard as plain text and
 * shows a toast saying it is copied and can be pasted into an input box.
 */
package com.eltalin.momo.controller.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.eltalin.momo.util.ToastUtil;

class InvitationCodeLongClickListener implements View.OnLongClickListener {
    final MyInvitationCodeActivity activity;

    InvitationCodeLongClickListener(MyInvitationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(activity.invitationCodeText.getText(), activity.invitationCodeText.getText()));
        ToastUtil.showToast("已复制，可以粘贴到输入框");
        // Returning false marks the long press as not consumed, so the view's other long-press
        // handling can still run.
        return false;
    }
}
