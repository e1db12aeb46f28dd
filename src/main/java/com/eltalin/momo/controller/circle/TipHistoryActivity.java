/*
 * Shows the tips given to one thread, identified by the tid extra, and opens the dialogs for
 * giving a tip. reload clears the list and requests page 1 through ApiModel. TipHistoryCallback
 * posts each page to TipHistoryHandler, which appends it and updates the count. A successful
 * reward result posts a full reload. Pages of ten are driven by an EndlessScrollListener.
 */
package com.eltalin.momo.controller.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.GiveMoneyAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.LoginTipDialog;
import com.eltalin.momo.controller.dialog.SeekBarDialog;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.model.ApiModel;
import com.eltalin.momo.model.callback.CircleResultListener;
import com.eltalin.momo.model.entry.GiveMonyListResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TipHistoryActivity extends BaseActivity {


	private static final int PAGE_SIZE = 10;

	private static final int MSG_UPDATE_COUNT = 1;
	private static final int MSG_CLEAR_RELOAD = 2;
	ApiModel model;
	private EndlessScrollListener loadMoreHelper;
	private ListView listView;
	int currentPage;
	private GiveMoneyAdapter adapter;
	/**
	 * These three are read from the launch extras; without extras they all stay 0.
	 */
	int tid;
	int authorUid;
	int ucoinNum;
	SwipeRefreshLayout refreshLayout;
	private WeakHandler<TipHistoryActivity> handler;

	/**
	 * The handler appends to this list in place, and the adapter holds the same list.
	 */
	List<GiveMonyListResult.GiveMoney> tipList = new ArrayList<GiveMonyListResult.GiveMoney>();
	private TextView countText;

	public TipHistoryActivity() {
		model = new ApiModel(new TipHistoryCallback());
		handler = new TipHistoryHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tip_history);
		customCommonActionBar("打赏记录");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			tid = bundle.getInt("tid");
			authorUid = bundle.getInt("authorUid");
			ucoinNum = bundle.getInt("ucoinNum");
		}

		initViews();

		loadData();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.tip_history_list);
		adapter = new GiveMoneyAdapter(this, tipList, listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TipHistoryItemClickListener(this));

		countText = (TextView) findViewById(R.id.tip_money_button);

		findViewById(R.id.give_tip_button).setOnClickListener(
				new TipHistoryButtonListener(this));

		loadMoreHelper = new EndlessScrollListener(adapter, listView,
				PAGE_SIZE, true, false);
		loadMoreHelper.setScrollListener(new TipHistoryPageListener(this));

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.tip_history_refresh_view);
		refreshLayout.setOnRefreshListener(new TipHistoryRefreshListener(this));
		refreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
	}

	/**
	 * Opens the login prompt dialog and gives it this activity's text and image callbacks.
	 */
	final void initDialogs() {
		LoginTipDialog loginDialog = LoginTipDialog
				.showDialog(this, LoginTipDialog.class);
		loginDialog.setTextCallback(new TipHistoryDialogTextListener(this));
		loginDialog.setImageCallback(new TipHistoryDialogImageListener(this));

	}

	/**
	 * Opens the seek-bar dialog. Its text comes from the balance text listener and its actions go
	 * to the reward listener.
	 */
	final void initBottomPanel() {
		SeekBarDialog seekBarDialog = SeekBarDialog
				.showDialog(this, SeekBarDialog.class);
		seekBarDialog
				.setTextCallback(new TipHistoryBalanceTextListener(this));
		seekBarDialog.setActionListener(new TipHistoryRewardListener(this));

	}

	private void loadData() {
		reload();
	}

	/**
	 * Resets to page 1, empties the list and adapter, clears the loaded-page record, and only then
	 * sends the request.
	 */
	final void reload() {
		currentPage = 1;
		tipList.clear();
		adapter.notifyDataSetChanged();
		loadMoreHelper.clearLoadedPages();
		requestTips();
	}

	/**
	 * The last argument is 40 dp converted to pixels for this screen's density.
	 */
	final void requestTips() {
		model.loadTopicSendList(tid, currentPage, PAGE_SIZE,
				DisplayUtil.dpToPx(40.0F));
	}

	static class TipHistoryHandler extends
			WeakHandler<TipHistoryActivity> {

		public TipHistoryHandler(TipHistoryActivity owner) {
			super(owner);
		}

		@Override
		protected void onMessage(TipHistoryActivity activity, Message msg) {
			switch (msg.what) {
			// Starts over from page 1 with a cleared list and page record.
			case MSG_CLEAR_RELOAD:
				activity.reload();
				break;
			case MSG_UPDATE_COUNT:
				// Every page is appended, so the count shows how many tips are loaded so far:
				// after two full pages it reads 20 followed by the label.
				activity.tipList.addAll((List<GiveMonyListResult.GiveMoney>) msg.obj);
				activity.countText.setText(new StringBuilder(String
						.valueOf(activity.tipList.size())).append("人打赏")
						.toString());
				activity.adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}

	public static void startActivity(Context context, int tid, int authorUid,
			int ucoinNum) {
		Intent intent = new Intent(context, TipHistoryActivity.class);
		intent.putExtra("tid", tid);
		intent.putExtra("authorUid", authorUid);
		intent.putExtra("ucoinNum", ucoinNum);
		context.startActivity(intent);
	}

	private class TipHistoryCallback extends CircleResultListener {

		@Override
		public void onRewardList(GiveMonyListResult result) {
			if (result != null) {
				if (result.getStatus() == 1) {
					List<GiveMonyListResult.GiveMoney> data = result.getThreadsendList();
					// A null list is dropped here, so MSG_UPDATE_COUNT is not sent from here with
					// a null list.
					if (data != null) {
						handler.sendMessage(handler.obtainMessage(MSG_UPDATE_COUNT, data));
					}
				} else {
					// A status other than 1 shows the server's content text instead.
					ToastUtil.showToast(result.getContent());
				}
			}
		}

		@Override
		public void onRewardResult(StatusResult result) {
			if (result != null) {
				if (result.getStatus() == 1) {
					// A successful reward clears the list and reloads it, so the count starts
					// again from the first page.
					handler.sendEmptyMessage(MSG_CLEAR_RELOAD);
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}

	}

}
