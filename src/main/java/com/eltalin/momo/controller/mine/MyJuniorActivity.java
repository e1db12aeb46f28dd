/*
 * Shows a paged list of juniors for the user whose uid arrives in the launching intent. onCreate
 * reads the uid, builds the adapter, the endless-scroll loader and pull-to-refresh, then calls
 * reload. reload resets the page to 1, clears the shared juniors list and the loader's page
 * record, and asks AlbumController for invitations. JuniorResultCallback appends the returned rows
 * to that same list and sends MSG_NOTIFY_DATA, so JuniorHandler redraws the adapter. MSG_RELOAD
 * brings a reload through the same handler.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.JuniorAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.RevenueJuniorResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户下线页面
 */
public class MyJuniorActivity extends BaseActivity {

	private static final int PAGE_SIZE = 15;

	private static final int MSG_NOTIFY_DATA = 1;

	static final int MSG_RELOAD = 2;

	/**
	 * The uid goes into the "uid" extra that onCreate reads back.
	 */
	public static void start(Context context, int uid) {
		Intent intent = new Intent(context, MyJuniorActivity.class);
		intent.putExtra("uid", uid);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_junior);
		customCommonActionBar("她的下线");
		// A missing extra yields -1, which makes requestJuniors send nothing, so the list stays
		// empty.
		uid = getIntent().getIntExtra("uid", -1);
		initViews();
		initRefresh();
		// reload must come after initViews, because it calls listLoader.clearLoadedPages and
		// listLoader is null until initViews builds it.
		reload();
	}

	private ListView listView;

	private EndlessScrollListener listLoader;

	private LinearLayout emptyView;

	private JuniorAdapter adapter;

	private void initViews() {
		emptyView = (LinearLayout) findViewById(R.id.my_junior_none);
		listView = (ListView) findViewById(R.id.my_junior_listview);
		// The adapter gets the juniors list itself, so rows appended to juniors appear after
		// notifyDataSetChanged without handing the adapter a new list.
		adapter = new JuniorAdapter(this, juniors, listView);
		listView.setAdapter(adapter);
		// The same PAGE_SIZE goes to the loader and to loadInvitations, so the loader's page
		// boundaries match what each request returns.
		listLoader = new EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
		listLoader.setScrollListener(new MyJuniorPageSelectedListener(this));
	}

	SwipeRefreshLayout refreshView;

	private void initRefresh() {
		refreshView = (SwipeRefreshLayout) findViewById(R.id.my_junior_refresh_view);
		refreshView.setOnRefreshListener(new MyJuniorRefreshListener(this));
		refreshView.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
	}

	private AlbumController dataModel = new AlbumController(new JuniorResultCallback());

	private int uid;

	private List<RevenueJuniorResult.RevenueJunior> juniors = new ArrayList<RevenueJuniorResult.RevenueJunior>();

	/**
	 * reload sets this back to 1, and requestJuniors sends it as the page number.
	 */
	int page;

	private void reload() {
		page = 1;
		juniors.clear();
		listLoader.clearLoadedPages();
		requestJuniors();
	}

	/**
	 * Does nothing while uid is -1.
	 */
	final void requestJuniors() {
		if (uid != -1) {
			dataModel.loadInvitations(uid, page, PAGE_SIZE);
		}
	}

	class JuniorResultCallback extends UserCenterResultListener {

		@Override
		public void onInvitations(RevenueJuniorResult result) {
			if (result != null) {
				int status = result.getStatus();
				// Any status other than 1 shows the server's content as a toast and leaves the
				// list unchanged; a null result is ignored.
				if (status != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					List<RevenueJuniorResult.RevenueJunior> datas = result.getMessage();
					if (datas != null) {
						// Rows are appended and never replaced, so page 2 follows page 1; only
						// reload empties the list.
						juniors.addAll(datas);
					}
					// Sent even when the message list is null, which redraws the rows already
					// held.
					handler.sendEmptyMessage(MSG_NOTIFY_DATA);
				}
			}
		}

	}

	JuniorHandler handler = new JuniorHandler(this);

	/**
	 * Holds the activity weakly; onMessage receives the activity only while it is still
	 * held.
	 */
	static class JuniorHandler extends WeakHandler<MyJuniorActivity> {

		public JuniorHandler(MyJuniorActivity owner) {
			super(owner);
		}

		@Override
		protected void onMessage(MyJuniorActivity activity, Message msg) {
			// Any other what value is ignored.
			switch (msg.what) {
			case MSG_NOTIFY_DATA:
				activity.adapter.notifyDataSetChanged();
				break;
			case MSG_RELOAD:
				activity.reload();
				break;
			}
		}
	}

}
