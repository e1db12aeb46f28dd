/*
 * Toggles the forum type list of the post editor when any child row is tapped. Returning true
 * marks the click as handled.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;
import android.widget.ExpandableListView;

class PostChildClickListener implements ExpandableListView.OnChildClickListener {

	final PostActivity postActivity;

	PostChildClickListener(PostActivity postActivity) {
		this.postActivity = postActivity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
								int groupPosition, int childPosition, long id) {
		postActivity.toggleTypeList(postActivity.chooseTypeButton);
		return true;
	}

}
