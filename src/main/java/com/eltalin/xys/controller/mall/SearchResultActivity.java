/*
 * Searches goods by a keyword from the launch intent and shows the matches in a grid with a header
 * view. onCreate sets the action-bar title, binds the grid, adapter and pager, then calls search,
 * which strips punctuation and requests the first page. SearchResultCallback adds results to
 * goodsList, the same list the adapter was built on, and posts a message, and SearchResultHandler
 * then notifies the adapter. When the search returns nothing, the header is shown and recommended
 * goods are requested instead.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.GoodsAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.data.ListPager;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.OrderPresenter;
import com.eltalin.xys.model.callback.OrderResultListener;
import com.eltalin.xys.model.entry.GoodsListResult;
import com.eltalin.xys.view.HeaderGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SearchResultActivity extends BaseActivity {

	public static final String EXTRA_GOODS_STR = "goodstr";
	private static final int MSG_SHOW_GOODS = 1;
	private static final int MSG_APPEND_GOODS = 2;
	private static final int PAGE_SIZE = 10;

	private String keyword;
	private GoodsAdapter adapter;
	private HeaderGridView goodsGrid;
	private ListPager pager;
	int page = 1;
	boolean hasMore;
	/**
	 * Shared with the adapter: callbacks add to this list, and the grid redraws only after
	 * notifyDataSetChanged in the handler.
	 */
	List<GoodsListResult.Goods> goodsList = new ArrayList<GoodsListResult.Goods>();
	private OrderPresenter presenter = new OrderPresenter(new SearchResultCallback());
	private WeakActivityHandler<SearchResultActivity> handler = new SearchResultHandler(this);
	private View headerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		this.keyword = getIntent().getStringExtra(EXTRA_GOODS_STR);
		if (keyword != null) {
			customCommonActionBar(keyword);
		}
		initViews();
		search();
	}

	public static void start(Context context, String searchStr) {
		Intent intent = new Intent(context, SearchResultActivity.class);
		intent.putExtra(EXTRA_GOODS_STR, searchStr);
		context.startActivity(intent);
	}

	private void initViews() {
		goodsGrid = (HeaderGridView) this.findViewById(R.id.recommend_good_gridview);
		headerView = LayoutInflater.from(this).inflate(R.layout.search_result_head_view, null);
		goodsGrid.addHeaderView(headerView);
		adapter = new GoodsAdapter(this, this.goodsList);
		goodsGrid.setAdapter(adapter);
		// The pager gets the same page size used by both requests below.
		pager = new ListPager(adapter, goodsGrid, PAGE_SIZE, true,false);
		pager.setOnLoadMoreListener(new LoadMoreListener(this));
		goodsGrid.setOnItemClickListener(new GoodsItemClickListener(this));
	}
	
	// Removes ASCII and full-width punctuation from the search text
	public String stripPunctuation(String text) throws PatternSyntaxException {
		// Any character inside this class is removed wherever it appears, then outer whitespace is
		// trimmed; e.g. "shoes!!" becomes "shoes".
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regEx);
		return p.matcher(text).replaceAll("").trim();
	}

	final void search() {
		// The cleaned keyword replaces the field, so the title set in onCreate keeps the raw text
		// while requests use the cleaned one.
		this.keyword = stripPunctuation(keyword);
		presenter.requestSearchGoods(keyword, page, PAGE_SIZE);
	}

	final void loadNextPage() {
		// Requests recommended goods by page only; the keyword is not sent.
		presenter.requestRecommendGoods(page, PAGE_SIZE);
	}

	class SearchResultCallback extends OrderResultListener {
		@Override
		public void onGoodsList(GoodsListResult result) {
			super.onGoodsList(result);
			if (result != null) {
				List<GoodsListResult.Goods> result2 = result.getData();
				// Null or empty data counts as no match, so the header row is made visible and
				// recommendations are requested.
				if (result2 == null || result2.isEmpty()) {
					hasMore = false;
					headerView.setVisibility(View.VISIBLE);
					loadNextPage();
				} else {
					hasMore = true;
					goodsList.addAll(result2);
					handler.sendEmptyMessage(MSG_SHOW_GOODS);
				}
			}
		}

		@Override
		public void onMoreGoods(GoodsListResult result) {
			if (result != null) {
				List<GoodsListResult.Goods> result2 = result.getData();
				if (result2 != null) {
					goodsList.addAll(result2);
				}
				// The redraw is posted even when data is null.
				handler.sendEmptyMessage(MSG_APPEND_GOODS);
			}
		}
	}

	static class SearchResultHandler extends WeakActivityHandler<SearchResultActivity> {

		public SearchResultHandler(SearchResultActivity activity) {
			super(activity);
		}

		@Override
		protected void handleMessage(final SearchResultActivity mActivity, Message msg) {
			switch (msg.what) {
			case MSG_SHOW_GOODS:
				// The header is removed once real matches arrive, since it is only shown for the
				// empty case.
				mActivity.goodsGrid.removeHeaderView(mActivity.headerView);
				mActivity.adapter.notifyDataSetChanged();
				break;
			case MSG_APPEND_GOODS:
				mActivity.adapter.notifyDataSetChanged();
				break;
			}
		}
	}
}
