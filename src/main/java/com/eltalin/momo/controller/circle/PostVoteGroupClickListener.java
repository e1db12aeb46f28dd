/*
 * Blocks group clicks in the vote category list: returning true consumes the event, so tapping a
 * group never expands or collapses it.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Disable parent click
 */
class PostVoteGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final PostVoteActivity.ActivityMessageHandler owner;

    PostVoteGroupClickListener(PostVoteActivity.ActivityMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;//不能触发
    }

}
