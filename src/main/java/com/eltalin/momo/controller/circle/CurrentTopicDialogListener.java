/*
 * Handles the confirm button of the current-topic dialog. Once login is complete and the topic has
 * a name, it opens the post editor or the vote editor for this topic, with 2 as the last argument.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.preference.UserConfig;

class CurrentTopicDialogListener implements CustomDialogFragment.DialogActionListener {
    final CurrentTopicActivity activity;

    CurrentTopicDialogListener(CurrentTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... keys) {
        // An empty key list has nothing to match, so keys[0] is read only after this check.
        if (keys.length < 1) {
            return;
        }
        if (UserConfig.getInstance().checkLoginCompletion(activity)) {
            if (activity.themeInfo != null) {
                if (activity.themeInfo.getName() != null) {
                    // Keys other than these two do nothing.
                    if ("event_post".equals(keys[0])) {
                        PostActivity.launchPost(activity,
                                activity.topicId, activity.themeInfo.getName(), 2);
                    } else if ("event_vote".equals(keys[0])) {
                        PostVoteActivity.start(activity, activity.topicId, activity.themeInfo.getName(), 2);
                    }
                }
            }
        }
    }

    @Override
    public void cancel(String... keys) {

    }
}
