/*
 * Shows one shop order fetched by its id and offers the actions that the order's status allows.
 * onCreate reads the id from the launching Intent, binds the views, then asks OrderPresenter for
 * the detail. The presenter replies through OrderDetailCallback, which copies the order's parts
 * into activity fields and sends message 1 to OrderDetailHandler; handling that message calls
 * refreshViews to fill the screen. refreshViews also gives each of the three buttons a label and
 * an integer action tag, and onClick reads that tag back to reach handleAction. Pay, confirm and
 * cancel requests go back through the same presenter, and their replies arrive at the same
 * callback.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.momo.adapter.OrderGoodsAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.controller.dialog.PayWayDialog;
import com.eltalin.momo.misc.AlipayPayment;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.misc.UnionPayHelper;
import com.eltalin.momo.misc.WeChatPay;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.OrderPresenter;
import com.eltalin.momo.model.callback.OrderResultListener;
import com.eltalin.momo.model.entry.OrderDetailResult;
import com.eltalin.momo.model.entry.OrderPayResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;
import com.tencent.open.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.litepal.util.LogUtil;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Order status values as read from OrderDetailResult. Only 1 and 0 have names here;
	 * refreshViews matches 2 to 7 as literals.
	 */
	private static final int STATUS_UNPAID = 1;
	private static final int STATUS_FINISHED = 0;
	/**
	 * Action ids that refreshViews stores as button tags and handleAction dispatches on.
	 */
	private static final int ACTION_PAY = 1;
	private static final int ACTION_EVALUATE = 2;
	private static final int ACTION_LOGISTICS = 3;
	private static final int ACTION_DELETE = 4;
	private static final int ACTION_REFUND = 5;
	private static final int ACTION_CONFIRM_RECEIVE = 6;
	private static final int ACTION_CANCEL = 7;
	/**
	 * Pay ids sent with requestPay. onPayResult compares the reply's getPayId() against the same
	 * values to choose the payment helper.
	 */
	private static final int PAY_ID_ALIPAY = 4;
	private static final int PAY_ID_WECHAT = 35;
	private static final int PAY_ID_UNIONPAY = 5;
	private String titleText;
	/**
	 * Read from the "orderId" extra. It is -1 when the extra is absent, and that value is still
	 * passed to the presenter and to the started activities.
	 */
	int orderId;
	private String orderSn;
	private int orderStatus;
	private String message;
	/**
	 * logistic, receiving and payment are set by onOrderDetailLoaded and may be null; refreshViews
	 * checks each one before use.
	 */
	private OrderDetailResult.Logistic logistic;
	private OrderDetailResult.Receiving receiving;
	private OrderDetailResult.Payment payment;
	/**
	 * Both lists are shared by reference with their adapters. They are changed in place and then
	 * notified, so they must never be reassigned.
	 */
	private List<OrderDetailResult.Goods> goodsList = new ArrayList<>();
	private List<String> giftList = new ArrayList<>();
	private GiftAdapter giftAdapter;

	private View logisticArea;
	private View giftArea;
	private TextView logisticContentView;
	private TextView logisticTimeView;
	private TextView receiverView;
	private TextView receivePhoneView;
	private TextView receiveAddressView;
	private ListView itemListView;
	private GridView giftGrid;
	private TextView orderNumberView;
	private TextView orderStatusView;
	private TextView totalPriceView;
	private TextView transitPriceView;
	private TextView discountPriceView;
	private TextView payWayView;
	private TextView submitTimeView;
	private TextView payTimeView;
	private TextView leaveWordView;
	private OrderGoodsAdapter itemAdapter;

	private Button redButton;
	private Button greyButton;
	private Button yellowButton;

	private String waitDeliverText;
	private String unknownText;
	//等待付款
	private String waitPaidText;
	private String waitReceiveText;
	//确认收货
	private String confirmReceiveText;
	private String cashOnDeliveryText;
	private String receiverLabel;
	private String addressLabel;
	private String cancelText;
	String callServiceText;
	private String orderNumberLabel;
	private String finishTradeText;
	private String deleteText;
	//立即付款
	private String fastPayText;
	private String logisticsText;
	private String tradeCancelText;
	private String fastEvaluateText;
	String deleteOrderText;
	/**
	 * The presenter is built with this activity's inner callback, so every presenter reply lands
	 * in OrderDetailCallback.
	 */
	OrderPresenter orderPresenter = new OrderPresenter(new OrderDetailCallback());
	/**
	 * Receives message 1 from the callback and turns it into a refreshViews call.
	 */
	private OrderDetailHandler handler = new OrderDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);

		titleText = getResources().getString(R.string.activity_order_detail_title);
		customCommonActionBar(titleText);
		// The id must be read before loadOrderDetail, because the request uses it.
		orderId = getIntent().getIntExtra("orderId", -1);
		// Views and adapters must exist before the request is sent, since the reply leads to
		// refreshViews, which touches all of them.
		initViews();
		loadOrderDetail();
	}

	/**
	 * Caches the display strings, binds both adapters to the shared lists, and makes this activity
	 * the click listener for the logistics area and the three action buttons.
	 */
	private void initViews() {
		receiverLabel = getResources().getString(R.string.activity_order_detail_receiver);
		addressLabel = getResources().getString(R.string.activity_order_detail_receive_address);
		cancelText = getResources().getString(R.string.activity_order_detail_cancel);
		cashOnDeliveryText = getResources().getString(R.string.adapter_cash_on_delivery_acceptance);
		//未知
		unknownText = getResources().getString(R.string.activity_order_detail_unknown);
		//联系客服
		callServiceText = getResources().getString(R.string.activity_order_detail_call_service);
		//订单号
		orderNumberLabel = getResources().getString(R.string.adapter_item_number);
		waitDeliverText = getResources().getString(R.string.adapter_wait_deliver);
		confirmReceiveText = getResources().getString(R.string.adapter_confirm_receive);
		waitReceiveText = getResources().getString(R.string.adapter_wait_receive);
		waitPaidText = getResources().getString(R.string.adapter_wait_paid);
		finishTradeText = getResources().getString(R.string.adapter_finish_trade);
		deleteText = getResources().getString(R.string.adapter_item_delete);
		fastPayText = getResources().getString(R.string.adapter_fast_pay);
		logisticsText = getResources().getString(R.string.adapter_logistics);
		tradeCancelText = getResources().getString(R.string.adapter_trade_cancel);
		fastEvaluateText = getResources().getString(R.string.activity_confirm_receive_fast_evaluate);
		deleteOrderText = getResources().getString(R.string.fragment_order_is_delete);
		giftGrid = (GridView) findViewById(R.id.order_detail_giftlist);
		giftAdapter = new GiftAdapter(this, giftList);
		giftGrid.setAdapter(giftAdapter);
		logisticArea = findViewById(R.id.order_detail_logistic_area);
		logisticArea.setOnClickListener(this);
		giftArea = findViewById(R.id.order_detail_giftlist_area);
		itemListView = (ListView) findViewById(R.id.list_order_list_item_listview);
		itemAdapter = new OrderGoodsAdapter(this, goodsList);
		itemListView.setAdapter(itemAdapter);
		logisticContentView = (TextView) findViewById(R.id.order_detail_logistic_content);
		logisticTimeView = (TextView) findViewById(R.id.order_detail_logistic_time);
		receiverView = (TextView) findViewById(R.id.order_detail_receiver);
		receivePhoneView = (TextView) findViewById(R.id.order_detail_receive_phone);
		receiveAddressView = (TextView) findViewById(R.id.order_detail_receive_address);
		orderNumberView = (TextView) findViewById(R.id.order_detal_ordernum);
		orderStatusView = (TextView) findViewById(R.id.order_detail_orderstatu);
		totalPriceView = (TextView) findViewById(R.id.order_detail_total_price_content);
		transitPriceView = (TextView) findViewById(R.id.order_detail_transit_price_content);
		discountPriceView = (TextView) findViewById(R.id.order_detail_discount_price_content);
		payWayView = (TextView) findViewById(R.id.order_detail_pay_way_content);
		submitTimeView = (TextView) findViewById(R.id.order_detail_submitorder_time_content);
		payTimeView = (TextView) findViewById(R.id.order_detail_pay_time_content);
		leaveWordView = (TextView) findViewById(R.id.order_detail_leave_word);
		redButton = (Button) findViewById(R.id.order_list_item_bt_red);
		greyButton = (Button) findViewById(R.id.order_list_item_bt_grey);
		yellowButton = (Button) findViewById(R.id.order_list_item_bt_yellow);
		redButton.setOnClickListener(this);
		yellowButton.setOnClickListener(this);
		greyButton.setOnClickListener(this);
	}

	/**
	 * Rebuilds the whole screen from the fields that the last detail load stored. It can run again
	 * after a reload without stale gifts piling up.
	 */
	private void refreshViews() {
		LogUtil.d("mLogistic == " + logistic);
		// The area is shown when either the time or the text is present. For example, a null time
		// with some text still shows the area, with an empty time line.
		if (logistic != null && (logistic.getTime() != null || logistic.getContext() != null)) {
			logisticArea.setVisibility(View.VISIBLE);
			logisticTimeView.setText(logistic.getTime());
			logisticContentView.setText(logistic.getContext());
		} else {
			logisticArea.setVisibility(View.GONE);
		}
		if(receiving != null){
			receiverView.setText(receiverLabel + receiving.getConsignee());
			receivePhoneView.setText(receiving.getTel());
			receiveAddressView.setText(addressLabel + receiving.getAddress());
		}
		orderNumberView.setText(orderNumberLabel + orderSn);
		String statusText = "" ;
        // Each case picks the status text and sets which buttons show, with their labels and tags.
        // For example, status 3 hides yellow, shows red as "confirm receive" tagged
        // ACTION_CONFIRM_RECEIVE, and shows grey as "logistics" tagged ACTION_LOGISTICS. The
        // default case sets only the unknown text and leaves visibility and tags as they were.
        switch (orderStatus) {
			case STATUS_UNPAID:
				statusText = waitPaidText;
				yellowButton.setVisibility(View.GONE);
				redButton.setVisibility(View.VISIBLE);
				greyButton.setVisibility(View.VISIBLE);
				redButton.setText(fastPayText);
				greyButton.setText(cancelText);
				redButton.setTag(ACTION_PAY);
				greyButton.setTag(ACTION_CANCEL);
				break;
			case 2:
				statusText = waitDeliverText;
				redButton.setVisibility(View.GONE);
				yellowButton.setVisibility(View.GONE);
				greyButton.setVisibility(View.VISIBLE);
				greyButton.setText(cancelText);
				greyButton.setTag(ACTION_CANCEL);
				break;
			case 3:
				statusText = waitReceiveText;
				yellowButton.setVisibility(View.GONE);
				redButton.setVisibility(View.VISIBLE);
				greyButton.setVisibility(View.VISIBLE);
				redButton.setText(confirmReceiveText);
				greyButton.setText(logisticsText);
				redButton.setTag(ACTION_CONFIRM_RECEIVE);
				greyButton.setTag(ACTION_LOGISTICS);
				break;
			case 4:
				statusText = confirmReceiveText;
				yellowButton.setVisibility(View.VISIBLE);
				redButton.setVisibility(View.VISIBLE);
				greyButton.setVisibility(View.VISIBLE);
				yellowButton.setText(logisticsText);
				redButton.setText(fastEvaluateText);
				greyButton.setText(deleteText);
				redButton.setTag(ACTION_EVALUATE);
				yellowButton.setTag(ACTION_LOGISTICS);
				greyButton.setTag(ACTION_DELETE);
				break;
			case 5:
				statusText = cashOnDeliveryText;
				yellowButton.setVisibility(View.GONE);
				redButton.setVisibility(View.GONE);
				greyButton.setVisibility(View.VISIBLE);
				greyButton.setText(cancelText);
				greyButton.setTag(ACTION_CANCEL);
				break;
			// STATUS_FINISHED is 0: the finished trade can only be deleted.
			case STATUS_FINISHED:
				statusText = finishTradeText;
				redButton.setVisibility(View.GONE);
				yellowButton.setVisibility(View.GONE);
				greyButton.setVisibility(View.VISIBLE);
				greyButton.setText(deleteText);
				greyButton.setTag(ACTION_DELETE);
				break;
			// Statuses 6 and 7 are both shown as a cancelled trade.
			case 6:
			case 7:
				statusText = tradeCancelText;
				yellowButton.setVisibility(View.GONE);
				redButton.setVisibility(View.GONE);
				greyButton.setVisibility(View.VISIBLE);
				greyButton.setText(deleteText);
				greyButton.setTag(ACTION_DELETE);
				break;
			default:
				statusText = unknownText;	
        }
		orderStatusView.setText(statusText);
		itemAdapter.notifyDataSetChanged();
		if(payment != null){
			// Amounts are shown as returned, prefixed with the yuan sign, with no formatting.
			totalPriceView.setText("¥"+payment.getAmount());
			transitPriceView.setText("¥"+payment.getFreight());
			discountPriceView.setText("¥"+payment.getDiscount());
			payWayView.setText(payment.getPay());
			submitTimeView.setText(payment.getOrderTime());
			payTimeView.setText(payment.getDealTime());
		}
		// The gift list is rebuilt from every goods item's gift list on each refresh; items with a
		// null gift list are skipped.
		giftList.clear();
		for (int i = 0; i < goodsList.size(); i++) {
			List<String> g = goodsList.get(i).getGift();
			if (g != null) {
				giftList.addAll(g);
			}
		}
		// The gift area is hidden when no item carries a gift. The adapter is notified only when
		// the area is shown.
		if(giftList.isEmpty()){
			giftArea.setVisibility(View.GONE);
		} else {
			giftArea.setVisibility(View.VISIBLE);
			giftAdapter.notifyDataSetChanged();
		}
		leaveWordView.setText(message);

	}

	private void loadOrderDetail(){
		orderPresenter.requestOrderDetail(orderId);
	}

	/**
	 * Launches the screen with the id extra that onCreate reads back.
	 */
	public static void start(Context context, int orderId){
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("orderId", orderId);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.order_detail_logistic_area:
				GoodShipDetailsActivity.start(this, orderId);
				break;
			case R.id.order_list_item_bt_yellow:
			case R.id.order_list_item_bt_grey:
			case R.id.order_list_item_bt_red:
				Object oTag = v.getTag();
				// The tag is checked for a numeric string before the cast. The cast unboxes the
				// Integer that setTag stored in refreshViews. A button that has no tag yet does
				// nothing.
				if(oTag != null && Util.isNumeric(String.valueOf(oTag))){
					int action = (int)oTag;
					handleAction(action);
				}
				break;
		}

	}

	/**
	 * Pay, evaluate, refund and confirm-receive first go through checkLoginCompletion and stop if
	 * it returns false. Logistics, delete and cancel do not check it.
	 */
	private void handleAction(int action){
		switch (action){
			case ACTION_PAY:
				if(UserConfig.getInstance().checkLoginCompletion(this)){
					payOrder(orderId);
				}
				break;
			case ACTION_EVALUATE:
				if(UserConfig.getInstance().checkLoginCompletion(this)){
					EvaluateOrderActivity.start(this, orderId);
				}
				break;
			case ACTION_LOGISTICS:
				GoodShipDetailsActivity.start(this, orderId);
				break;
			case ACTION_DELETE:
				ConfirmDialog deleteDialog = ConfirmDialog.showDialog(this, ConfirmDialog.class);
				deleteDialog.setActionListener(new CustomDialogFragment.DialogActionListener(){
					@Override
					public void confirm(String... param) {

					}

					@Override
					public void cancel(String... param) {

					}
				});
				break;
			case ACTION_REFUND:
				if(UserConfig.getInstance().checkLoginCompletion(this)){
					ReFundProgressActivity.start(this, orderId);
				}
				break;
			case ACTION_CONFIRM_RECEIVE:
				if(UserConfig.getInstance().checkLoginCompletion(this)){
					orderPresenter.confirmOrder(orderId);
				}
				break;
			case ACTION_CANCEL:
				// The order is cancelled only when the dialog's confirm is chosen; choosing cancel
				// does nothing.
				ConfirmDialog confirmDialog = ConfirmDialog.showDialog(this, ConfirmDialog.class);
				confirmDialog.setActionListener(new CustomDialogFragment.DialogActionListener() {
					@Override
					public void confirm(String... param) {
						orderPresenter.cancelOrder(orderId);
					}

					@Override
					public void cancel(String... param) {}
				});
				break;
		}
	}

	/**
	 * Opens the pay-way dialog. The request is sent only after the user confirms a way, and a key
	 * that matches none of the three ways sends nothing.
	 */
	private void payOrder(final int orderId){
		PayWayDialog payDialog = PayWayDialog.showDialog(this, PayWayDialog.class);
		payDialog.setActionListener(new CustomDialogFragment.DialogActionListener() {
			@Override
			public void confirm(String... param) {
				// The chosen way's key picks the pay id sent to the server.
				if (PayWayDialog.WECHAT_PAY_KEY.equals(param[0])) {
					orderPresenter.requestPay(orderId, PAY_ID_WECHAT);
				} else if (PayWayDialog.ALIPAY_KEY.equals(param[0])) {
					orderPresenter.requestPay(orderId, PAY_ID_ALIPAY);
				} else if (PayWayDialog.UNIONPAY_KEY.equals(param[0])) {
					orderPresenter.requestPay(orderId, PAY_ID_UNIONPAY);
				}
			}

			@Override
			public void cancel(String... param) {}
		});
	}

	/**
	 * Each handler ignores a null result, treats status 1 as success, and otherwise shows the
	 * result's content text as a toast.
	 */
	class OrderDetailCallback extends OrderResultListener{

		@Override
		public void onOrderDetailLoaded(OrderDetailResult result) {
			if(result != null){
				if(result.getStatus() != 1){
					ToastUtil.showToast(result.getContent());
				} else {
					OrderDetailResult.OrderInfo orderInfo = result.getData();
					// On status 1, getData() is dereferenced without a null check.
					orderSn = orderInfo.getOrderSn();
					orderStatus = orderInfo.getOrderStatus();
					message = orderInfo.getMessage();
					logistic = orderInfo.getLogistic();
					receiving = orderInfo.getReceiving();
					payment = orderInfo.getPayment();
					List<OrderDetailResult.Goods> goods = orderInfo.getGoods();
					if(goods != null ){
						// The new goods are appended to the list that itemAdapter shows;
						// refreshViews then notifies the adapter.
						goodsList.addAll(goods);
					}
					// View updates are left to OrderDetailHandler rather than done inside the
					// callback.
					handler.sendEmptyMessage(1);
				}
			}
		}

		@Override
		public void onStatusResult(StatusResult result) {
			if(result != null){
				if(result.getStatus() != 1){
					ToastUtil.showToast(result.getContent());
				} else {
					if(result.getStatus() == 1){
						ToastUtil.showToast(result.getContent());
					}
					// On success, the confirm-receive screen opens for this order with 1 as its
					// third argument.
					ConfirmReciveActivity.start(OrderDetailActivity.this,orderId, 1);
				}
			}
		}

		@Override
		public void onFinishResult(StatusResult result) {
			super.onFinishResult(result);
			if(result != null){
				if(result.getStatus() != 1){
					ToastUtil.showToast(result.getContent());
				} else {
					// A successful finish result closes this screen.
					finish();
				}
			}
		}

		@Override
		public void onPayResult(OrderPayResult result) {
			// The loading dialog is hidden before any branch, so it closes on failure and on a
			// null result as well.
			LoadingDialog.hide();
			if(result != null){
				if(result.getStatus() != 1){
					ToastUtil.showToast(result.getContent());
				} else {
					// The reply's pay id picks the helper, and each helper uses a different field:
					// Alipay gets the amount and getData(), WeChat gets getWxpaylist(), and
					// UnionPay gets getTn().
					if(result.getPayId() == PAY_ID_ALIPAY){
						AlipayPayment alipayHelper = new AlipayPayment();
						alipayHelper.payWithMall(OrderDetailActivity.this, result.getOrderAmount(), result.getData());
					} else if (result.getPayId() == PAY_ID_WECHAT){
						WeChatPay wxPayHelper = new WeChatPay(OrderDetailActivity.this);
						wxPayHelper.payMall(OrderDetailActivity.this, result.getWxpaylist());
					} else if(result.getPayId() == PAY_ID_UNIONPAY){
						// The UnionPay helper is kept in a field because its outcome comes back
						// through onActivityResult.
						unionPay = new UnionPayHelper();
						unionPay.payMall(OrderDetailActivity.this, result.getTn());
					}
				}
			}
		}
	}

	/**
	 * Set only after a UnionPay pay reply. While it is null, onActivityResult skips forwarding.
	 */
	public UnionPayHelper unionPay;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(unionPay != null){
			unionPay.onPayResult(this,requestCode, resultCode, data);
		}
	}

	/**
	 * Only message 1 is acted on; any other message is ignored.
	 */
	private static class OrderDetailHandler extends WeakHandler<OrderDetailActivity>{

		public OrderDetailHandler(OrderDetailActivity context) {
			super(context);
		}

		@Override
		protected void onMessage(OrderDetailActivity activity, Message msg) {
			switch (msg.what){
				case 1:
					activity.refreshViews();
					break;
			}
		}
	}

	/**
	 * Shows one text row per gift string from the shared giftList, and reuses convertView when one
	 * is passed in.
	 */
	class GiftAdapter extends BaseAdapter{

		private LayoutInflater inflater;
		private List<String> gifts;

		public GiftAdapter(Context context, List<String> gifts) {
			this.inflater = LayoutInflater.from(context);
			this.gifts = gifts;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows, so the grid shows nothing instead of failing.
			return (gifts == null) ? 0 : gifts.size();
		}

		@Override
		public Object getItem(int position) {
			return gifts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if(convertView == null){
				// The row is inflated with a null parent only when there is no view to reuse.
				convertView = inflater.inflate(R.layout.list_order_detail_gift_item, null);
			}
			TextView giftTextView = (TextView) convertView.findViewById(R.id.order_detail_gift_item_text);
			giftTextView.setText(gifts.get(position));

			return convertView;
		}
	}

}
