/*
 * Shows search results for a keyword in a grid with a header view. onCreate reads the keyword,
 * builds the grid and runs a first search through ShopModel. If the search returns items, they are
 * appended to results and the handler removes the header and refreshes the grid. If it returns
 * none, the header stays visible and loadButtonGoods fetches other goods, which are appended
 * beneath it. Callbacks only change data and post messages, and SearchResultHandler applies the
 * view changes.
 */
package com.eltalin.momo.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.YouthGoodsAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.model.entry.SearchResult;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.xys.view.HeaderGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 搜索结果
 */
public class SearchResultActivity extends BaseActivity{
	/**
	 * Same key that SearchFilterActivity and start write the keyword under.
	 */
	private static final String EXTRA_GOODS_STR = "goodstr";
	private static final int MSG_REFRESH = 1;
	private static final int MSG_LOAD_MORE = 2;
	/**
	 * Used as the page size for both model requests and the EndlessScrollListener.
	 */
	private static final int PAGE_SIZE = 10;
	private String keyword;
	private HeaderGridView gridView;

	private EndlessScrollListener pager;
	private YouthGoodsAdapter gridAdapter;
	private View headerView;
	private int regionCode;
	/**
	 * Pages start at 1; package-visible so code outside this class can change it.
	 */
	int page = 1;
	/**
	 * Set true when the keyword search returns items and false when it returns none.
	 */
	boolean hasMore;
	/**
	 * Shared with the grid adapter, so appending here followed by notifyDataSetChanged shows the
	 * new items.
	 */
	List<SearchResult.SearchData> results;
	private ShopModel searchModel;
	private WeakHandler<SearchResultActivity> handler ;

	public SearchResultActivity() {
		results = new ArrayList<>();
		// The model reports back through SearchResultCallback, which needs this activity's fields,
		// so it is created here as an inner class.
		searchModel = new ShopModel(new SearchResultCallback());
		handler = new SearchResultHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		customCommonActionBar("搜索结果");
		readIntent();
		initGrid();
		search();
	}
	private void readIntent() {
		this.keyword = getIntent().getStringExtra(EXTRA_GOODS_STR);
		if (TextUtils.isEmpty(keyword)) {

		}
	}
	private void initGrid() {
		gridView =(HeaderGridView) findViewById(R.id.recommend_good_gridview);
		headerView = LayoutInflater.from(this).inflate(R.layout.search_result_head_view,null);
		// The header is attached before setAdapter, so it sits above the goods rows.
		gridView.addHeaderView(headerView);
		gridAdapter = new YouthGoodsAdapter(this,results,gridView);
		gridView.setAdapter(gridAdapter);
		// Gives the scroll listener the same adapter, grid and PAGE_SIZE that the requests use.
		pager = new EndlessScrollListener(gridAdapter,gridView,PAGE_SIZE,true,false);
		pager.setScrollListener(new SearchResultLoadMoreListener(this));
		gridView.setOnItemClickListener(new SearchResultItemClickListener(this));
	}

	final void search() {
		// The stored keyword is replaced by its cleaned form before every search.
		keyword = cleanKeyword(keyword);
		// The region code is read again on every request from DisplayUtil.getScreenFlag.
		regionCode = DisplayUtil.getScreenFlag(this);
		searchModel.searchGoods(keyword,page,PAGE_SIZE,regionCode);
	}

	public String cleanKeyword(String key) throws PatternSyntaxException {
		// Character class of ASCII and full-width punctuation; each match is removed, so
		// "iPhone（新）!" becomes "iPhone新".
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern chinesePattern = Pattern.compile(regEx);
		Matcher matcher = chinesePattern.matcher(key);
		// Trimming happens after removal, so " 跳蛋 !" becomes "跳蛋"; inner spaces are kept.
		String match = matcher.replaceAll("").trim();//除去相关的标点符号和首尾空白字符
		return match;
	}


	/**
	 * Requests the fallback goods list for the current page; the keyword is not passed.
	 */
	final void loadMore() {
		regionCode = DisplayUtil.getScreenFlag(this);
		searchModel.loadButtonGoods(page,PAGE_SIZE,regionCode);
	}

	class SearchResultCallback extends MallResultListener {
		@Override
		public void onHotList(SearchResult result) {
			super.onHotList(result);
			if(result!=null){
				List<SearchResult.SearchData> data = result.getData();
				// An empty result leaves the header on screen and switches to the fallback list,
				// which then fills the grid below it.
				if (data.isEmpty()) {
					hasMore = false;
					headerView.setVisibility(View.VISIBLE);
					loadMore();
				} else {
					hasMore = true;
					results.addAll(data);
					// Data is appended here, but the view change is left to the handler message.
					handler.sendEmptyMessage(MSG_REFRESH);
				}
			}
		}

		@Override
		public void onButtonGoods(SearchResult result) {
			if(result !=null){
				List<SearchResult.SearchData> data = result.getData();
				if(data !=null){
					results.addAll(data);
				}
				// The message is sent even when data is null, which just re-notifies the adapter.
				handler.sendEmptyMessage(MSG_LOAD_MORE);
			}
		}
	}
	/**
	 * onMessage receives the owning activity as a parameter and reaches its views through it.
	 */
	static class SearchResultHandler extends WeakHandler<SearchResultActivity>{

		public SearchResultHandler(SearchResultActivity owner) {
			super(owner);
		}

		@Override
		protected void onMessage(SearchResultActivity owner, Message msg) {
			switch (msg.what) {
				case MSG_LOAD_MORE:
					owner.gridAdapter.notifyDataSetChanged();
					break;
				case MSG_REFRESH:
					// Removing the header on MSG_REFRESH means the header is shown only while
					// results are empty.
					owner.gridView.removeHeaderView(owner.headerView);
					owner.gridAdapter.notifyDataSetChanged();
					break;
			}
		}
	}

	/**
	 * Static entry point that puts the keyword under EXTRA_GOODS_STR.
	 */
	public static void start(Context context, String keyword) {
		Intent intent = new Intent(context, SearchResultActivity.class);
		intent.putExtra(EXTRA_GOODS_STR, keyword);
		context.startActivity(intent);
	}
}
