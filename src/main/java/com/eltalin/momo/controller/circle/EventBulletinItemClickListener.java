/*
 * Opens the details screen for the tapped bulletin post, passing its thread id and forum id.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.CirclePostListResult;

class EventBulletinItemClickListener implements AdapterView.OnItemClickListener {
    final EventBulletinActivity activity;

    EventBulletinItemClickListener(EventBulletinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Row 0 has no post, so row p maps to postList index p - 1. Tapping row 3 opens
        // postList.get(2), and rows out of range are ignored.
        if (position > 0 && position - 1 < activity.postList.size()) {
            CirclePostListResult.PostList postList = activity.postList.get(position - 1);
            if (postList != null) {
                PostDetailsActivity.start(activity, postList.getTid(), postList.getFid());
            }
        }
    }
}
