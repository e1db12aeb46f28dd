/*
 * Opens the post details screen for a tapped entry in the post collection list, using the entry's
 * thread id.
 */
package com.eltalin.momo.controller.mine;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.controller.circle.PostDetailsActivity;
import com.eltalin.momo.model.entry.PostCollectionResult;

class PostCollectionItemClickListener implements AdapterView.OnItemClickListener {
    final MyPostCollectionActivity activity;

    PostCollectionItemClickListener(MyPostCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is used directly as the collections index, with no header offset as
        // in the personal posts list.
        PostCollectionResult.PostCollection collection = activity.collections.get(position);
        PostDetailsActivity.start(activity, collection.getTid());
    }
}
