/*
 * Lists coin recharge packages and starts payment for the one the user taps. onResume and
 * pull-to-refresh both go through reloadCharges, which empties chargeItems and asks FocusPresenter
 * for the list. ChargeListCallback appends the reply and posts MSG_DATA_CHANGED so that
 * ChargeHandler refreshes the adapter. A tap opens PayDialog, whose listener submits an order
 * through AddressModel. PaySubmitCallback then starts AlipayHelper, WxPayHelper or UnionPayHelper
 * depending on the returned pay id, and UnionPay results come back through onActivityResult.
 */
package com.eltalin.xys.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.UmoneyChargeAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.dialog.LoadingDialog;
import com.eltalin.xys.controller.dialog.PayDialog;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.manager.AlipayHelper;
import com.eltalin.xys.manager.UnionPayHelper;
import com.eltalin.xys.manager.WxPayHelper;
import com.eltalin.xys.manager.prefs.UserSession;
import com.eltalin.xys.model.AddressModel;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.model.callback.VoipUserCallback;
import com.eltalin.xys.model.entry.OrderPayResult;
import com.eltalin.xys.model.entry.UmoneyChargeListResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class UmoneyChargeActivity extends BaseActivity implements
		View.OnClickListener {
	private String title;
	private ListView chargeListView;
	private Button contactServiceButton;
	SwipeRefreshLayout refreshLayout;
	private UmoneyChargeAdapter chargeAdapter;

	private UnionPayHelper unionPayHelper;

	/**
	 * This list is shared with the adapter: it is cleared and refilled in place and never
	 * reassigned, so the adapter keeps seeing the same list.
	 */
	List<UmoneyChargeListResult.UmoneyCharge> chargeItems = new ArrayList<UmoneyChargeListResult.UmoneyCharge>();

	private FocusPresenter chargeListRequest = new FocusPresenter(
			new ChargeListCallback());

	AddressModel payRequest = new AddressModel(
			new PaySubmitCallback());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_umoney_charge);
		title = getResources().getString(R.string.activity_umoney_charge_title);
		customCommonActionBar(title);
		initList();
		initRefresh();
	}

	public static void start(Context context) {
		Intent starter = new Intent(context, UmoneyChargeActivity.class);
		context.startActivity(starter);
	}

	private void initList() {
		chargeListView = (ListView) findViewById(R.id.umoney_charge_listview);
		chargeAdapter = new UmoneyChargeAdapter(this, chargeItems);
		chargeListView.setAdapter(chargeAdapter);
		View footer = getLayoutInflater().inflate(
				R.layout.activity_umoney_charge_footer, null);
		chargeListView.addFooterView(footer);
		contactServiceButton = (Button) footer
				.findViewById(R.id.umoney_charge_contact_service);
		contactServiceButton.setOnClickListener(this);

		chargeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The footer view also reports clicks; with 3 items it sits at position 3, which
				// this check rejects.
				if (position >= 0 && position < chargeItems.size()) {
					loadCharges(chargeItems.get(position).getCoin());
				}
			}
		});
	}

	private void initRefresh() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.umoney_charge_refresh_view);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The spinner stops at once, and the reload is posted through the handler instead
				// of running inline.
				refreshLayout.setRefreshing(false);
				handler.sendEmptyMessageDelayed(MSG_RELOAD, 0);
			}
		});
		refreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list reloads on every resume, so returning from a payment screen shows fresh data.
		reloadCharges();
	}

	private void reloadCharges() {
		// The list is cleared before the request so the reply appends to an empty list instead of
		// duplicating items.
		chargeItems.clear();
		chargeAdapter.notifyDataSetChanged();
		chargeListRequest.requestUmoneyChargeList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.umoney_charge_contact_service:
			Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
			phoneIntent.setData(Uri.parse("tel:4000-0000-00"));
			startActivity(phoneIntent);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// unionPayHelper is set only after a UnionPay order starts; before that, results are not
		// forwarded.
		if (unionPayHelper != null) {
			unionPayHelper.handlePayResult(this, requestCode, resultCode, data);
		}
	}

	/**
	 * The coin amount of the tapped package is captured in the listener and used for the order
	 * request.
	 */
	private void loadCharges(int money) {
		((PayDialog) PayDialog.showDialog(this, PayDialog.class))
				.setOnDialogPayListener(new onCreateDialogPayListener(money));
	}

	class PaySubmitCallback extends VoipUserCallback {
		@Override
		public void requestSubmitPayUcoinResult(OrderPayResult orderPayResult) {
			// The loading dialog shown by the pay listener is dismissed for every reply, including
			// null.
			LoadingDialog.dismiss();
			if (orderPayResult != null) {
				if (orderPayResult.getStatus() != 1) {
					ToastUtil.show(orderPayResult.getContent());
				} else {
					// Pay id 1 starts AlipayHelper with the amount and order data, and 2 starts
					// WxPayHelper with its parameter list. Pay id 5 starts UnionPayHelper with the
					// tn value and keeps the helper for onActivityResult. Any other id does
					// nothing.
					if (orderPayResult.getPayId() == 1) {
						new AlipayHelper().pay(
								UmoneyChargeActivity.this,
								orderPayResult.getOrderAmount(),
								orderPayResult.getData());
					} else if (orderPayResult.getPayId() == 2) {
						new WxPayHelper(UmoneyChargeActivity.this)
								.pay(
										UmoneyChargeActivity.this,
										orderPayResult.getWxpaylist());
					} else if (orderPayResult.getPayId() == 5) {
						unionPayHelper = new UnionPayHelper();
						unionPayHelper.startPay(
								UmoneyChargeActivity.this,
								orderPayResult.getTn());
					}
				}
			}
		}
	}

	private class onCreateDialogPayListener implements
			PayDialog.OnDialogPayListener {
		private int money;

		public onCreateDialogPayListener(int money) {
			this.money = money;
		}

		@Override
		public void onAlipayClick(String remark) {
			LoadingDialog.show(UmoneyChargeActivity.this);
			UserSession session = UserSession.getInstance();
			// Each button sends the same request and differs only in the fifth argument: 4 here, 2
			// for the WeiXin button and 5 for UnionPay.
			payRequest.requestSubmitPayUcoin(money, session.getUid(), 1, "钱球获取方式", 4,
					remark);
		}

		@Override
		public void onUMoneyClick() {
		}

		@Override
		public void onWeiXinClick(String remark) {
			LoadingDialog.show(UmoneyChargeActivity.this);
			UserSession session = UserSession.getInstance();
			payRequest.requestSubmitPayUcoin(money, session.getUid(), 1, "钱球获取方式", 2,
					remark);
		}

		@Override
		public void onUnionPayClick(String remark) {
			LoadingDialog.show(UmoneyChargeActivity.this);
			UserSession session = UserSession.getInstance();
			payRequest.requestSubmitPayUcoin(money, session.getUid(), 1, "钱球获取方式", 5,
					remark);
		}

		@Override
		public boolean onLoginSuccess() {
			return false;
		}
	}

	class ChargeListCallback extends ResultCallback {
		@Override
		public void requestUmoneyChargeListResult(UmoneyChargeListResult result) {
			// A null result is ignored; a status other than 1 toasts the content. Null data still
			// posts the refresh, which leaves the list empty.
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.show(result.getContent());
				} else {
					List<UmoneyChargeListResult.UmoneyCharge> items = result
							.getData();
					if (items != null) {
						chargeItems.addAll(items);
					}
					handler.sendEmptyMessage(MSG_DATA_CHANGED);
				}
			}
		}
	}

	private static final int MSG_DATA_CHANGED = 1;

	private static final int MSG_RELOAD = 2;

	ChargeHandler handler = new ChargeHandler(this);

	static class ChargeHandler extends
			WeakActivityHandler<UmoneyChargeActivity> {
		public ChargeHandler(UmoneyChargeActivity activity) {
			super(activity);
		}

		@Override
		protected void handleActivityMessage(UmoneyChargeActivity activity,
				Message msg) {
			// Both messages run on the handler with the activity passed in: MSG_DATA_CHANGED
			// redraws the list and MSG_RELOAD starts a fresh request.
			switch (msg.what) {
			case MSG_DATA_CHANGED:
				activity.chargeAdapter.notifyDataSetChanged();
				break;
			case MSG_RELOAD:
				activity.reloadCharges();
				break;
			default:
				break;
			}
		}
	}
}
