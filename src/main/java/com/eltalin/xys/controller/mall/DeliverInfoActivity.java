/*
 * Shows one order's delivery details: a header with the goods image, count, status, order time,
 * carrier, invoice and recipient address, above a list of shipping entries. onCreate reads the
 * order id, builds the views and asks the OrderPresenter for the ship information. On success,
 * ResultCallback stores the reply in shipInformation, refills shipList (the list adapter's list)
 * and posts MSG_SHIP_INFO, and MessageHandler then binds the header. The confirm button in the
 * header sends a confirm-receive request. When that succeeds, the handler opens the order list and
 * finishes this screen.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.ShipInformationAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.OrderPresenter;
import com.eltalin.xys.model.callback.OrderResultListener;
import com.eltalin.xys.model.entry.ShipInformationResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.DateUtil;
import com.eltalin.xys.util.ToastUtil;

import image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DeliverInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes posted by ResultCallback and handled in MessageHandler.handleActivityMessage.
     */
    private static final int MSG_SHIP_INFO = 1;
    private static final int MSG_CONFIRM = 2;

    private ListView listView;

    private ImageView goodsImage;
    private TextView goodsCountText;
    private TextView orderStatusText;
    private TextView orderDateText;
    private TextView orderSourceText;
    private TextView orderNumberText;
    private TextView orderNumberDetailText;
    private TextView recipientText;
    private TextView recipientPhoneText;
    private TextView provinceText;
    private TextView cityText;
    private TextView districtText;
    private TextView regionDetailText;

    private int orderId;

    /**
     * 订单配送信息
     */
    private ShipInformationResult shipInformation;
    /**
     * The adapter is built on this list object, so it is changed in place with clear and addAll
     * and never reassigned.
     */
    private List<ShipInformationResult.ShipInformation> shipList = new ArrayList<>();

    /**
     * 件商品
     */
    private String pieceGoodsLabel;
    private String orderStatusLabel;
    private String bookDateLabel;
    private String transportCompanyLabel;
    private String invoiceItemLabel;

    private ShipInformationAdapter adapter;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private OrderPresenter presenter = new OrderPresenter(new ResultCallback());

    /**
     * Posts from ResultCallback arrive in handleActivityMessage, with the activity passed in.
     */
    private WeakActivityHandler<DeliverInfoActivity> handler = new MessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_info);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 for a missing key, so without the extra the requests go out with
            // order id 0.
            orderId = bundle.getInt("orderId");
        }

        initViews();
        loadData();
    }

    private void initViews() {
        pieceGoodsLabel = getResources().getString(R.string.piece_goods);
        orderStatusLabel = getResources().getString(R.string.activity_deliver_info_order_status);
        bookDateLabel = getResources().getString(R.string.activity_deliver_info_book_date);
        transportCompanyLabel = getResources().getString(R.string.activity_deliver_info_transport_company);
        invoiceItemLabel= getResources().getString(R.string.activity_deliver_info_invoice_item);

        listView = (ListView) findViewById(R.id.activity_deliver_info_listview);
        adapter = new ShipInformationAdapter(this, shipList);
        listView.setAdapter(adapter);

        // The header widgets below are looked up on headerView, because they belong to the list
        // header and not to the activity layout.
        View headerView = getLayoutInflater().inflate(R.layout.activity_deliver_info_header, null);
        listView.addHeaderView(headerView);

        goodsImage = (ImageView) headerView.findViewById(R.id.activity_deliver_info_icon);
        goodsCountText = (TextView) headerView.findViewById(R.id.activity_deliver_info_goods_count);
        orderStatusText = (TextView) headerView.findViewById(R.id.activity_deliver_info_order_status);
        orderDateText = (TextView) headerView.findViewById(R.id.activity_deliver_info_order_date);
        orderSourceText = (TextView) headerView.findViewById(R.id.activity_deliver_info_order_source);
        orderNumberText = (TextView) headerView.findViewById(R.id.activity_deliver_info_order_number);
        orderNumberDetailText = (TextView) headerView.findViewById(R.id.activity_deliver_info_order_number_detail);
        recipientText = (TextView) headerView.findViewById(R.id.activity_deliver_info_recipient);
        recipientPhoneText = (TextView) headerView.findViewById(R.id.activity_deliver_info_recipient_phone);
        provinceText = (TextView) headerView.findViewById(R.id.activity_deliver_info_recipient_province);
        cityText = (TextView) headerView.findViewById(R.id.activity_deliver_info_recipient_city);
        districtText = (TextView) headerView.findViewById(R.id.activity_deliver_info_recipient_district);
        regionDetailText = (TextView) headerView.findViewById(R.id.activity_deliver_info_recipient_region_detail);

        // The back button sits in the activity layout and the confirm button in the header; both
        // are handled by onClick.
        findViewById(R.id.activity_deliver_info_back).setOnClickListener(this);
        headerView.findViewById(R.id.activity_deliver_info_order_confirm).setOnClickListener(this);
    }

    private void loadData() {
        requestDeliverInfo();
    }

    private void requestDeliverInfo() {
        presenter.requestShipInformation(orderId);
    }

    /**
     * Does nothing until a successful reply has been stored. Each label is joined to its value as
     * a string; for example, a goods count of 3 shows "3" followed by pieceGoodsLabel.
     */
    private void bindDeliverInfo() {
        if (shipInformation != null) {
            imageLoader.displayImage(goodsImage, shipInformation.getGoodsImg());
            goodsCountText.setText(shipInformation.getGoodsNum() + pieceGoodsLabel);

            orderStatusText.setText(orderStatusLabel + shipInformation.getOrderStatus());
            // The pattern shows the date as year/month/day, for example 2015/01/30.
            orderDateText.setText(bookDateLabel + DateUtil.format(shipInformation.getOrderTime(), "yyyy/MM/dd HH:mm:ss"));
            orderSourceText.setText(transportCompanyLabel + shipInformation.getKuaidi());
            orderNumberText.setText(invoiceItemLabel + shipInformation.getInvoice());

            // The order number, recipient, phone and address parts are set without any label
            // prefix.
            orderNumberDetailText.setText(shipInformation.getOrderSn());

            recipientText.setText(shipInformation.getConsignee());
            recipientPhoneText.setText(shipInformation.getTel());

            provinceText.setText(shipInformation.getProvince());
            cityText.setText(shipInformation.getCity());
            districtText.setText(shipInformation.getDistrict());
            regionDetailText.setText(shipInformation.getAddress());
        }
    }

    class ResultCallback extends OrderResultListener {
        @Override
        public void onShipInformationResult(ShipInformationResult result) {
            if (result != null) {
                // A non-success status only shows a toast; the result is not stored or bound.
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                    return;
                }
                // Stored before the message is posted, because bindDeliverInfo reads this field
                // when the handler runs.
                shipInformation = result;
                // Cleared before every successful reply, so a repeated request replaces the entries
                // instead of appending.
                shipList.clear();

                if (shipInformation != null) {
                    // The entries of getData() are appended after the clear above, in the order
                    // the server sent them.
                    shipList.addAll(shipInformation.getData());
                }

                handler.sendEmptyMessage(MSG_SHIP_INFO);
            }
        }

        @Override
        public void onConfirmReceiveResult(StatusResult result) {
            // Only status 1 moves on to the order list; otherwise the server's content is shown
            // and the screen stays.
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                }else {
                    handler.sendEmptyMessage(MSG_CONFIRM);
                }
            }
        }
    }

    private static class MessageHandler extends WeakActivityHandler<DeliverInfoActivity> {

        public MessageHandler(DeliverInfoActivity deliverInfoActivity) {
            super(deliverInfoActivity);
        }

        @Override
        protected void handleActivityMessage(DeliverInfoActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_SHIP_INFO:
                    activity.bindDeliverInfo();
                    break;
                case MSG_CONFIRM:
                    // After a confirmed receipt, the order list is opened and this screen is
                    // closed, so back does not return to it.
                    OrderListActivity.start(activity);
                    activity.finish();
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
                // The reply comes back in onConfirmReceiveResult.
                presenter.requestConfirmReceive(orderId);
                break;
        }
    }

    /**
     * The order id is put as an int extra, which onCreate reads back from the bundle.
     */
    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, DeliverInfoActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
}
