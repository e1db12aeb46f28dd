/*
 * Shows the shop's order list for one tab of the order page: 0 all, 1 pending payment, 2 pending
 * delivery, 3 pending receipt, 4 pending review. The tab index must be set before the view is
 * created, because initViews builds only that tab's adapter and row listener over the shared
 * orders list. In onStart the fragment wires the host's eye toggle and then either clears the list
 * or requests the tab's orders from ShopModel. MyOrderCallback replaces the list with each result
 * and posts the tab's message, and MyOrderHandler shows or hides the empty message and refreshes
 * that tab's adapter. Payment, cancel and status results also come back through MyOrderCallback.
 */
package com.eltalin.momo.controller.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.AllOrdersAdapter;
import com.eltalin.momo.adapter.GoodOrderAdapter;
import com.eltalin.momo.adapter.PendingDeliveryAdapter;
import com.eltalin.momo.adapter.PendingPayAdapter;
import com.eltalin.momo.adapter.PendingReceiptAdapter;
import com.eltalin.momo.misc.AlipayPayment;
import com.eltalin.momo.misc.UnionPayHelper;
import com.eltalin.momo.misc.WeChatPay;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.controller.base.BaseFragment;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.controller.dialog.PayWayDialog;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.entry.GoodOrderListResult;
import com.eltalin.momo.model.entry.GoodOrderListResult.GoodsOrder;
import com.eltalin.momo.model.entry.OrderPayResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.util.LogUtil;

/**
 * 商城我的订单
 */
public class MyOrderFragment extends BaseFragment {


    /**
     * Payment channel ids that PayConfirmListener sends to the order model and that onPayResult
     * compares with the payId of a pay result.
     */
    static final int PAY_ID_ALIPAY = 4;
    static final int PAY_ID_WECHAT = 35;
    static final int PAY_ID_UNIONPAY = 5;


    // Message Type
    private static final int MSG_ALL_ORDERS = 1;
    private static final int MSG_PENDING_PAY = 2;
    private static final int MSG_PENDING_RECEIPT = 3;
    private static final int MSG_PENDING_REVIEW = 4;
    private static final int MSG_PENDING_DELIVERY = 5;

    private ListView listView;
    /**
     * Backing list for whichever adapter this tab uses, read by every row listener by index; it is
     * cleared and refilled on each load.
     */
    List<GoodsOrder> orders = new ArrayList<>();

    private AllOrdersAdapter allAdapter;
    private PendingPayAdapter pendingPayAdapter;
    private PendingReceiptAdapter pendingReceiptAdapter;
    private GoodOrderAdapter pendingReviewAdapter;
    private PendingDeliveryAdapter pendingDeliveryAdapter;

    /**
     * Set when a UnionPay payment starts, so the helper stays reachable from the fragment after
     * onPayResult returns.
     */
    public UnionPayHelper payTask;

    /**
     * Message handler that holds the fragment through WeakHandler; every list refresh goes through
     * it.
     */
    private WeakHandler<MyOrderFragment> handler = new MyOrderHandler(this);
    /**
     * Every order request goes through this model and its results come back to MyOrderCallback;
     * the row listeners reach it through this package-private field.
     */
    ShopModel orderModel = new ShopModel(new MyOrderCallback());

    /**
     * Read by initViews, fetchOrders, notifyCurrentTab and MyOrderCallback, so all of them act on
     * the same tab.
     */
    int tabIndex = 0;
    private TextView emptyMessageView;

