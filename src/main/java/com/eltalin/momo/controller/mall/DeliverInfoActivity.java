/*
 * Shows the logistics for one order: a header with goods, order and recipient details, and a list
 * of tracking entries below it. onCreate reads orderId and requests the logistics.
 * DeliverInfoCallback stores a successful result and posts STATE_ONE, and the handler's
 * bindLogistics then fills the header and the list. The confirm button in the header sends a
 * confirmation request; a success posts STATE_TWO, which opens MyOrderActivity with 4 and finishes
 * this screen.
 */
package com.eltalin.momo.controller.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.LogisticsAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.mine.MyOrderActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.model.entry.LogisticsInformationResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.DateUtil;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流信息Activity
 * <ul>
 * <p>
 * <li>物流信息</li>
 * </ul>
 */
public class DeliverInfoActivity extends BaseActivity implements View.OnClickListener {

	private ListView logisticsListView;

	private LogisticsAdapter logisticsAdapter;

	private ImageView goodsImage;

	private TextView goodsCountLabel;

	private TextView orderStatusLabel;

	private TextView orderDateLabel;

	private TextView orderSourceLabel;

	private TextView orderNumberLabel;

	private TextView orderNumberDetailLabel;

	private TextView recipientLabel;

	private TextView recipientPhoneLabel;

	private TextView recipientProvinceLabel;

	private TextView recipientCityLabel;

	private TextView recipientDistrictLabel;

	private TextView recipientRegionDetailLabel;

	/**
	 * Handler code for binding a stored logistics result to the views.
	 */
	private static final int STATE_ONE = 1;

	/**
	 * Handler code for leaving after a confirmed order.
	 */
	private static final int STATE_TWO = 2;

	/**
	 * Taken from the extras, 0 when there are no extras; both requests use it.
	 */
	private int orderId;

	/**
	 * Written by onLogistics before STATE_ONE is posted and read by bindLogistics.
	 */
	private LogisticsInformationResult logisticsResult;

	/**
	 * Backing list for logisticsAdapter, cleared and refilled in place on each bind.
	 */
	private List<LogisticsInformationResult.LogisticsInformation> logisticsList = new ArrayList<LogisticsInformationResult.LogisticsInformation>();

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private ShopModel logisticsPresenter = new ShopModel(new DeliverInfoCallback());

	/**
	 * Callback results are handed to this handler, so view changes happen in onMessage and not in
	 * the callbacks.
	 */
	private WeakHandler<DeliverInfoActivity> messageHandler = new DeliverInfoHandler(this);

	private static class DeliverInfoHandler extends WeakHandler<DeliverInfoActivity> {

		public DeliverInfoHandler(DeliverInfoActivity reference) {
			super(reference);
		}

		@Override
		protected void onMessage(DeliverInfoActivity activity, Message msg) {
			// Only STATE_ONE and STATE_TWO have an effect; any other code is ignored.
			switch (msg.what) {
			case STATE_ONE:
				activity.bindLogistics();
				break;
			case STATE_TWO:
				MyOrderActivity.start(activity, 4);
				activity.finish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deliver_info);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			orderId = bundle.getInt("orderId");
		}
		initViews();
		loadLogistics();
	}

