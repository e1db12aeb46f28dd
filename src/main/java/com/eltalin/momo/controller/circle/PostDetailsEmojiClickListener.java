/*
 * Inserts the emoji named for a tapped grid cell into the post details comment input; the cell
 * position serves as the emoji index.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.util.EmojiResources;

/**
 * Sets listener for the emoji grid.
 */
class PostDetailsEmojiClickListener implements AdapterView.OnItemClickListener {

    final PostDetailsActivity activity;

    PostDetailsEmojiClickListener(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = EmojiResources.getEmojiName(position);
        activity.commentInput.insertEmoji(name);
    }

}
