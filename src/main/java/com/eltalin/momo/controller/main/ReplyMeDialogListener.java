package com.eltalin.momo.controller.main;

import com.eltalin.momo.controller.circle.ReplyMeActivity;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class ReplyMeDialogListener implements CustomDialogFragment.DialogActionListener {
    final CircleHomeFragment owner;

    ReplyMeDialogListener(CircleHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void cancel(String... param) {
    }

    @Override
    public void confirm(String... param) {
        // The first parameter is the selected item's tag; a call with no parameters throws, and an
        // unknown tag does nothing.
        String itemTag = param[0];
        if (itemTag.equals("reply_me")) {
            // Maps "reply_me" to 2, "my_reply" to 1 and "refer_mine" to 3.
            ReplyMeActivity.startActivity(owner.getActivity(), 2);
        } else if (itemTag.equals("my_reply")) {
            ReplyMeActivity.startActivity(owner.getActivity(), 1);
        } else if (itemTag.equals("refer_mine")) {
            ReplyMeActivity.startActivity(owner.getActivity(), 3);
        }
    }
}
