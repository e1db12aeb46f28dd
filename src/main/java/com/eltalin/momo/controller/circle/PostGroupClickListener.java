/*
 * Swallows clicks on group headers. Returning true tells ExpandableListView the click is handled,
 * so it does not expand or collapse the group itself.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;
import android.widget.ExpandableListView;

class PostGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final PostActivity.PostHandler postGroup;

	PostGroupClickListener(PostActivity.PostHandler postHandler) {
		this.postGroup = postHandler;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}

}
