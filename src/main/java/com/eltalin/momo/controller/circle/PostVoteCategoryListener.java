/*
 * Applies a category chosen in the vote editor's expandable list: reads the thread info at the
 * group and child indexes, stores its fid and name on the activity, shows the name as the title
 * and toggles the choose button.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.adapter.ExpandListPostTypeAdapter;
import com.eltalin.momo.model.entry.ChooseTypeResult;

/**
 * Handles category click
 */
class PostVoteCategoryListener implements ExpandListPostTypeAdapter.ChildClickListener {

    final PostVoteActivity activity;

    PostVoteCategoryListener(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        ChooseTypeResult.ThreadInfo info = activity.threadGroups.get(groupPosition).get(childPosition);
        activity.fid = info.getFid();
        activity.fname = info.getName();
        activity.titleText.setText(activity.fname);
        activity.toggleChooseButton(activity.chooseTypeButton);
    }

}
