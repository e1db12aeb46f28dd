/*
 * Opens the post details screen for the tapped post card, passing its thread and forum ids.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.CirclePostListResult;

class PostCardsItemClickListener implements AdapterView.OnItemClickListener {

	final PostCardsListActivity activity;

	PostCardsItemClickListener(PostCardsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		// position 0 is the list header
		if (position > 0 && position - 1 < activity.postList.size()) {
			CirclePostListResult.PostList postCard = activity.postList.get(position - 1);
			if (postCard != null)
				PostDetailsActivity.start(activity,
						postCard.getTid(), postCard.getFid());
		}
	}

}
