/*
 * Applies a forum chosen in the type list. It records the forum's fid and name on the post editor,
 * shows the name as the title and toggles the list.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.adapter.ExpandListPostTypeAdapter;
import com.eltalin.momo.model.entry.ChooseTypeResult;

import java.util.List;

class ThreadSelectListener implements ExpandListPostTypeAdapter.ChildClickListener {

	final PostActivity postActivity;

	ThreadSelectListener(PostActivity postActivity) {
		this.postActivity = postActivity;
	}

	@Override
	public void onChildClick(int groupPosition, int childPosition) {
		// typeData holds one list per group. The entry at childPosition must be a ThreadInfo, or
		// the cast throws.
		ChooseTypeResult.ThreadInfo threadInfo = (ChooseTypeResult.ThreadInfo) ((List) postActivity.typeData
				.get(groupPosition)).get(childPosition);
		postActivity.PostFid = threadInfo.getFid();
		postActivity.forumName = threadInfo.getName();
		postActivity.titleView.setText(postActivity.forumName);
		postActivity.toggleTypeList(postActivity.chooseTypeButton);
	}

}
