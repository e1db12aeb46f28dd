/*
 * Lists reply activity of one type, chosen by the replyType extra. Opening a type clears its
 * unread flag, empties the list and requests page 1 through ApiModel. ReplyMeResultCallback posts
 * each page to ReplyHandler, which appends it and updates the empty hint. MSG_RELOAD starts over
 * from page 1. Pages of ten are driven by an EndlessScrollListener.
 */
package com.eltalin.momo.controller.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.ReplyMeAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.model.ApiModel;
import com.eltalin.momo.model.callback.CircleResultListener;
import com.eltalin.momo.model.entry.ReplyMeResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReplyMeActivity extends BaseActivity {

	/**
	 * Each replyType value selects the title, the unread flag cleared in onCreate and the empty
	 * hint, and is passed on to loadAboutMe.
	 */
	public final static int TYPE_MY_REPLY = 1;
	public final static int TYPE_REPLY_ME = 2;
	public final static int TYPE_MENTION_ME = 3;

	private static final int PAGE_SIZE = 10;

	private static final int MSG_UPDATE_VIEW = 1;
	static final int MSG_RELOAD = 2;

	int currentPage;

	/**
	 * Cleared and appended to in place, so the adapter built over this same list stays in step.
	 */
	List<ReplyMeResult.ReplymeInfo> replies = new ArrayList<ReplyMeResult.ReplymeInfo>();
	private ReplyMeAdapter adapter;
	private int replyType;
	private ApiModel model;
	private EndlessScrollListener loadMoreHelper;
	private TextView emptyView;
	WeakHandler<ReplyMeActivity> handler;
	SwipeRefreshLayout refreshLayout;
	private ListView listView;

	public ReplyMeActivity() {
		handler = new ReplyHandler(this);
		model = new ApiModel(new ReplyMeResultCallback());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply);
		// A missing extra falls back to TYPE_REPLY_ME. An unknown value keeps the generic title
		// and clears no unread flag.
		replyType = getIntent().getIntExtra("replyType", TYPE_REPLY_ME);
		String hint = "消息";
		switch (replyType) {
		case TYPE_MY_REPLY:
			hint = "我的回复";
			SystemConfig.getInstance().updateUnreadMyReply(false);
			break;
		case TYPE_REPLY_ME:
			hint = "回复我的";
			SystemConfig.getInstance().updateUnreadReplyMe(false);
			break;
		case TYPE_MENTION_ME:
			hint = "提到我的";
			SystemConfig.getInstance().updateUnreadReferMe(false);
			break;
		default:
			break;
		}
		customCommonActionBar(hint);

		// The list and its helper must exist before refresh, which notifies the adapter and clears
		// loadMoreHelper.
		initListView();
		initRefreshLayout();
		refresh();
	}

	public static void startActivity(Context context, int replyType) {
		Intent intent = new Intent(context, ReplyMeActivity.class);
		intent.putExtra("replyType", replyType);
		context.startActivity(intent);
	}

	/**
	 * The empty hint shows only when replies holds nothing. Every type except TYPE_REPLY_ME uses
	 * the same text. The adapter is notified in both cases so new rows appear.
	 */
	private void updateEmptyView() {
		String hint;
		if (replies.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			switch (replyType) {
			case TYPE_MY_REPLY:
				hint = getResources().getString(
						R.string.mine_reply_empty_notify);
				break;
			case TYPE_REPLY_ME:
				hint = getResources().getString(R.string.reply_me_empty_notify);
				break;
			case TYPE_MENTION_ME:
				hint = getResources().getString(
						R.string.mine_reply_empty_notify);
				break;
			default:
				hint = getResources().getString(
						R.string.mine_reply_empty_notify);
				break;
			}
			emptyView.setText(hint);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	private void initListView() {
		emptyView = (TextView) findViewById(R.id.reply_me_tv);
		listView = (ListView) findViewById(R.id.listview);

		adapter = new ReplyMeAdapter(this, replies, listView, replyType);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ReplyMeItemClickListener(this));
		loadMoreHelper = new EndlessScrollListener(adapter, listView,
				PAGE_SIZE, false, false);
		loadMoreHelper.setScrollListener(new ReplyMePageListener(this));

	}

	private void initRefreshLayout() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.reply_me_refresh_view);
		refreshLayout.setOnRefreshListener(new ReplyMeRefreshListener(this));
		refreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
	}

	/**
	 * Empties the list and adapter at once so old rows do not stay on screen while the request
	 * runs. It also drops loadMoreHelper's page record before page 1 is fetched.
	 */
	private void refresh() {
		currentPage = 1;
		replies.clear();
		adapter.notifyDataSetChanged();
		loadMoreHelper.clearLoadedPages();
		requestData();
	}

	/**
	 * Requests currentPage with PAGE_SIZE rows of the current type, so callers set currentPage
	 * first.
	 */
	final void requestData() {
		model.loadAboutMe(currentPage, PAGE_SIZE, replyType);
	}

	private class ReplyMeResultCallback extends CircleResultListener {

		/**
		 * Runs off the main thread may not touch views, so it only posts MSG_UPDATE_VIEW carrying
		 * the page; a null list still updates the view, a null result does nothing.
		 */
		@Override
		public void onReplyMe(ReplyMeResult result) {
			super.onReplyMe(result);
			if (result != null) {
				if (result.getStatus() == 1) {
					List<ReplyMeResult.ReplymeInfo> info = result.getAboutmeInfo();
					Message msg = Message.obtain();
					msg.what = MSG_UPDATE_VIEW;
					msg.obj = info;
					handler.sendMessage(msg);
				} else {
					// A status other than 1 shows the server's content text and leaves the list
					// unchanged.
					ToastUtil.showToast(result.getContent());
				}
			}
		}
	}

	private static class ReplyHandler extends WeakHandler<ReplyMeActivity> {

		public ReplyHandler(ReplyMeActivity owner) {
			super(owner);
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void onMessage(ReplyMeActivity activity, Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_VIEW:
				if (msg.obj != null) {
					// Pages are appended, so a second full page leaves twenty rows.
					activity.replies.addAll((List<ReplyMeResult.ReplymeInfo>) msg.obj);
				}
				activity.updateEmptyView();
				break;
			case MSG_RELOAD:
				activity.refresh();
				break;
			default:
				break;
			}
		}
	}

}
