/*
 * Lists shop items of one category, given by the typeid extra, in four swipeable tabs that differ
 * only in sort key: click count, sales number, last update and shop price. ListPagerAdapter builds
 * one MallListFragment per tab by reflection from fragmentClasses, then gives it the sort key at
 * the same index and the category id. ViewPagerTab ties the four tab labels to the pager; the back
 * button finishes and the search bar opens GoodsSearchActivity.
 */
package com.eltalin.momo.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseFragmentActivity;
import com.eltalin.momo.controller.main.MallListFragment;
import com.eltalin.xys.view.ViewPagerTab;

import java.util.ArrayList;
import java.util.List;

public class MallListActivity extends BaseFragmentActivity implements View.OnClickListener {

	private static final String SORT_CLICK_COUNT = "click_count";
	private static final String SORT_SALES_NUMBER = "sales_number";
	private static final String SORT_LAST_UPDATE = "last_update";
	private static final String SORT_SHOP_PRICE = "shop_price";

	/**
	 * Parallel to fragmentClasses and to the four tab labels: index i gives the sort key of tab i,
	 * so all three must keep the same length and order.
	 */
	String[] sortKeys = new String[] {SORT_CLICK_COUNT, SORT_SALES_NUMBER,
			SORT_LAST_UPDATE, SORT_SHOP_PRICE};

	private ViewPagerTab tabIndicator;
	private ViewPager viewPager;
	private ListPagerAdapter pagerAdapter;
	private List<TextView> tabTextViews;
	private Class fragmentClasses[] = new Class[] {MallListFragment.class,
			MallListFragment.class, MallListFragment.class, MallListFragment.class};

	/**
	 * Stays 0 when the activity starts without extras.
	 */
	private int typeId;

	/**
	 * Set only when the last page, the price-sorted one, is created.
	 */
	MallListFragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_malllist);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			typeId = bundle.getInt("typeid");
		}
		initViews();
	}

	private void initViews() {
		this.findViewById(R.id.malllist_back).setOnClickListener(this);
		this.findViewById(R.id.mall_search_layout).setOnClickListener(this);
		pagerAdapter = new ListPagerAdapter(this.getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.malllist_viewpager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);

		tabTextViews = new ArrayList<TextView>();
		tabTextViews.add((TextView) findViewById(R.id.mall_tab_text1));
		tabTextViews.add((TextView) findViewById(R.id.mall_tab_text2));
		tabTextViews.add((TextView) findViewById(R.id.mall_tab_text3));
		tabTextViews.add((TextView) findViewById(R.id.mall_tab_text4));
		tabIndicator = (ViewPagerTab) findViewById(R.id.viewpager_tab);
		// The four labels, in this order, match pages 0 to 3.
		tabIndicator.setViewPager(viewPager, tabTextViews);
		tabIndicator.setOnViewPagerChangeListener(new SortTabListener(this));
	}

	private class ListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
		public ListPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			MallListFragment fragment = null;
			try {
				// newInstance needs a public no-argument constructor; any failure is printed and
				// that page gets null.
				fragment = (MallListFragment) fragmentClasses[position].newInstance();
				fragment.setKeyword(sortKeys[position]);
				fragment.setCategoryId(typeId);
				// With four classes only position 3 matches.
				if (position == fragmentClasses.length - 1) {
					currentFragment = fragment;
				}
			} catch (Exception e) {
				e.printStackTrace();
				fragment = null;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Four pages, one per entry in fragmentClasses.
			return fragmentClasses.length;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.malllist_back:
			finish();
			break;
		case R.id.mall_search_layout:
			startActivity(new Intent(this, GoodsSearchActivity.class));
			break;
		default:
			break;
		}
	}

	public static void start(Context context, int typeId) {
		Intent intent = new Intent(context, MallListActivity.class);
		// The key must match the one read in onCreate.
		intent.putExtra("typeid", typeId);
		context.startActivity(intent);
	}
}
