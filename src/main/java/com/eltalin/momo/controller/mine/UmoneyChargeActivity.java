/*
 * Shows the list of U-coin charge options and drives payment for a chosen option. onResume calls
 * reloadCharges, which empties the shared charges list and asks chargeLoader for the recharge
 * list. ChargeListCallback appends the returned items and posts MSG_REFRESH_LIST, so ChargeHandler
 * tells the adapter to redraw. loadPage opens a PayWayDialog whose confirm listener carries the
 * charge id. The pay result reaches PayResultCallback, which hands the order to a payment helper
 * chosen by the result's payId; when UnionPayHelper is chosen, activity results are forwarded to
 * it through onActivityResult.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.UmoneyChargeAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.PayWayDialog;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.entry.OrderPayResult;
import com.eltalin.momo.model.entry.UmoneyChargeListResult;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class UmoneyChargeActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private com.eltalin.momo.adapter.UmoneyChargeAdapter adapter;

    private Button contactButton;

    /**
     * Passed to the adapter in initListView; ChargeListCallback appends to it and reloadCharges
     * clears it.
     */
    List<UmoneyChargeListResult.UmoneyCharge> charges = new ArrayList<UmoneyChargeListResult.UmoneyCharge>();
    /**
     * Loader whose recharge-list responses arrive in ChargeListCallback.
     */
    private com.eltalin.momo.model.AlbumController chargeLoader = new com.eltalin.momo.model.AlbumController(new ChargeListCallback());

    /**
     * Responses to pay submissions arrive in PayResultCallback.
     */
    UserModel payModel = new UserModel(new PayResultCallback());
    
    // For UPPAY
    private com.eltalin.momo.misc.UnionPayHelper unionPayHelper;

    /**
     * Message codes for ChargeHandler: MSG_REFRESH_LIST redraws the list, and MSG_RELOAD runs
     * reloadCharges.
     */
    private static final int MSG_REFRESH_LIST = 1;
    static final int MSG_RELOAD = 2;
    ChargeHandler handler = new ChargeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umoney_charge);
        customCommonActionBar("U币充值");

        // The list must be set up here, before onResume, because reloadCharges uses the adapter
        // created in initListView.
        initListView();
        initRefreshView();
    }

    SwipeRefreshLayout refreshLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, UmoneyChargeActivity.class);
        context.startActivity(intent);
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.umoney_charge_listview);
        adapter = new UmoneyChargeAdapter(this, charges);
        listView.setAdapter(adapter);
        // The contact-service button lives in this footer, so it sits below the charge rows and is
        // looked up inside the footer view rather than in the activity layout.
        View footer = getLayoutInflater().inflate(R.layout.activity_umoney_charge_footer, null);
        listView.addFooterView(footer);
        contactButton = (Button) footer.findViewById(R.id.umoney_charge_contact_service);
        contactButton.setOnClickListener(this);
        listView.setOnItemClickListener(new UmoneyChargeItemClickListener(this));
    }

    private void initRefreshView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.umoney_charge_refresh_view);
        refreshLayout.setOnRefreshListener(new UmoneyChargeRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the list is fetched again whenever the screen returns to
        // the front, for example from a payment screen or the dialer, not only on first display.
        reloadCharges();
    }

    private void reloadCharges() {
        // Clearing before the request keeps the response from being appended after the previous
        // items, and notifying right away shows the empty list until the response arrives.
        charges.clear();
        adapter.notifyDataSetChanged();
        chargeLoader.loadRechargeList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.umoney_charge_contact_service: {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent dial = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:400-000-0000");
                dial.setData(data);
                startActivity(dial);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // unionPayHelper is only set after a payId 5 result, so other payments leave activity
        // results to the base class alone.
        if(unionPayHelper != null) {
            unionPayHelper.onPayResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Opens a PayWayDialog for the given charge id; the id travels in the UmoneyChargePayConfirm
     * listener attached to the dialog, not in a field of this activity.
     */
    void loadPage(int chargeId) {
        com.eltalin.momo.controller.dialog.PayWayDialog payWayDialog = com.eltalin.momo.controller.dialog.PayWayDialog.showDialog(this, PayWayDialog.class);
        payWayDialog.setActionListener(new UmoneyChargePayConfirm(this, chargeId));
    }

    class ChargeListCallback extends com.eltalin.momo.model.callback.UserCenterResultListener {
        @Override
        public void onRechargeList(UmoneyChargeListResult result) {
            if (result != null) {
                // Any status other than 1 is shown as the server's content text and leaves the
                // list as it is.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<UmoneyChargeListResult.UmoneyCharge> charges = result.getData();
                    // A null data list adds nothing, but the refresh is still posted so the
                    // cleared list is redrawn.
                    if (charges != null) {
                        UmoneyChargeActivity.this.charges.addAll(charges);
                    }
                    UmoneyChargeActivity.this.handler.sendEmptyMessage(MSG_REFRESH_LIST);
                }
            }
        }
    }

    class PayResultCallback extends com.eltalin.momo.model.callback.LoginResultListener {
        @Override
        public void requestSubmitPayUcoinResult(OrderPayResult result) {
            // The loading dialog is closed before the result is checked, including on null or
            // failed results.
            com.eltalin.momo.controller.dialog.LoadingDialog.hide();
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // payId chooses the payment path: 1 passes the order amount and data to
                    // AlipayPayment, 2 passes the payment list to WeChatPay, and 5 passes the tn
                    // value to a new UnionPayHelper. Any other id does nothing after the dialog is
                    // hidden.
                    if (result.getPayId() == 1) {
                        com.eltalin.momo.misc.AlipayPayment alipay = new com.eltalin.momo.misc.AlipayPayment();
                        alipay.payWithUmoney(UmoneyChargeActivity.this, result.getOrderAmount(), result.getData());
                    } else if (result.getPayId() == 2) {
                        com.eltalin.momo.misc.WeChatPay wxPay = new com.eltalin.momo.misc.WeChatPay(UmoneyChargeActivity.this);
                        wxPay.payUmoney(UmoneyChargeActivity.this, result.getWxpaylist());

                    } else if(result.getPayId() == 5) {
                        // Kept in a field because its result comes back later through
                        // onActivityResult.
                        unionPayHelper = new com.eltalin.momo.misc.UnionPayHelper();
                        unionPayHelper.payUnion(UmoneyChargeActivity.this, result.getTn());
                    }
                }
            }
        }
    }

    /**
     * Static nested handler that works on the activity passed into onMessage rather than on an
     * enclosing instance.
     */
    static class ChargeHandler extends WeakHandler<UmoneyChargeActivity> {

        public ChargeHandler(UmoneyChargeActivity owner) {
            super(owner);
        }

        @Override
        protected void onMessage(UmoneyChargeActivity owner, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_LIST:
                    owner.adapter.notifyDataSetChanged();
                    break;
                // Runs the same clear-and-fetch as onResume.
                case MSG_RELOAD:
                    owner.reloadCharges();
                    break;
                default:
                    break;
            }
        }
    }
}
