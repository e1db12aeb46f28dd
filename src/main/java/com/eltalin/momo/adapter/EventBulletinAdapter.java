package com.eltalin.momo.adapter;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.model.entry.CirclePostListResult.PostList;

import java.util.List;

/**
 * 活动公告列表适配器: the topic rows of CurrentTopicAdapter, whose play and praise taps go to a
 * BulletinItemActionListener; avatar taps are not handled on bulletin rows.
 */
public class EventBulletinAdapter extends CurrentTopicAdapter {

	public EventBulletinAdapter(Context context, List<PostList> posts, ListView listView) {
		super(context, posts, listView);
	}

	/**
	 * Replaces any listener set before. The listener must not be null: it is first used when a
	 * praise or play tap arrives.
	 */
	public void setListener(final BulletinItemActionListener listener) {
		setListener(new TopicActionListener() {
			@Override
			public boolean onPraiseClick(int postId, TextView view) {
				return listener.onPraiseClick(postId, view);
			}

			@Override
			public void onPlayClick(int index) {
				listener.onPlayClick(index);
			}

			@Override
			public void onAvatarClick(int userId) {
			}
		});
	}

	public interface BulletinItemActionListener {

		public boolean onPraiseClick(int postId, TextView view);

		public void onPlayClick(int index);
	}
}
