/*
 * Recomputes the selected fans and the counter text whenever a selection in the fans adapter
 * changes.
 */
package com.eltalin.momo.controller.circle;

import com.eltalin.momo.adapter.MyFansAdapter;
import com.eltalin.momo.model.entry.MyFansResult;

class FansSelectionListener implements MyFansAdapter.OnSelectionChangedListener {

	final PostCarderActivity activity;

	FansSelectionListener(PostCarderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectionChanged() {
		// The list is rebuilt from the selection flags each time, so a deselected fan drops out
		// with no separate removal step.
		activity.selectedFans.clear();
		for (MyFansResult.WeiboInfo tag : activity.fansList) {
			if (tag.isSelected())
				activity.selectedFans.add(tag);
		}
		// The denominator is the list size capped at 10: 4 picked of 25 fans reads "(4/10)", of 6
		// fans "(4/6)".
		int num = 10;
		if (activity.fansList.size() > 10)
			num = 10;
		else
			num = activity.fansList.size();
		activity.percentText.setText("(" + activity.selectedFans.size() + "/"
				+ num + ")");
	}

}
