/*
 * Toggles the vote editor's choose-type button on every child-row click; returning true marks the
 * click as handled so default processing stops.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Handles child click -> toggles the choose button
 */
class PostVoteChildClickListener implements ExpandableListView.OnChildClickListener {

    final PostVoteActivity activity;

    PostVoteChildClickListener(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        activity.toggleChooseButton(activity.chooseTypeButton);
        return true;
    }
}
