/*
 * Looks up the emoji name for the tapped grid index through EmojiResources and inserts it into the
 * post content editor.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.util.EmojiResources;

class PostItemClickListener implements AdapterView.OnItemClickListener {
    final PostActivity activity;

    PostItemClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String emojiName = EmojiResources.getEmojiName(i);
        activity.contentEdit.insertEmoji(emojiName);
    }
}