	private void initViews() {
		logisticsListView = (ListView) findViewById(R.id.activity_deliver_info_listview);
		logisticsAdapter = new LogisticsAdapter(this, logisticsList);
		logisticsListView.setAdapter(logisticsAdapter);
		@SuppressLint("InflateParams")
		View head_view = getLayoutInflater().inflate(R.layout.activity_deliver_info_header, null);
		// The header takes list position 0, ahead of the tracking entries.
		logisticsListView.addHeaderView(head_view);
		// Order and recipient views live in the header, so they are looked up on head_view rather
		// than on the activity.
		goodsImage = (ImageView) head_view.findViewById(R.id.activity_deliver_info_icon);
		goodsCountLabel = (TextView) head_view.findViewById(R.id.activity_deliver_info_goods_count);
		orderStatusLabel = (TextView) head_view.findViewById(R.id.activity_deliver_info_order_status);
		orderDateLabel = (TextView) head_view.findViewById(R.id.activity_deliver_info_order_date);
		orderSourceLabel = (TextView) head_view.findViewById(R.id.activity_deliver_info_order_source);
		orderNumberLabel = (TextView) head_view.findViewById(R.id.activity_deliver_info_order_number);
		orderNumberDetailLabel = (TextView) head_view
				.findViewById(R.id.activity_deliver_info_order_number_detail);
		recipientLabel = (TextView) head_view.findViewById(R.id.activity_deliver_info_recipient);
		recipientPhoneLabel = (TextView) head_view
				.findViewById(R.id.activity_deliver_info_recipient_phone);
		recipientProvinceLabel = (TextView) head_view
				.findViewById(R.id.activity_deliver_info_recipient_province);
		recipientCityLabel = (TextView) head_view
				.findViewById(R.id.activity_deliver_info_recipient_city);
		recipientDistrictLabel = (TextView) head_view
				.findViewById(R.id.activity_deliver_info_recipient_district);
		recipientRegionDetailLabel = (TextView) head_view
				.findViewById(R.id.activity_deliver_info_recipient_region_detail);
		findViewById(R.id.activity_deliver_info_back).setOnClickListener(this);
		// The back button is in the activity layout and the confirm button in the header; both go
		// to onClick.
		head_view.findViewById(R.id.activity_deliver_info_order_confirm).setOnClickListener(this);
	}

	private void loadLogistics() {
		requestLogistics();
	}

	private void requestLogistics() {
		logisticsPresenter.loadLogistics(orderId);
	}

	private void bindLogistics() {
		// Before a successful response arrives, logisticsResult is null and nothing is bound.
		if (logisticsResult != null) {
			imageLoader.display(goodsImage, logisticsResult.getGoodsImg());
			goodsCountLabel.setText(logisticsResult.getGoodsNum() + "件商品");
			orderStatusLabel.setText("订单状态：" + logisticsResult.getOrderStatus());
			// The order time is formatted with the pattern yyyy/MM/dd HH:mm:ss.
			orderDateLabel.setText("下单时间："
					+ DateUtil.formatDate(logisticsResult.getOrderTime(),
							"yyyy/MM/dd HH:mm:ss"));
			orderSourceLabel.setText("承运公司：" + logisticsResult.getKuaidi());
			orderNumberLabel.setText("运单编号：" + logisticsResult.getInvoice());
			orderNumberDetailLabel.setText(logisticsResult.getOrderSn());
			recipientLabel.setText(logisticsResult.getConsignee());
			recipientPhoneLabel.setText(logisticsResult.getTel());
			recipientProvinceLabel.setText(logisticsResult.getProvince());
			recipientCityLabel.setText(logisticsResult.getCity());
			recipientDistrictLabel.setText(logisticsResult.getDistrict());
			recipientRegionDetailLabel.setText(logisticsResult.getAddress());
			// The tracking entries replace the previous ones, and the adapter is refreshed right
			// after.
			logisticsList.clear();
			logisticsList.addAll(logisticsResult.getData());
			logisticsAdapter.notifyDataSetChanged();
		}
	}

	class DeliverInfoCallback extends MallResultListener {

		@Override
		public void onLogistics(LogisticsInformationResult result) {
			// A status other than 1 shows the toast; the result is not stored or bound.
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
					return;
				}
				// Stored before the message is posted so that bindLogistics finds it.
				logisticsResult = result;
				messageHandler.sendEmptyMessage(STATE_ONE);
			}
		}

		@Override
		public void onOrderConfirmed(StatusResult result) {
			// A null result is ignored and a status other than 1 shows the server's text; the
			// screen stays open in both cases.
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					messageHandler.sendEmptyMessage(STATE_TWO);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_deliver_info_back:
			finish();
			break;
		case R.id.activity_deliver_info_order_confirm:
			// The outcome arrives in onOrderConfirmed; nothing changes here until then.
			logisticsPresenter.confirmOrder(orderId);
			break;
		default:
			break;
		}
	}

	/**
	 * Started without a request code, so this screen returns no result.
	 */
	public static void start(Context context, int orderId) {
		Intent intent = new Intent(context, DeliverInfoActivity.class);
		intent.putExtra("orderId", orderId);
		context.startActivity(intent);
	}

}
