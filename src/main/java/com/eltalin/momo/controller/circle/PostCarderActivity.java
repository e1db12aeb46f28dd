/*
 * Lets the user choose fans to @ from a paged list, starting from the set passed by launch under
 * "choosedLists". Each page reply in FansResultCallback marks fans whose UidRel matches a selected
 * one, appends them to fansList and messages CarderHandler, which refreshes the counts and the
 * adapter. Confirm returns selectedFans under "ats" with RESULT_OK; back returns RESULT_CANCELED.
 */
package com.eltalin.momo.controller.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.MyFansAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.MyFansResult;
import com.eltalin.momo.model.entry.MyFansResult.WeiboInfo;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.litepal.util.LogUtil;

public class PostCarderActivity extends BaseActivity implements OnClickListener {

	/**
	 * PostActivity checks for this code in onActivityResult to read the returned selection.
	 */
	public static final int REQUEST_CHOOSE_FANS = 9029;
	private static final int MSG_UPDATE_COUNT = 1;
	private static final int PAGE_SIZE = 10;

	private ListView listView;
	TextView percentText;
	private TextView attentionCountText;
	SwipeRefreshLayout refreshLayout;
	private MyFansAdapter fansAdapter;
	private EndlessScrollListener loadMorePager;

	int currentPage = 1;
	private int totalFans;
	/**
	 * Starts from the caller's set; adapter selection changes reach it through
	 * FansSelectionListener.
	 */
	HashSet<WeiboInfo> selectedFans = new HashSet<WeiboInfo>();
	List<WeiboInfo> fansList = new ArrayList<WeiboInfo>();
	private AlbumController fansRequest = new AlbumController(new FansResultCallback());
	private CarderHandler handler = new CarderHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_postcarder);
		HashSet<WeiboInfo> selectedSet = (HashSet<WeiboInfo>) getIntent().getSerializableExtra("choosedLists");
		if (selectedSet != null) {
			selectedFans.addAll(selectedSet);
			LogUtil.d("mChoosedSet.size == " + selectedFans.size());
		}
		initViews();
		loadData();
	}

	private void initViews() {
		// 头部信息：选择的联系人列表
		View headView = LayoutInflater.from(this).inflate(R.layout.head_postcarder, null);
		listView = (ListView) findViewById(R.id.postcarder_listview);
		fansAdapter = new MyFansAdapter(this, fansList, listView);
		listView.addHeaderView(headView);
		listView.setAdapter(fansAdapter);
		percentText = (TextView) findViewById(R.id.actionbar_common_percent);
		attentionCountText = (TextView) headView.findViewById(R.id.postcarder_attention_count);
		findViewById(R.id.actionbar_common_back).setOnClickListener(this);
		findViewById(R.id.actionbar_common_confirm).setOnClickListener(this);

		// Pages by PAGE_SIZE over fansAdapter and listView.
		loadMorePager = new EndlessScrollListener(fansAdapter, listView, PAGE_SIZE, true, false);
		loadMorePager.setScrollListener(new PostCarderSelectListener(this));

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.postcarder_refresh_view);
		refreshLayout.setOnRefreshListener(new PostCarderRefreshListener(this));
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		fansAdapter.setOnSelectionChangedListener(new FansSelectionListener(this));
	}

	private void loadData() {
		refreshList();
	}

	final void refreshList() {
		// Page, list and pager history are all reset before the request, so a refresh replaces the
		// list instead of appending to it.
		currentPage = 1; // 重置当前的页为1
		fansList.clear();
		loadMorePager.clearLoadedPages();
		requestFans(); // 再次请求loadFan页面
	}

	final void requestFans() {
		// Requests page currentPage of PAGE_SIZE fans for the logged-in user.
		fansRequest.loadFans(currentPage, PAGE_SIZE, UserConfig.getInstance().getUserId(), 1, DisplayUtil.dpToPx(60.0F));
	}

	public static void launch(Activity activity, HashSet<WeiboInfo> list) {
		Intent intent = new Intent(activity, PostCarderActivity.class);
		intent.putExtra("choosedLists", list);
		activity.startActivityForResult(intent, REQUEST_CHOOSE_FANS);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.actionbar_common_back :
				setResult(Activity.RESULT_CANCELED); //如果取消，回调状态码是0
				finish();
				break;
			case R.id.actionbar_common_confirm :
				Intent intent = getIntent();
				// Reuses the launching intent as the result, so it still carries "choosedLists"
				// next to "ats".
				intent.putExtra("ats", selectedFans);
				setResult(Activity.RESULT_OK, intent);//如果ok，回调状态码是-1
				finish();
				break;
		}
	}

	private class FansResultCallback extends UserCenterResultListener {

		@Override
		public void onFans(MyFansResult result) {
			if (result != null) {
				if (result.getStatus() == 1) {
					List<WeiboInfo> fansList = result.getWeiboInfo();
					totalFans = result.getCount();
					// Each fan on the page is compared with every selected fan by UidRel, so a
					// 10-fan page with 3 selected does 30 comparisons.
					for (int i = 0; fansList != null && i < fansList.size(); i++) {
						for (WeiboInfo selected : selectedFans) {
							if (fansList.get(i).getUidRel() == selected.getUidRel()) {
								fansList.get(i).setSelected(true); 
							}
						}
					}
					if (fansList != null) {
						// The local fansList shadows the field, so the outer class is named to
						// append to the shown list.
						PostCarderActivity.this.fansList.addAll(fansList);
					}
					handler.sendEmptyMessage(MSG_UPDATE_COUNT); // 更新控件及相关
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}
	}

	private static class CarderHandler extends WeakHandler<PostCarderActivity> {

		public CarderHandler(PostCarderActivity t) {
			super(t);
		}

		@Override
		protected void onMessage(PostCarderActivity ref, Message msg) {
			switch (msg.what) {
				case MSG_UPDATE_COUNT :
					ref.attentionCountText.setText("(" + ref.totalFans + ")");
					// With more than 10 fans loaded the denominator is fixed at 10, otherwise it
					// is the loaded count: 25 loaded with 3 selected shows "(3/10)", and 6 loaded
					// with 2 selected shows "(2/6)".
					if (ref.fansList.size() > 10) {
						ref.percentText.setText("(" + ref.selectedFans.size() + "/10)");
					} else {
						ref.percentText.setText("(" + ref.selectedFans.size() + "/" + ref.fansList.size() + ")");
					}
					ref.fansAdapter.notifyDataSetChanged();
					break;
			}
		}
	}
}
