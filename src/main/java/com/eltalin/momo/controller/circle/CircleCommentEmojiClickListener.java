/*
 * Turns a tap on an emoji grid cell into an emoji inserted into the comment editor of the comment
 * details screen.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.util.EmojiResources;

/**
 * Handles item click listener
 */
class CircleCommentEmojiClickListener implements AdapterView.OnItemClickListener {

    final CircleCommentDetailsActivity activity;

    CircleCommentEmojiClickListener(CircleCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position is used directly as the emoji index, so the grid order has to match
        // the EmojiResources order.
        String name = EmojiResources.getEmojiName(position);
        activity.commentEdit.insertEmoji(name);
    }

}
