/*
 * Adjusts the current-topic dialog before it shows: gives the "event_post" entry a send-topic icon
 * above its text and a new label.
 */
package com.eltalin.momo.controller.circle;

import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class CurrentTopicDialogTextListener implements CustomDialogFragment.CustomTextCallback {
    final CurrentTopicActivity activity;

    CurrentTopicDialogTextListener(CurrentTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> viewHashMap) {
        // If the map has no such key, the dialog is left unchanged.
        TextView post = viewHashMap.get("event_post");
        if (post != null) {
            post.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.community_post_send_topic, 0, 0);
            post.setText("参与话题");
        }
    }
}
