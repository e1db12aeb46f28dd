/*
 * Opens the thread details for a tapped reply in the reply-me list, using the reply's tid.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.ReplyMeResult;

/**
 * ReplyMe item listener.
 */
class ReplyMeItemClickListener implements AdapterView.OnItemClickListener {

    final ReplyMeActivity activity;

    ReplyMeItemClickListener(ReplyMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes replies directly with no offset, and null entries are ignored.
        ReplyMeResult.ReplymeInfo info = activity.replies.get(position);
        if (info != null) {
            PostDetailsActivity.start(activity, info.getTid());//查看主题详情
        }
    }

}
