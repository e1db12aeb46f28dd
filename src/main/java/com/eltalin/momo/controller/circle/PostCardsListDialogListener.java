/*
 * Handles the create-post choice dialog on the post cards list: the confirmed tag selects either
 * the normal post editor or the vote editor, and both are opened with the activity's fid and theme
 * name.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.preference.UserConfig;

/**
 * PostCardsListActivity listener for Dialog
 */
class PostCardsListDialogListener implements CustomDialogFragment.DialogActionListener {

    final PostCardsListActivity activity;

    PostCardsListDialogListener(PostCardsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel(String... values) {

    }

    @Override
    public void confirm(String... values) {
        // Nothing happens when no value arrives or the login-completion check fails; the length
        // check comes first, so values[0] can be read below.
        if (values.length >= 1 && UserConfig.getInstance().checkLoginCompletion(activity)) {
            // Both editors need the theme name, so a missing theme info or name aborts silently,
            // and unknown tags also do nothing.
            if (activity.themeInfo != null && activity.themeInfo.getName() != null) {
                if ("event_post".equals(values[0])) {
                    PostActivity.launchPost(activity, activity.fid, activity.themeInfo.getName(), 1);
                } else if ("event_vote".equals(values[0])) {
                    PostVoteActivity.start(activity, activity.fid, activity.themeInfo.getName(), 1);
                }
            }
        }
    }

}
