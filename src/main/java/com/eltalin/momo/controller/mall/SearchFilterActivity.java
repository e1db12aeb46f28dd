/*
 * Search screen that pairs a keyword box with a fixed list of goods categories. The five
 * categories are built in memory once, before the views are set up, and shown through
 * GoodCategoryAdapter with a footer row. Row taps and pull-to-refresh are handled by
 * SearchFilterItemClickListener and SearchFilterRefreshListener. The search button trims the typed
 * keyword and, if it is not empty, opens SearchResultActivity with it.
 */
package com.eltalin.momo.controller.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.GoodCategoryAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.model.entry.GoodCategoryTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索筛选列表
 */
public class SearchFilterActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Must equal the key SearchResultActivity reads its keyword from; both use "goodstr".
	 */
	private static final String EXTRA_GOODS_STR = "goodstr";
	private String keyword;
	private AutoCompleteTextView goodsInput;
	private TextView searchButton;
	/**
	 * Builds the category entries that loadCategories appends to categories.
	 */
	GoodCategoryTheme categoryFactory;
	/**
	 * Package-visible and filled before the adapter is created, so the list already has its
	 * entries when first shown.
	 */
	List<GoodCategoryTheme> categories;
	private ListView categoryList;
	private GoodCategoryAdapter categoryAdapter;
	SwipeRefreshLayout refreshLayout;

	public SearchFilterActivity() {
		categoryFactory = new GoodCategoryTheme();
		categories = new ArrayList<>();
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_filter);
		customCommonActionBar("搜索筛选");
		// loadCategories must run before initViews so the adapter is built over a filled list and
		// needs no extra notify.
		loadCategories();
		initViews();
    }



	private void loadCategories() {
		// Each call appends the entries built from a drawable, a title, a subtitle line and an
		// integer; the integer is passed through as given.
		categories.addAll(categoryFactory.getGoodCategoryTheme(R.drawable.mall_classification_sex2_1,"双人情趣","情趣润滑/SM/清洗消毒/拉拉百合",1));
		categories.addAll(categoryFactory.getGoodCategoryTheme(R.drawable.mall_classification_vibrator2_1,"女性玩具","振动棒/跳蛋/仿真阳具/丰乳缩阴",24));
		categories.addAll(categoryFactory.getGoodCategoryTheme(R.drawable.mall_classification_plane_cup2_1,"男性玩具","飞机杯/延时喷剂/充气娃娃/助勃增大",50));
		categories.addAll(categoryFactory.getGoodCategoryTheme(R.drawable.mall_classification_contraception2_1,"避孕安全","超薄/螺纹/延时/验孕安全",61));
		categories.addAll(categoryFactory.getGoodCategoryTheme(R.drawable.mall_classification_derwear2_1,"情趣内衣","三点式/性感睡衣/情趣制服/男士内衣",69));
	}

	private void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.search_filter_refresh_view);
		refreshLayout.setOnRefreshListener(new SearchFilterRefreshListener(this));
		//设置进度动画的颜色
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		goodsInput = (AutoCompleteTextView) findViewById(R.id.goods_input);
		searchButton = (TextView) findViewById(R.id.goods_search_button);

		// Inflated without a parent; the footer becomes a non-category row after the five
		// categories.
		View footer = LayoutInflater.from(this).inflate(R.layout.good_category_list_item_footer, null);
		categoryList = (ListView) findViewById(R.id.goods_category_list);
		// The footer is added before setAdapter, which older ListView versions require for footers
		// to appear.
		categoryList.addFooterView(footer);
		categoryAdapter = new GoodCategoryAdapter(this,categories);
		categoryList.setAdapter(categoryAdapter);
		categoryList.setOnItemClickListener(new SearchFilterItemClickListener(this));
		searchButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.goods_search_button:
				startSearch();
				break;
		}
	}

	public void startSearch() {
		// The keyword is trimmed, so "  abc " is sent as "abc".
		keyword = goodsInput.getText().toString().trim();
		// An empty or all-space keyword is ignored without any message.
		if (!TextUtils.isEmpty(keyword)) {
			// Builds the same intent that SearchResultActivity.start would, keyed by
			// EXTRA_GOODS_STR.
			Intent intent = new Intent(this,SearchResultActivity.class);
			intent.putExtra(EXTRA_GOODS_STR,keyword);
			startActivity(intent);
		}
	}



}
