/*
 * Shows the current user's downline revenue as a paged list with pull-to-refresh. onCreate sets up
 * the list, its paginating scroll listener and the refresh layout, then calls reload, which starts
 * again at page 1 with an empty list. Each page request goes through AlbumController to
 * RevenueJuniorCallback, which hands the rows to RevenueJuniorHandler. The handler appends them to
 * items, the same list the adapter holds, and redraws. The handler also accepts MSG_RELOAD to
 * start over from page 1. Several fields and loadPage are package-visible so the listener classes
 * that receive this activity can reach them.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.RevenueJuniorAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.RevenueJuniorResult;
import com.eltalin.momo.model.entry.RevenueJuniorResult.RevenueJunior;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 下线收入页面
 */
public class RevenueJuniorActivity extends BaseActivity {
	/**
	 * Used both as the request size in loadPage and as the paginator's page size, so the two
	 * always match.
	 */
	private static final int PAGE_SIZE = 15;// 每页显示数量
	private static final int MSG_NOTIFY_DATA = 1;// 通知数据改变
	/**
	 * Package-visible so other code in this package can post a full reload to handler.
	 */
	static final int MSG_RELOAD = 2;// 列表重加载
	SwipeRefreshLayout refreshLayout;// 上下拉刷新控件
	private ListView listView;// 列表控件
	private EndlessScrollListener paginator;// 列表滚动分页处理
	private RevenueJuniorAdapter adapter;// 下线数据适配器
	List<RevenueJunior> items = new ArrayList<RevenueJunior>();// 下线收入数据集合
	private AlbumController dataLoader = new AlbumController(new RevenueJuniorCallback());
	RevenueJuniorHandler handler = new RevenueJuniorHandler(this);
	/**
	 * Reset to 1 by reload and sent as the page number in each request; nothing in this class
	 * advances it.
	 */
	int pageIndex;// 分页页码标识
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_revenue_junior);
		customCommonActionBar("下线收入");
		initList();
		initRefresh();
		reload();
	}

	public static void start(Context cxt) {
		Intent intent = new Intent(cxt, RevenueJuniorActivity.class);
		cxt.startActivity(intent);
	}

	/** 初始化下线收入列表 */
	private void initList() {
		listView = (ListView) findViewById(R.id.revenue_junior_listview);
		adapter = new RevenueJuniorAdapter(this, items, listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RevenueJuniorItemClickListener(this));
		paginator = new EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
		paginator.setScrollListener(new RevenueJuniorTabListener(this));
	}

	/** 初始化上下拉列表更新数据 */
	private void initRefresh() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.revenue_junior_refresh_view);
		refreshLayout.setOnRefreshListener(new RevenueJuniorRefreshListener(this));
		refreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, 
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
	}

	/**
	 * Order matters: the rows are cleared and the adapter is told before the first page is
	 * requested, so old rows never mix with the new page 1, and the paginator also forgets which
	 * pages it has loaded.
	 */
	private void reload() {
		pageIndex = 1;
		items.clear();
		adapter.notifyDataSetChanged();
		paginator.clearLoadedPages();
		loadPage();
	}

	final void loadPage() {
		dataLoader.loadInvitations(UserConfig.getInstance().getUserId(),pageIndex,PAGE_SIZE);
	}
	
	class RevenueJuniorCallback extends UserCenterResultListener {
		@Override
		public void onInvitations(RevenueJuniorResult result) {
			if(result ==null)
				return;
			// Any status other than 1 shows the server's content text and leaves the list
			// untouched.
			if(result.getStatus()!=1){
				ToastUtil.showToast(result.getContent());
				return;
			}
			List<RevenueJunior> data = result.getMessage();
			// The adapter holds this same list, so the rows are added through the handler,
			// together with notifyDataSetChanged, rather than here.
			handler.obtainMessage(MSG_NOTIFY_DATA, data!=null&&!data.isEmpty() ? data : null).sendToTarget();
		}
	}
	
	class RevenueJuniorHandler extends WeakHandler<RevenueJuniorActivity> {
		
		public RevenueJuniorHandler(RevenueJuniorActivity context) {
			super(context);
		}

		@Override
		protected void onMessage(RevenueJuniorActivity cxt, Message msg) {
		   switch (msg.what) {
			case MSG_NOTIFY_DATA:
				// A null obj means the page came back empty; the adapter is still notified so the
				// view matches items.
				if (msg.obj != null)
					cxt.items.addAll((List<RevenueJunior>) msg.obj);
				cxt.adapter.notifyDataSetChanged();
				break;
			case	MSG_RELOAD:
				cxt.reload();
				break;
			default:
				break;
			}		   
		}
	}
}
