/*
 * Lists the user's coupons a page at a time. It runs in two modes: start() with type 0 and total
 * 0, or startForResult() with type 1 and an order total, under REQUEST_CODE. Both values are sent
 * with every page request. onResume calls refresh(), which clears the list and reloads from page
 * 1, so coming back from InputCouponCodeActivity shows a fresh list. CouponResultCallback appends
 * each successful page to coupons and posts MSG_LOAD. CouponHandler then toggles bonusText and
 * redraws the list.
 */
package com.eltalin.momo.controller.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.CouponAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.mall.InputCouponCodeActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.CouponResult;
import com.eltalin.momo.model.entry.CouponResult.Coupon;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity implements View.OnClickListener {
	private static final int MSG_LOAD = 1;
	private EndlessScrollListener pagedLoader;
	private ListView couponList;
	private TextView codeButton;
	private TextView bonusText;
	private ImageView backButton;
	/**
	 * These fields are package-private, so same-package helpers given this activity, such as the
	 * scroll and item-click callbacks, can reach them. The adapter shares this list object, so
	 * coupons must be changed in place and never reassigned.
	 */
	List<Coupon> coupons = new ArrayList<Coupon>();
	/**
	 * Page numbers start at 1. refresh() resets the page to 1.
	 */
	int page = 1;
	/**
	 * The same size goes to EndlessScrollListener and to every request, so both agree on how long
	 * a full page is.
	 */
	private int pageSize = 10;
	private CouponAdapter couponAdapter;
	private AlbumController couponPresenter = new AlbumController(new CouponResultCallback());
	private WeakHandler<MyCouponActivity> handler = new CouponHandler(this);
	public static final int REQUEST_CODE = 2;
	/**
	 * 0 when opened through start(), 1 through startForResult(), and 0 with no extras at all.
	 */
	int type;
	// 商品总价
	private float totalPrice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coupon);
		customCommonActionBar("我的优惠券");
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// start() stores totalPrice as an int 0. Bundle.getFloat on an int entry falls back to
			// its default 0, so the total is 0 in that mode either way.
			totalPrice = extras.getFloat("totalPrice");
			type = extras.getInt("type");
		}
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first load also happens here, because onResume follows onCreate. onCreate itself
		// requests nothing.
		refresh();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.actionbar_common_back);
		codeButton = (TextView) findViewById(R.id.actionbar_coupon_code);
		bonusText = (TextView) findViewById(R.id.my_bonus);
		couponList = (ListView) findViewById(R.id.coupon_list);
		couponAdapter = new CouponAdapter(this, coupons);
		couponList.setAdapter(couponAdapter);
		couponList.setOnItemClickListener(new CouponItemClickListener(this));
		backButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		pagedLoader = new EndlessScrollListener(couponAdapter, couponList, pageSize, false, false);
		pagedLoader.setScrollListener(new CouponSelectCallback(this));
	}

	private void refresh() {
		// Loaded-page tracking, the page counter and the list are all reset together, and the
		// adapter is notified at once. This keeps stale coupons from showing or being counted
		// while page 1 reloads.
		pagedLoader.clearLoadedPages();
		page = 1;
		coupons.clear();
		couponAdapter.notifyDataSetChanged();
		// The bonus text stays visible until a load arrives with coupons in the list.
		bonusText.setVisibility(View.VISIBLE);
		requestCoupons();
	}

	final void requestCoupons() {
		// Every page request carries the screen's mode and order total along with the page and
		// size.
		couponPresenter.loadCoupons(page, pageSize,type,totalPrice);
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, MyCouponActivity.class);
		intent.putExtra("totalPrice", 0);
		intent.putExtra("type", 0);
		context.startActivity(intent);
	}

	/**
	 * 传递订单总价。
	 * 
	 * @param context
	 */
	public static void startForResult(Activity context, float totalPrice) {
		Intent intent = new Intent(context, MyCouponActivity.class);
		intent.putExtra("totalPrice", totalPrice);
		// Type 1 marks the order mode that sends the real total.
		intent.putExtra("type", 1);
		context.startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_common_back:
			finish();
			break;
		case R.id.actionbar_coupon_code:
			InputCouponCodeActivity.start(this);
			break;

		default:
			break;
		}
	}

	private static class CouponHandler extends WeakHandler<MyCouponActivity> {

		public CouponHandler(MyCouponActivity activity) {
			super(activity);
		}

		@Override
		protected void onMessage(MyCouponActivity activity, Message msg) {
			switch (msg.what) {
			case MSG_LOAD:
				// This is decided from the whole accumulated list. For example, an empty page 1
				// keeps bonusText visible, and any later page with coupons hides it.
				if (activity.coupons.size() == 0) {
					activity.bonusText.setVisibility(View.VISIBLE);
				} else {
					activity.bonusText.setVisibility(View.GONE);
				}
				// The redraw happens on the handler after the callback has already appended to the
				// shared list.
				activity.couponAdapter.notifyDataSetChanged();
				break;

			default:
				break;
			}

		}

	}

	private class CouponResultCallback extends UserCenterResultListener {

		@Override
		public void onCoupons(CouponResult result) {
			super.onCoupons(result);
			if (result != null) {
				// A non-1 status, a null result or null data posts nothing, so the list and the
				// bonus text stay as they were.
				if (result.getStatus() == 1) {
					List<Coupon> data = result.getData();
					if (data != null) {
						// Pages are appended, never replaced. refresh() is the only place the list
						// is cleared.
						coupons.addAll(data);
						handler.sendEmptyMessage(MSG_LOAD);
					}
				}
			}
		}
	}

}
