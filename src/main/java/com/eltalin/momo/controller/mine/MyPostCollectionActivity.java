/*
 * Lists the user's saved posts page by page. AlbumController loads a page of favorites and reports
 * to PostCollectionCallback, which passes the list to PostCollectionHandler. The handler appends
 * it to collections, the same list the adapter shows, then toggles the empty text and refreshes
 * the adapter.
 */
package com.eltalin.momo.controller.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.PostCollectionAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.PostCollectionResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的（帖子）收藏页面
 */
public class MyPostCollectionActivity extends BaseActivity {


	private static final int PAGE_SIZE = 10;
	private static final int MSG_LOAD_DONE = 1;
	private ListView listView;
	private PostCollectionAdapter collectionAdapter;
	/**
	 * Page number sent with each request, starting at 1; loadFirstPage sets it back to 1.
	 */
	int page = 1;
	List<PostCollectionResult.PostCollection> collections = new ArrayList<PostCollectionResult.PostCollection>();
	private EndlessScrollListener pager;
	private TextView emptyView;
	/**
	 * Built as a field, so its callback exists before onCreate sends the first request.
	 */
	private AlbumController collectionRequest = new AlbumController(new PostCollectionCallback());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_collection);
		customCommonActionBar("我的收藏");
		initViews();
		loadFirstPage();
	}

	private void initViews(){
		emptyView = (TextView) findViewById(R.id.post_collection_tv);
		listView = (ListView) findViewById(R.id.post_collection_list);
		collectionAdapter = new PostCollectionAdapter(this, collections, listView);
		listView.setAdapter(collectionAdapter);
		listView.setOnItemClickListener(new PostCollectionItemClickListener(this));
		pager = new EndlessScrollListener(collectionAdapter, listView, PAGE_SIZE, false, false);
		pager.setScrollListener(new MyPostCollectionPageSelectedListener(this));
	}

	private void loadFirstPage(){
		page = 1;
		// The pager state is reset together with the page number before page one is requested.
		pager.clearLoadedPages();
		requestPage();
	}

	final void requestPage(){
		collectionRequest.loadFavorites(page);
	}


	private class PostCollectionCallback extends UserCenterResultListener {

		@Override
		public void onFavorites(PostCollectionResult result) {
			// A null result adds nothing; a status other than 1 only shows the server message and
			// leaves the list as it is.
			if(result != null){
				if(result.getStatus() == 1){
					List<PostCollectionResult.PostCollection> favlist = result.getFavlist();
					// The callback may not run on the main thread, so the list change and UI
					// update go through the handler.
					handler.obtainMessage(MSG_LOAD_DONE, favlist).sendToTarget();
				}else{
					ToastUtil.showToast(result.getContent());
				}
			}
		}

	}

	private PostCollectionHandler handler = new PostCollectionHandler(this);

	static class PostCollectionHandler extends WeakHandler<MyPostCollectionActivity>{

		public PostCollectionHandler(MyPostCollectionActivity owner) {
			super(owner);
		}

		@Override
		protected void onMessage(MyPostCollectionActivity owner,
				Message msg) {
			switch (msg.what) {
			case MSG_LOAD_DONE:
				@SuppressWarnings("unchecked")
				List<PostCollectionResult.PostCollection> favlist = (List<PostCollectionResult.PostCollection>) msg.obj;
				if(favlist != null){
					// Each page is appended, and nothing here clears the list, so it grows as
					// pages arrive.
					owner.collections.addAll(favlist);
				}
				// The empty text shows only while no item has arrived at all, for example when the
				// first page is null or empty.
				if(owner.collections.isEmpty()){
					owner.emptyView.setVisibility(View.VISIBLE);
				}else{
					owner.emptyView.setVisibility(View.GONE);
				}
				owner.collectionAdapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}

	}

}