    /**
     * view 回调, 刷新不同的列表
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_myorder_page, container, false);
        initViews(contentView);
        return contentView;
    }

    private void initViews(View contentView) {
        // getTabIndex returns this same field, so the value is whatever setTabIndex stored before
        // the view was created.
        tabIndex = getTabIndex();
        listView = (ListView) contentView.findViewById(R.id.myorder_listview);
        emptyMessageView = (TextView) contentView.findViewById(R.id.order_empty_message);
        // Only this tab's adapter is created, which is why every message sent elsewhere in the
        // fragment is chosen by the same tabIndex.
        if (tabIndex == 0) {
            allAdapter = new AllOrdersAdapter(getActivity(), orders);
            listView.setAdapter(allAdapter);
            allAdapter.setActionListener(new MyOrderAdapterListener(this));
        } else if (tabIndex == 1) {
            pendingPayAdapter = new PendingPayAdapter(getActivity(), orders);
            listView.setAdapter(pendingPayAdapter);
            pendingPayAdapter.setActionListener(new WaitDeliverAdapterListener(this));
        } else if (tabIndex == 3) {
            pendingReceiptAdapter = new PendingReceiptAdapter(getActivity(), orders);
            listView.setAdapter(pendingReceiptAdapter);
            pendingReceiptAdapter.setActionListener(new ReceiptAdapterListener(this));
        } else if (tabIndex == 4) {
            pendingReviewAdapter = new GoodOrderAdapter(getActivity(), orders);
            listView.setAdapter(pendingReviewAdapter);
            pendingReviewAdapter.setOnCommentClickListener(new EvaluateAdapterListener(this));
        } else if (tabIndex == 2) {
            pendingDeliveryAdapter = new PendingDeliveryAdapter(getActivity(), orders);
            listView.setAdapter(pendingDeliveryAdapter);
            pendingDeliveryAdapter.setActionListener(new RefundAdapterListener(this));
        }
    }

    /**
     * 待付款列表支付
     */
    final void showPayDialog(int orderItem) {
        // Indexes at or past the end of orders, and null entries, open no dialog.
        if (orderItem < orders.size()) {
            GoodsOrder goodsOrder = orders.get(orderItem);
            if (goodsOrder != null) {
                // The id, not the row, is handed to PayConfirmListener, so the chosen order is
                // fixed when the dialog opens.
                final int orderId = goodsOrder.getOrderId();
                PayWayDialog payDialog = PayWayDialog.showDialog(getActivity(), PayWayDialog.class);
                payDialog.setActionListener(new PayConfirmListener(this, orderId));
            }
        }
    }


