/*
 * Sets the reply target of the comment box when a row in the comment detail list is tapped. The
 * header row targets the thread itself, using the ids in activity.commentInfo. Any other row
 * targets that reply. The CommentTag built is stored on the activity and also as the edit box's
 * tag.
 */
package com.eltalin.momo.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.MoreCommentResult;

class CommentReplyClickListener implements AdapterView.OnItemClickListener {

	final CircleCommentDetailsActivity activity;

	CommentReplyClickListener(CircleCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		// position 0 is the header: reply to the thread author
		if (position <= 0) {
			activity.commentTag = activity.new CommentTag(
					activity.commentInfo.getFid(),
					activity.commentInfo.getTid(),
					activity.commentInfo.getPids(),
					activity.commentInfo.getSpid());
			activity.commentEdit.setHint("回复楼主:");
			activity.commentEdit.setTag(activity.commentTag);
		} else {
			// Reply rows are shifted by one for the header, so position 3 reads comments.get(2);
			// the forum id still comes from the thread's commentInfo.
			MoreCommentResult.CommentInfo info = activity.comments.get(position - 1);
			activity.commentEdit.setHint("回复" + info.getAuthor());
			activity.commentTag = activity.new CommentTag(
					activity.commentInfo.getFid(), info.getTid(),
					info.getPids(), info.getSpid());
			// Only a reply target clears the typed text; choosing the header keeps it.
			activity.commentEdit.setText("");
			activity.commentEdit.setTag(activity.commentTag);
		}

	}

}
