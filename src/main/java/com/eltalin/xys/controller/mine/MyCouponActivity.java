/*
 * Lists the user's coupons in a paged ListView, with bonusText shown while the list is empty.
 * onResume calls refreshList every time the screen comes back, which resets the pager, the page
 * counter and the list, then calls onRefreshStart. Results arrive in CouponResultCallback, which
 * appends to coupons and posts MSG_REFRESH_LIST; CouponHandler then sets the visibility of
 * bonusText and notifies the adapter. start opens the screen with type 0 and price 0, while
 * startForResult passes type 1 and the order total and opens it for a result under
 * REQUEST_CODE_COUPON.
 */
package com.eltalin.xys.controller.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.CouponAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.mall.InputCouponCodeActivity;
import com.eltalin.xys.data.ListPager;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.model.entry.CouponResult;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity implements View.OnClickListener {
	private static final int MSG_REFRESH_LIST = 0x01;
	private int type;
	private CouponAdapter adapter;
	private ListView couponListView;
	/**
	 * The list the adapter displays: refreshList clears it, and CouponResultCallback appends each
	 * page to it.
	 */
	List<CouponResult.Coupon> coupons = new ArrayList<CouponResult.Coupon>();
	private ListPager refreshHelper;
	private WeakActivityHandler<MyCouponActivity> handler = new CouponHandler(
			this);
	private ImageView backButton;
	private float totalPrice; // 总价
	private FocusPresenter presenter = new FocusPresenter(
			new CouponResultCallback());
	private String title;
	/**
	 * Page counter, set back to 1 by refreshList; pageSize 10 is also passed to ListPager.
	 */
	int page = 1;
	private int pageSize = 10;
	private TextView couponCodeButton; // 优惠券兑换
	public final static int REQUEST_CODE_COUPON = 0x2;
	private TextView bonusText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coupon);
		title = getResources().getString(R.string.activity_coupon_title);
		customCommonActionBar(title);
		Bundle bundle = getIntent().getExtras();
		// Without extras, totalPrice stays 0 and type stays 0.
		if(bundle != null){
			this.totalPrice = bundle.getFloat("totalPrice");
			type = bundle.getInt("type");
		}
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshList();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.actionbar_common_back);
		couponCodeButton = (TextView) findViewById(R.id.actionbar_coupon_code);
		bonusText = (TextView) findViewById(R.id.my_bonus);
		couponListView = (ListView) findViewById(R.id.coupon_list);
		adapter = new CouponAdapter(this, coupons);
		couponListView.setAdapter(adapter);
		couponListView.setOnItemClickListener(new CouponItemClickListener(this));
		backButton.setOnClickListener(this);
		couponCodeButton.setOnClickListener(this);
		// Built after the adapter and the list view because it receives both, along with the page
		// size.
		refreshHelper = new ListPager(adapter, couponListView, pageSize, false,
				false);
		refreshHelper.setOnLoadListener(new CouponLoadListener(this));
	}

	/**
	 * 刷新列表界面
	 */
	private void refreshList() {
		// The pager and page are reset before the list is emptied. notifyDataSetChanged then
		// clears the visible rows right away, and bonusText shows until results arrive.
		this.refreshHelper.reset();
		page = 1;
		coupons.clear();
		adapter.notifyDataSetChanged();
		bonusText.setVisibility(View.VISIBLE);
		onRefreshStart();
	}

	private class CouponResultCallback extends ResultCallback {

		@Override
		public void requestCouponListResult(CouponResult result) {
			super.requestCouponListResult(result);
			// Only status 1 with non-null data changes anything; other results leave the list and
			// bonusText as they are.
			if (result != null && result.getStatus() == 1) {
				List<CouponResult.Coupon> couponList = result.getData();
				if (couponList != null) {
					// Appends rather than replaces, so successive pages build up; refreshList is
					// the only place that clears the list.
					coupons.addAll(couponList);
					handler.sendEmptyMessage(MSG_REFRESH_LIST);
				}
			}
		}
	}

	private static class CouponHandler extends
			WeakActivityHandler<MyCouponActivity> {

		public CouponHandler(MyCouponActivity target) {
			super(target);
		}

		@Override
		protected void handleActivityMessage(MyCouponActivity context, Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_LIST:
				// Example: 0 coupons after a load keeps bonusText visible, and 3 coupons hides it.
				if(context.coupons.size() == 0)
					context.bonusText.setVisibility(View.VISIBLE);
				else
					context.bonusText.setVisibility(View.GONE);
				context.adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}

	}

	public static void start(Context context) {
		Intent intent = new Intent(context, MyCouponActivity.class);
		intent.putExtra("totalPrice", 0);
		intent.putExtra("type", 0);
		context.startActivity(intent);
	}
	/**
	 * Opens the screen for a result with type 1 and the given total, which onCreate stores in
	 * totalPrice.
	 */
	public static void startForResult(Activity context,float totalPrice) {
		Intent intent = new Intent(context, MyCouponActivity.class);
		intent.putExtra("totalPrice", totalPrice);
		intent.putExtra("type", 1);
		context.startActivityForResult(intent, REQUEST_CODE_COUPON);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_common_back:
			finish();
			break;
		case R.id.actionbar_coupon_code:
			InputCouponCodeActivity.start(MyCouponActivity.this);
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新开始
	 */
	final void onRefreshStart() {
	}
}
