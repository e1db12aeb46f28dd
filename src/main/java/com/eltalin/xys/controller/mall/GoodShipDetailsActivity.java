/*
 * Shows the shipping details of one order: the booking time, the carrier, the order number and a
 * list of logistics steps. The order id comes from the launching intent, and loadData asks
 * OrderPresenter for that order's shipping information. ShipInfoCallback stores the result in
 * shipInfo and posts MSG_BIND_INFO to the handler, and the handler's onMessage then calls
 * bindShipInfo to fill the views and the list. The back button finishes the screen, and the
 * service button opens the customer service chat.
 */
package com.eltalin.xys.controller.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.momo.adapter.LogisticsAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.voicer.SystemChatActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.OrderPresenter;
import com.eltalin.momo.model.callback.OrderResultListener;
import com.eltalin.momo.model.entry.ShipInformationResult;
import com.eltalin.momo.model.entry.LogisticsInformationResult.LogisticsInformation;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodShipDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Posted by the callback and handled in ShipInfoHandler, which then binds the stored shipInfo
     * to the views.
     */
    private static final int MSG_BIND_INFO = 2;

    private static final int MSG_GO_ORDERS = 3;

    /**
     * Request code used by start, so the launching activity can tell this screen's result apart in
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * The same list instance is handed to shipAdapter, so bindShipInfo refills it in place instead
     * of replacing it; a new list would not be seen by the adapter.
     */
    private List<LogisticsInformation> shipList = new ArrayList<LogisticsInformation>();

    private LogisticsAdapter shipAdapter;

    private ListView shipListView;

    private int orderId;

    private OrderPresenter dataModel = new OrderPresenter(new ShipInfoCallback()); // 数据存取模块(页面模型)

    private TextView bookTimeView, transportWayView, transportItemView;

    private WeakHandler<GoodShipDetailsActivity> handler = new ShipInfoHandler(this);

    /**
     * Written by the callback and read by bindShipInfo through the handler; it stays null until
     * the first response arrives.
     */
    private ShipInformationResult shipInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_ship_details);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so orderId is 0 when no order id was
            // passed and the request is sent for 0.
            orderId = bundle.getInt("orderId");
        }

        // Views must exist before any response can be bound, so initViews runs before the request
        // is sent.
        initViews();

        loadData();
    }

    private void initViews() {

        shipListView = (ListView) findViewById(R.id.ship_listview);
        shipAdapter = new LogisticsAdapter(this, shipList);
        shipListView.setAdapter(shipAdapter);

        bookTimeView = (TextView) findViewById(R.id.good_book_time);
        transportWayView = (TextView) findViewById(R.id.good_transport_way);
        transportItemView = (TextView) findViewById(R.id.good_transport_item);

        findViewById(R.id.actionbar_common_back).setOnClickListener(this);
        findViewById(R.id.ship_details_service).setOnClickListener(this);
    }

    private void loadData() {
        requestShipInfo();
    }

    private void requestShipInfo() {
        dataModel.requestShipInformation(orderId);
    }

    private void bindShipInfo() {
        // Nothing is bound until a response has been stored.
        if (shipInfo != null) {
            bookTimeView.setText(shipInfo.getOrderTime());
            transportWayView.setText(shipInfo.getKuaidi());
            transportItemView.setText(shipInfo.getOrderSn());

            // Clearing first keeps the list from gaining duplicate steps when the information is
            // bound more than once.
            shipList.clear();
            shipList.addAll(shipInfo.getData());
            shipAdapter.notifyDataSetChanged();
        }
    }

    public static void start(Activity activity, int orderId) {
        Intent intent = new Intent(activity, GoodShipDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_common_back:
                // 返回
                finish();
                break;

            case R.id.ship_details_service:
                // 客服中心
                SystemChatActivity.start(this);
                break;
        }
    }

    /**
     * 获取订单物流信息
     */
    private class ShipInfoCallback extends OrderResultListener {

        @Override
        public void onShipInformationResult(ShipInformationResult shipInfoResult) {
            if (shipInfoResult != null) {
                // A status other than 1 shows the server's message, but the result is still stored
                // and bound below.
                if (shipInfoResult.getStatus() != 1) {
                    ToastUtil.showToast(shipInfoResult.getContent());
                }
                // 刷新数据
                shipInfo = shipInfoResult;
                handler.sendEmptyMessage(MSG_BIND_INFO);
            }
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity; the activity is supplied to
     * onMessage as a parameter.
     */
    private static class ShipInfoHandler extends WeakHandler<GoodShipDetailsActivity> {

        public ShipInfoHandler(GoodShipDetailsActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(GoodShipDetailsActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_BIND_INFO:
                    activity.bindShipInfo();
                    break;
                case MSG_GO_ORDERS:
                    OrderListActivity.start(activity);
                    activity.finish();
                    break;
            }
        }
    }
}
