package com.eltalin.momo.controller.voicer;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.util.EmojiResources;

/**
 * OnItemClickListener for the emotion grid: inserts the tapped emotion
 * into the chat input.
 */
class ItemSelectListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    ItemSelectListener(ChatActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The grid position picks the emoji, so grid order must match the order of EmojiResources.
        String emotionStr = EmojiResources.getEmojiName(i);
        activity.inputEditText.insertEmoji(emotionStr);
    }
}
