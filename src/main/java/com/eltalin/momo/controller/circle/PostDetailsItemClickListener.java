/*
 * Opens the comment details screen for a tapped floor in the post details list, passing the floor
 * number, pid, author id and the activity's forum id.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.CircleDetailListResult;

/**
 * Item click listener
 */
class PostDetailsItemClickListener implements AdapterView.OnItemClickListener {

    final PostDetailsActivity activity;

    PostDetailsItemClickListener(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and the others map to threadList[position - 1], so position 1
        // opens the first floor; positions past the list end are ignored.
        if (position >= 1 && activity.threadList.size() > (position - 1)) {
            CircleDetailListResult.FthreadInfo data = activity.threadList.get(position - 1);
            CircleCommentDetailsActivity.start(activity, data.getLcnumber(), data.getPid(), data.getAuthorid(), activity.forumId);
        }
    }

}