    /**
     * 初始化加载数据, eye listener
     */
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the page re-reads the switch and reloads the tab.
        setupEyeToggle();
    }

    private void setupEyeToggle() {
        // The eye view belongs to the host activity's layout, not this fragment, and setting its
        // listener replaces any earlier one, so the fragment whose onStart ran last receives the
        // clicks.
        View eyeView = getActivity().findViewById(R.id.myorder_eye);
        eyeView.setOnClickListener(new EyeToggleClickListener(this, eyeView));
        LogUtil.e("当前位置= " + tabIndex);
        loadByLoginState();
    }

    /**
     * Copy of UserConfig's eye switch, refreshed in loadByLoginState and by
     * EyeToggleClickListener; while it is true the list is kept empty.
     */
    boolean eyeOpen;

    final void notifyCurrentTab() {
        // Clearing before the message makes the handler show this tab's empty-list text; for
        // example, on tab 1 the pending-payment message appears.
        orders.clear();
        if (tabIndex == 0) { // 全部
            handler.sendEmptyMessage(MSG_ALL_ORDERS);
        } else if (tabIndex == 1) { // 待付款
            handler.sendEmptyMessage(MSG_PENDING_PAY);
        } else if (tabIndex == 3) { // 待收货
            handler.sendEmptyMessage(MSG_PENDING_RECEIPT);
        } else if (tabIndex == 4) { // 待评价
            handler.sendEmptyMessage(MSG_PENDING_REVIEW);
        } else if (tabIndex == 2) { // 待发货
            handler.sendEmptyMessage(MSG_PENDING_DELIVERY);
        }
    }

    /**
     * 订单列表, 根据 tab 页面请求
     */
    final void fetchOrders() {
        if (tabIndex == 0) { // 全部
            // The third argument is the tab index itself in every branch; the first two arguments
            // are the same for every tab.
            orderModel.loadOrderList(1, 10, 0);
        } else if (tabIndex == 1) { // 待付款
            orderModel.loadOrderList(1, 10, 1);
        } else if (tabIndex == 3) { // 待收货
            orderModel.loadOrderList(1, 10, 3);
        } else if (tabIndex == 4) { // 待评价
            orderModel.loadOrderList(1, 10, 4);
        } else if (tabIndex == 2) { // 待发货
            orderModel.loadOrderList(1, 10, 2);
        }
    }

    /**
     * 一级列表取消订单按钮
     */
    final void showConfirmDialog(int orderId) {
        // Shared cancel-order dialog, used by the all-orders, pending-payment and pending-delivery
        // listeners; it captures the order id for CancelOrderConfirmListener.
        ConfirmDialog cancelDialog = CustomDialogFragment.showDialog(getActivity(), ConfirmDialog.class);
        cancelDialog.setTextCallback(new CancelOrderTextSetter(this));
        CustomDialogFragment.DialogActionListener confirmListener = new CancelOrderConfirmListener(this, orderId);
        cancelDialog.setActionListener(confirmListener);
    }

    // 根据本地的开关状态, 清空列表或请求订单
    private void loadByLoginState() {
        // Called from setupEyeToggle, so every onStart and every successful status result re-reads
        // the switch.
        eyeOpen = UserConfig.getInstance().isSwitchEye();
        if (eyeOpen) {
            notifyCurrentTab();
        } else {
            fetchOrders();
        }
    }



    /**
     * 订单请求回调
     */
    private class MyOrderCallback extends MallResultListener {
        @Override
        public void onGoodOrderList(GoodOrderListResult goodOrderListResult) {
            super.onGoodOrderList(goodOrderListResult);
            if (goodOrderListResult != null) {
                if (goodOrderListResult.getStatus() != 1) { // 错误
                    ToastUtil.showToast(goodOrderListResult.getContent());
                } else { // 成功
                    // The list is replaced, not appended, so it holds only the latest request's
                    // orders; a null data list leaves it empty.
                    if (orders != null) orders.clear();
                    List<GoodsOrder> loadedItems = goodOrderListResult.getData();
                    if (loadedItems != null) orders.addAll(loadedItems);
                    // Posting the message moves the empty text and the adapter refresh into
                    // MyOrderHandler, which picks the adapter by the same tab index.
                    if (tabIndex == 0) { // 全部
                        handler.sendEmptyMessage(MSG_ALL_ORDERS);
                    } else if (tabIndex == 1) {
                        handler.sendEmptyMessage(MSG_PENDING_PAY);
                    } else if (tabIndex == 3) {
                        handler.sendEmptyMessage(MSG_PENDING_RECEIPT);
                    } else if (tabIndex == 4) {
                        handler.sendEmptyMessage(MSG_PENDING_REVIEW);
                    } else if (tabIndex == 2) {
                        handler.sendEmptyMessage(MSG_PENDING_DELIVERY);
                    }
                }
            }
        }

        @Override
        public void onStatus(StatusResult statusResult) {
            super.onStatus(statusResult);
            if (statusResult != null) {
                if (statusResult.getStatus() != 1) { // 错误
                    ToastUtil.showToast(statusResult.getContent());
                } else { // 成功
                    // On success setupEyeToggle runs again, which re-reads the eye switch and then
                    // reloads or clears the current tab.
                    setupEyeToggle();
                }
            }
        }

        @Override
        public void onOrderCommentDeleted(StatusResult statusResult) {
            super.onOrderCommentDeleted(statusResult);
            if (statusResult != null) {
                if (statusResult.getStatus() != 1) { // 错误
                    ToastUtil.showToast(statusResult.getContent());
                } else { // 成功
                    // The server's content is shown on success as well as on failure, and then the
                    // list is reloaded.
                    ToastUtil.showToast(statusResult.getContent());
                    setupEyeToggle();
                }
            }
        }

        @Override
        public void onCommentGoodsStatus(StatusResult statusResult) {
            super.onCommentGoodsStatus(statusResult);
            if (statusResult != null) {
                if (statusResult.getStatus() != 1) { // 错误
                    ToastUtil.showToast(statusResult.getContent());
                } else { // 成功
                    if (statusResult.getStatus() == 1) {
                        ToastUtil.showToast(statusResult.getContent());
                    }
                    // Reports status 4 to the host activity through the listener set in onAttach.
                    statusListener.onStatusChanged(4);
                }
            }
        }

        @Override
        public void onPayResult(OrderPayResult orderPayResult) {
            // The loading dialog opened by PayConfirmListener is hidden first, whatever the
            // result; PayErrorListener hides it instead when the request fails.
            LoadingDialog.hide();
            if (orderPayResult != null) {
                if (orderPayResult.getStatus() != 1) { // 错误
                    ToastUtil.showToast(orderPayResult.getContent());
                } else { // 成功
                    // The payId in the result picks the payment client: Alipay gets the amount and
                    // data, WeChat gets the wxpaylist, and UnionPay gets the tn; any other id
                    // starts no payment.
                    if (orderPayResult.getPayId() == PAY_ID_ALIPAY) {
                        // 支付宝
                        AlipayPayment alipayManager = new AlipayPayment();
                        alipayManager.payWithMall(getActivity(), orderPayResult.getOrderAmount(), orderPayResult.getData());
                    } else if (orderPayResult.getPayId() == PAY_ID_WECHAT) {
                        new WeChatPay(getActivity()).payMall(getActivity(), orderPayResult.getWxpaylist());
                    } else if (orderPayResult.getPayId() == PAY_ID_UNIONPAY) {
                        payTask = new UnionPayHelper();
                        payTask.payMall(getActivity(), orderPayResult.getTn());
                    }
                }
            }
        }
    }

    /**
     * Runs each tab message against the fragment it holds through WeakHandler; every case shows or
     * hides emptyMessageView depending on whether orders is empty, then notifies that tab's
     * adapter.
     */
    static class MyOrderHandler extends WeakHandler<MyOrderFragment> {

        public MyOrderHandler(MyOrderFragment owner) {
            super(owner);
        }

        @Override
        protected void onMessage(MyOrderFragment fragment, Message msg) {
            switch (msg.what) {
                case MSG_ALL_ORDERS:
                    if (fragment.orders.isEmpty()) {
                        fragment.emptyMessageView.setVisibility(View.VISIBLE);
                        fragment.emptyMessageView.setText("您还没有订单,赶快去商城逛逛吧！");

                    } else {
                        fragment.emptyMessageView.setVisibility(View.GONE);
                    }
                    fragment.allAdapter.notifyDataSetChanged();
                    break;
                case MSG_PENDING_PAY:
                    if (fragment.orders.isEmpty()) {
                        fragment.emptyMessageView.setVisibility(View.VISIBLE);
                        fragment.emptyMessageView.setText("您还没有需要支付的订单,赶快去商城逛逛吧！");
                    } else {
                        fragment.emptyMessageView.setVisibility(View.GONE);
                    }
                    fragment.pendingPayAdapter.notifyDataSetChanged();
                    break;
                case MSG_PENDING_RECEIPT:
                    if (fragment.orders.isEmpty()) {
                        fragment.emptyMessageView.setVisibility(View.VISIBLE);
                        fragment.emptyMessageView.setText("您还没有商品确认收货,赶快去商城逛逛吧！");
                    } else {
                        fragment.emptyMessageView.setVisibility(View.GONE);
                    }
                    fragment.pendingReceiptAdapter.notifyDataSetChanged();
                    break;
                case MSG_PENDING_REVIEW:
                    if (fragment.orders.isEmpty()) {
                        fragment.emptyMessageView.setVisibility(View.VISIBLE);
                        fragment.emptyMessageView.setText("您还没有商品需要评价,赶快去商城逛逛吧！");
                    } else {
                        fragment.emptyMessageView.setVisibility(View.GONE);
                    }
                    fragment.pendingReviewAdapter.notifyDataSetChanged();
                    break;
                case MSG_PENDING_DELIVERY:
                    if (fragment.orders.isEmpty()) {
                        fragment.emptyMessageView.setVisibility(View.VISIBLE);
                        fragment.emptyMessageView.setText("您还没有商品需要发货,赶快去商城逛逛吧！");
                    } else {
                        fragment.emptyMessageView.setVisibility(View.GONE);
                    }
                    fragment.pendingDeliveryAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    // 订单状态
    public interface OrderStatusListener {
        /**
         * Called with 4 after a successful goods comment; the host activity implements it.
         */
        void onStatusChanged(int newStatus);
    }

    public OrderStatusListener statusListener;

    public int getTabIndex() {
        return tabIndex;
    }
    /**
     * Must be called before onCreateView, since initViews builds the adapter for the value it
     * finds there.
     */
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OrderStatusListener, otherwise this cast throws
        // ClassCastException on attach.
        statusListener = (OrderStatusListener) activity;
    }
}
