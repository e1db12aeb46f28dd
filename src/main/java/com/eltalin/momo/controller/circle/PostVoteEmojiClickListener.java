/*
 * Inserts the emoji for a tapped grid cell into the vote editor's content field, using the grid
 * position directly as the emoji index.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.util.EmojiResources;

/**
 * Handles listener on grid view
 */
class PostVoteEmojiClickListener implements AdapterView.OnItemClickListener {

    final PostVoteActivity activity;

    PostVoteEmojiClickListener(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = EmojiResources.getEmojiName(position);
        activity.contentEdit.insertEmoji(path);
    }

}
