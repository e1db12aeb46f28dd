/*
 * Lists the user's saved posts. onCreate sets the title, builds an adapter over the favorites list
 * plus a ListPager with page size 10, then requests the current page from the FocusPresenter. A
 * successful reply passes the favlist through MSG_LOAD_DONE to FavoriteHandler. The handler
 * appends it to favorites, switches the empty view and notifies the adapter.
 */
package com.eltalin.xys.controller.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.PostCollectionAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.data.ListPager;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.model.entry.PostCollectionResult;
import com.eltalin.xys.model.entry.PostCollectionResult.PostCollection;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-帖子收藏
 * 
 */
public class MyPostCollectionActivity extends BaseActivity {

	private static final int PAGE_SIZE = 10;

	private static final int MSG_LOAD_DONE = 1;

	private ListView listView;
	private PostCollectionAdapter adapter;
	private ListPager pageLoader;
	private TextView emptyView;

	private String titleText;

	/**
	 * Page number sent with each request; reload sets it back to 1.
	 */
	int page = 1;
	/**
	 * The adapter is given this same list instance, so appending to it and calling
	 * notifyDataSetChanged updates the ListView.
	 */
	List<PostCollection> favorites = new ArrayList<PostCollection>();

	private FocusPresenter resultLoader = new FocusPresenter(new FavoriteCallback());
	private FavoriteHandler handler = new FavoriteHandler(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_post_collection);

		titleText = getResources().getString(R.string.activity_my_post_collection_title);
		customCommonActionBar(titleText);

		initViews();
		reload();
	}

	private void initViews() {
		emptyView = (TextView) findViewById(R.id.post_collection_tv);
		listView = (ListView) findViewById(R.id.post_collection_list);
		adapter = new PostCollectionAdapter(this, favorites);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PostCollectionItemClickListener(this));

		pageLoader = new ListPager(adapter, listView, PAGE_SIZE, false, false);
		pageLoader.setOnLoadListener(new PostCollectionLoadListener(this));
	}

	private void reload() {
		// The page is reset before loadPage so the request asks for the first page.
		page = 1;
		pageLoader.reset();
		loadPage();
	}

	final void loadPage() {
		resultLoader.requestPostCollections(page);
	}

	private class FavoriteCallback extends ResultCallback {
		@Override
		public void onPostCollection(PostCollectionResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.show(result.getContent());
				} else {
					List<PostCollection> favlist = result.getFavlist();
					// The list travels in msg.obj. A non-1 status only toasts, and a null result
					// is ignored.
					handler.obtainMessage(MSG_LOAD_DONE, favlist).sendToTarget();
				}
			}
		}
		
	}

	static class FavoriteHandler extends WeakActivityHandler<MyPostCollectionActivity> {

		public FavoriteHandler(MyPostCollectionActivity target) {
			super(target);
		}

		@Override
		protected void handleMessage(MyPostCollectionActivity target, Message msg) {
			switch (msg.what) {
			case MSG_LOAD_DONE:
				@SuppressWarnings("unchecked")
				List<PostCollection> favlist = (List<PostCollection>) msg.obj;
				// A null list appends nothing but still updates the empty view, so an empty first
				// reply shows emptyView.
				if (favlist != null) {
					target.favorites.addAll(favlist);
				}
				if (target.favorites.isEmpty()) {
					target.emptyView.setVisibility(View.VISIBLE);
				} else {
					target.emptyView.setVisibility(View.GONE);
				}
				target.adapter.notifyDataSetChanged();
				break;
			}
		}
	}
}
