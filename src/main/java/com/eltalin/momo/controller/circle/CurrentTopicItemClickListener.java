/*
 * Opens the post details screen for a tapped post in the current-topic list, passing the post's
 * tid and fid.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.CirclePostListResult;

/**
 * Listener for item click
 */
class CurrentTopicItemClickListener implements AdapterView.OnItemClickListener {

    final CurrentTopicActivity activity;

    CurrentTopicItemClickListener(CurrentTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and each other position maps to postList index position minus one,
        // e.g. position 3 opens postList[2]; positions past the list end are ignored.
        if (position > 0 && (position - 1) < activity.postList.size()) {
            CirclePostListResult.PostList post = activity.postList.get(position - 1);
            // Null entries in the list are skipped.
            if (post != null) {
                PostDetailsActivity.start(activity, post.getTid(), post.getFid());
            }
        }
    }

}
