/*
 * Lists mall goods in a grid, chosen either by a type string or by a numeric tid from the launch
 * intent. The first page is requested on creation. YouthGoodsCallback replaces or extends the
 * shared goods list and posts MSG_NOTIFY_DATA so YouthHandler refreshes the adapter. A
 * SwipeRefreshLayout and a ListPager wrap the grid, with their listeners attached in initViews.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.GridView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.GoodsGridAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.data.ListPager;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.OrderPresenter;
import com.eltalin.xys.model.callback.OrderResultListener;
import com.eltalin.xys.model.entry.SubjectGoodResult;
import com.eltalin.xys.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MallYouthActivity extends BaseActivity {
	private static final int MSG_NOTIFY_DATA = 1;
	private static final int MSG_LOAD_DATA = 2;

	/**
	 * Values passed as the "type" extra; baoyou and top also choose the action bar title.
	 */
	public static final String TYPE_BAOYOU = "baoyou";
	public static final String TYPE_TOP = "top";
	public static final String TYPE_OTHERS = "others";

	private GridView gridView;
	private String type;

	SwipeRefreshLayout refreshLayout;

	/**
	 * Shared with GoodsGridAdapter, so the callback edits it in place and then has the adapter
	 * notified.
	 */
	List<SubjectGoodResult.SubjectGood> goods =
			new ArrayList<SubjectGoodResult.SubjectGood>();
	WeakActivityHandler<MallYouthActivity> handler =
			new YouthHandler(this);

	private OrderPresenter goodsHelper =
			new OrderPresenter(new YouthGoodsCallback());

	/**
	 * Page number sent with each request; a value of 1 or less makes the callback replace the list
	 * rather than append to it.
	 */
	int pageIndex = 1;
	private int pageSize = 10;
	private GoodsGridAdapter goodsAdapter;
	private ListPager paginator;

	private String freeShippingLabel;
	private String salesRankLabel;
	private String classifyLabel;
	String listNumLabel, pageLabel;

	private int tid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_youth);
		freeShippingLabel = getResources().getString(R.string.activity_mall_youth_post_free);
		salesRankLabel = getResources().getString(R.string.activity_mall_youth_sales_rank);
		classifyLabel = getResources().getString(R.string.activity_mall_youth_goods_classify);
		listNumLabel = getResources().getString(R.string.dialog_current_list_num);
		pageLabel = getResources().getString(R.string.dialog_page);

		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			type = bundle.getString("type");
			tid = bundle.getInt("tid");
			// The title is chosen by type first and tid second. For example, "top" uses the sales
			// rank label, while "others" with no tid leaves the action bar as it is.
			if(!TextUtils.isEmpty(type) && type.equals(TYPE_BAOYOU)) {
				customCommonActionBar(freeShippingLabel);
			} else if(!TextUtils.isEmpty(type) && type.equals(TYPE_TOP)) {
				customCommonActionBar(salesRankLabel);
			} else if(tid!=0) {
				customCommonActionBar(classifyLabel);
			}
		}
		initViews();
		loadFirstPage();
	}

	private void initViews() {
		gridView = (GridView) findViewById(R.id.mall_youth_grid);
		goodsAdapter = new GoodsGridAdapter(this, goods);
		gridView.setAdapter(goodsAdapter);
		gridView.setOnItemClickListener(new YouthItemClickListener(this));
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.youth_refresh_view);
		refreshLayout.setOnRefreshListener(new YouthRefreshListener(this));
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		paginator = new ListPager(goodsAdapter, gridView, pageSize, false, false);
		paginator.setOnLoadListener(new YouthLoadListener(this));
	}

	/**
	 * The pager is reset and the page set back to 1 before requesting, so the response clears the
	 * old goods.
	 */
	private void loadFirstPage() {
		paginator.refresh();
		pageIndex = 1;
		requestGoods();
	}

	/**
	 * Type wins over tid when both are set; with neither, no request is made. For example,
	 * startByTid(context, 5) leaves type null and calls loadByTid(5, 1, 10) on first load.
	 */
	final void requestGoods() {
		if (!TextUtils.isEmpty(type)) {
			goodsHelper.loadByType(type, pageIndex, pageSize, DensityUtil.getChannel(this));
		} else if (tid != 0) {
			goodsHelper.loadByTid(tid, pageIndex, pageSize);
		}
	}

	/**
	 * Each starter puts only one extra, so the other field keeps its default: a null type or a tid
	 * of 0.
	 */
	public static void startByType(Context context, String type) {
		Intent intent = new Intent(context, MallYouthActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	public static void startByTid(Context context, int tid) {
		Intent intent = new Intent(context, MallYouthActivity.class);
		intent.putExtra("tid", tid);
		context.startActivity(intent);
	}

	private class YouthGoodsCallback extends OrderResultListener {
		@Override
		public void onSuccess(SubjectGoodResult data) {
			super.onSuccess(data);
			if (data != null) {
				// Responses with any status other than 1 are dropped without a message.
				if (data.getStatus() == 1) {
					List<SubjectGoodResult.SubjectGood> list =
							data.getData();
					if (pageIndex <= 1) {
						goods.clear();
					}
					if (list != null) {
						goods.addAll(list);
					}
					handler.sendEmptyMessage(MSG_NOTIFY_DATA);
				}
			}
		}
	}

	private static class YouthHandler extends WeakActivityHandler<MallYouthActivity> {
		public YouthHandler(MallYouthActivity activity) {
			super(activity);
		}

		@Override
		protected void handleMessage(MallYouthActivity activity, Message msg) {
			switch (msg.what) {
				// MSG_LOAD_DATA reloads from page 1, while MSG_NOTIFY_DATA only redraws the grid
				// from the already updated list.
				case MSG_LOAD_DATA:
					activity.loadFirstPage();
					break;
				case MSG_NOTIFY_DATA:
					activity.goodsAdapter.notifyDataSetChanged();
					break;
			}
		}
	}

}
