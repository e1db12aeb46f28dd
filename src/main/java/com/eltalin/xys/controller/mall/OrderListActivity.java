/*
 * Shows the user's orders as five swipeable pages, each a MyOrderFragment that receives its page
 * index both as the "orderType" argument and as its tab index. The five tab TextViews are
 * collected in page order and handed, with the pager, to ViewPagerTab. A fragment can switch pages
 * through onStatusChanged.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.momo.controller.main.MyOrderFragment;
import com.eltalin.momo.controller.base.BaseFragmentActivity;
import com.eltalin.xys.view.ViewPagerTab;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseFragmentActivity implements MyOrderFragment.OrderStatusListener {

	private String titleText;
	private ViewPager viewPager;
	private ViewPagerTab viewPagerTab;
	private OrderPagerAdapter pagerAdapter;
	private List<TextView> tabViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		titleText = getResources().getString(R.string.activity_order_list_mine);
		customCommonActionBar(titleText);
		initViews();
	}

	private void initViews() {
		// The pager must be created first, because initTabs hands it to ViewPagerTab.
		initViewPager();
		tabViews = new ArrayList<>();
		tabViews.add((TextView) findViewById(R.id.order_list_frag0_item));
		tabViews.add((TextView) findViewById(R.id.order_list_frag1_item));
		tabViews.add((TextView) findViewById(R.id.order_list_frag2_item));
		tabViews.add((TextView) findViewById(R.id.order_list_frag3_item));
		tabViews.add((TextView) findViewById(R.id.order_list_frag4_item));
		initTabs();
	}

	public static void start(Context context){
		Intent intent = new Intent(context, OrderListActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onStatusChanged(int status) {
		// The status is used directly as the page index, so only 0 to 4 map to existing pages.
		viewPager.setCurrentItem(status);
	}

	private void initViewPager(){
		pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.order_list_viewpager);
		viewPager.setAdapter(pagerAdapter);
	}

	private void initTabs(){
		viewPagerTab = (ViewPagerTab) findViewById(R.id.order_list_viewpager_tab);
		viewPagerTab.setViewPager(viewPager, tabViews);
	}

	class OrderPagerAdapter extends android.support.v4.app.FragmentPagerAdapter{

		/**
		 * Five entries fix getCount at 5, one per tab view collected in initViews.
		 */
		private Class[] fragmentClasses;

		{
			fragmentClasses = new Class[]{
					MyOrderFragment.class,
					MyOrderFragment.class,
					MyOrderFragment.class,
					MyOrderFragment.class,
					MyOrderFragment.class,
			};
		}

		public OrderPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			try
			{
				// A new fragment is created by reflection for each getItem call. If any caught
				// exception occurs, null is returned. The cast to MyOrderFragment holds because
				// every entry is that class.
				fragment = (Fragment) fragmentClasses[position].newInstance();
				Bundle bundle = new Bundle();
				bundle.putInt("orderType", position);
				fragment.setArguments(bundle);
				((MyOrderFragment) fragment).setTabIndex(position);
			} catch (InstantiationException e)
			{
				e.printStackTrace();
			} catch (IllegalAccessException e)
			{
				e.printStackTrace();
			} catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return fragmentClasses.length;
		}
	}
}
