package com.eltalin.xys.controller.circle;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row taps of the reply list. A reply row carries no post or forum id (MyReplyInfo holds only
 * texts), so there is no screen to open and a tap does nothing.
 */
class ReplyItemClickListener implements AdapterView.OnItemClickListener {

    final MineReplyActivity activity;

    ReplyItemClickListener(MineReplyActivity activity) {
        this.activity = activity;
    }

    /**
     * Every row is ignored, whatever its position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
