/*
 * Shows the outcome of a mall order payment: either a pending-payment view with a way to pay
 * again, or an awaiting-delivery view with the receiver's details, above a grid of suggested
 * goods. launch checks the event kept by AnalyticsTracker to decide between opening this page
 * (mall purchase) and showing only a result dialog (wallet top-up). onCreate reads the result type
 * and builds the matching half of the layout. loadData then asks orderModel for page 1 of goods
 * and for the pay info of the tracked order id. PayResultCallback stores each reply and sends a
 * code to resultHandler, whose onMessage redraws the grid or fills the pay details; paying again
 * runs PayWayDialog, PayResultPayTypeListener, requestPay, then onOrderPayResult, which hands off
 * to the Alipay, WeChat or UnionPay helper.
 */
package com.eltalin.xys.controller.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.momo.adapter.GoodsAdapter;
import com.eltalin.momo.controller.MainActivity;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.mall.OrderConfirmActivity;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.controller.dialog.NotifyDialog;
import com.eltalin.momo.controller.dialog.PayWayDialog;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.AlipayPayment;
import com.eltalin.momo.misc.AnalyticsTracker;
import com.eltalin.momo.misc.AnalyticsTracker.AnalyticsEvent;
import com.eltalin.momo.misc.UnionPayHelper;
import com.eltalin.momo.misc.WeChatPay;
import com.eltalin.momo.model.callback.OrderResultListener;
import com.eltalin.momo.model.entry.GoodsListResult;
import com.eltalin.momo.model.entry.MallPayResultResult;
import com.eltalin.momo.model.entry.OrderPayResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.util.LogUtil;

/**
 * Class name: PayResultActivity <br>
 * <p/>
 * Description: 支付结果页 <br>
 */
public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 充值成功
     */
    private static final int CODE_SUCCESS = 1;

    /**
     * 充值失败
     */
    private static final int CODE_FAIL = 2;

    /**
     * 充值成功文案
     */
    private static String chargeSuccessText;

    /**
     * 充值失败文案
     */
    private static String chargeFailText;

    /**
     * 支付状态 --- 成功
     */
    public static final int PAY_RESULT_SUCCESS = 1;

    /**
     * 支付状态 --- 失败
     */
    public static final int PAY_RESULT_FAIL = 2;

    /**
     * Pay id used for Alipay: confirm maps the Alipay key to 4, and onOrderPayResult sends a reply
     * carrying 4 to AlipayPayment.
     */
    private static final int PAY_ID_SDK_ORDER = 4;
    /**
     * 微信
     */
    private static final int PAY_ID_WXPAY = 35;
    /**
     * 银联支付
     */
    private static final int PAY_ID_UNIONPAY = 5;

    //每页条数
    private static final int PAGE_SIZE = 10;
    /**
     * 是否正在开启
     */
    private static boolean isLaunching = false;

    /**
     * 支付结果
     */
    private int payResultType;

    /**
     * 商品列表
     */
    List<GoodsListResult.Goods> goodsList = new ArrayList<GoodsListResult.Goods>();

    /**
     * Built in the constructor with PayResultCallback, so every reply to this presenter's requests
     * is handled by that inner class.
     */
    com.eltalin.momo.model.OrderPresenter orderModel;

    private GridView guessGridView;

    /**
     * 商城订单支付信息
     */
    private MallPayResultResult.PayResult payResult;

    /**
     * 当前页
     */
    private int currentPage;

    /**
     * Gets the callbacks' codes: what 1 (CODE_SUCCESS) redraws the goods grid and what 2
     * (CODE_FAIL) fills the pay details. Here the codes say which reply arrived, not whether the
     * payment succeeded.
     */
    private WeakHandler<PayResultActivity> resultHandler;

    /**
     * 猜您喜欢
     */
    private GoodsAdapter goodsAdapter;

    private TextView titleView;

    /**
     * Pending-payment views, made visible only when payResultType is PAY_RESULT_FAIL; showPayInfo
     * writes only the amount into needPayContentView.
     */
    private View failMsgArea;
    private TextView needPayTitleView;
    private TextView needPayContentView;
    private TextView needPayDescriptView;
    private Button orderDetailButton;
    private Button toPayButton;

    /**
     * Awaiting-delivery views, made visible for any type other than PAY_RESULT_FAIL; showPayInfo
     * fills receiver, phone and address only for PAY_RESULT_SUCCESS.
     */
    private View successMsgArea;
    private TextView receiverView;
    private TextView phoneView;
    private TextView addressView;
    private Button openOrderButton;
    private Button mainPageButton;

    private String actionBarTitle;
    private String waitChargeText;// 待支付
    private String waitReceiveText;// 待收货

    /**
     * Set only when onOrderPayResult starts a UnionPay payment; while it is non-null,
     * onActivityResult passes results to it.
     */
    public UnionPayHelper unionPayHandler; // 银联支付

    public PayResultActivity() {

        // Presenter and handler are made at construction, before onCreate, so loadData can send
        // requests at once.
        this.orderModel = new com.eltalin.momo.model.OrderPresenter(new PayResultCallback());
        this.resultHandler = new PayResultHandler(this);
    }

    // 执行跳转
    public static void launch(Context context, int payResultType) {
        // Only mall purchases open this page, and isLaunching stops a second start until the
        // running page's onDestroy clears it. For a wallet top-up only a dialog with the charge
        // text appears, and any other event does nothing.
        if (AnalyticsTracker.getInstance().getEvent() == AnalyticsEvent.mallpay) {
            if (!isLaunching) {
                isLaunching = true;
                Intent intent = new Intent(context, PayResultActivity.class);
                // onCreate reads this extra back and falls back to PAY_RESULT_FAIL when it is
                // missing.
                intent.putExtra("payResultType", payResultType);
                context.startActivity(intent);
                OrderConfirmActivity.finishActivity();
            }
        } else if (AnalyticsTracker.getInstance().getEvent() == AnalyticsEvent.umoneypay) {
            // The texts are read from the context's resources here, so they are set even before
            // any of these pages has been created in this process.
            String message = context.getResources().getString((payResultType == CODE_SUCCESS)
                    ? R.string.activity_pay_result_charge_success : R.string.activity_pay_result_charge_fail);
            // The cast needs context to be an Activity in this branch.
            NotifyDialog alerDialog = NotifyDialog.showDialog((Activity) context, NotifyDialog.class);
            alerDialog.setTextCallback(new PayResultChargeListener(message));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pay_result);

        // A missing extra counts as failure, so the page then shows the pending-payment view.
        payResultType = getIntent().getIntExtra("payResultType", PAY_RESULT_FAIL);

        // 初始化ActionBar
        actionBarTitle = getResources().getString(R.string.activity_pay_result_buy_result);
        this.customCommonActionBar(actionBarTitle);

        this.initViews();

        // initViews must run first, because the replies use goodsAdapter and the text views that
        // initViews looks up.
        this.loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static guard so launch can open the page again.
        isLaunching = false;
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // These statics are shared by all instances; launch reads the same texts straight from
        // resources instead.
        chargeSuccessText = getResources().getString(R.string.activity_pay_result_charge_success);
        chargeFailText = getResources().getString(R.string.activity_pay_result_charge_fail);
        waitChargeText = getResources().getString(R.string.activity_pay_result_wait_charge);
        waitReceiveText = getResources().getString(R.string.activity_pay_result_wait_receive);
        this.guessGridView = (GridView) this.findViewById(R.id.pay_result_guess_youlick);
        this.goodsAdapter = new GoodsAdapter(this, goodsList);
        this.guessGridView.setAdapter(goodsAdapter);
        this.guessGridView.setOnItemClickListener(new PayResultGoodsClickListener(this));

        titleView = (TextView) this.findViewById(R.id.pay_result_title_text);
        failMsgArea = this.findViewById(R.id.pay_result_fail_msg_area);
        needPayTitleView = (TextView) this.findViewById(R.id.pay_result_needpay_title);
        needPayContentView = (TextView) this.findViewById(R.id.pay_result_needpay_content);
        needPayDescriptView = (TextView) this.findViewById(R.id.pay_result_needpay_descript);
        orderDetailButton = (Button) this.findViewById(R.id.pay_result_needpay_orderdetail);
        toPayButton = (Button) this.findViewById(R.id.pay_result_needpay_topay);

        successMsgArea = this.findViewById(R.id.pay_result_successs_msg_area);
        receiverView = (TextView) this.findViewById(R.id.pay_result_reciever);
        phoneView = (TextView) this.findViewById(R.id.pay_result_phonenum);
        addressView = (TextView) this.findViewById(R.id.pay_result_address);
        openOrderButton = (Button) this.findViewById(R.id.pay_result_openorder);
        mainPageButton = (Button) this.findViewById(R.id.pay_result_to_mainpage);

        // Only PAY_RESULT_FAIL selects the pending view; PAY_RESULT_SUCCESS or any other value
        // gets the awaiting-delivery view. Each branch wires clicks only to its own two buttons.
        if (payResultType == PAY_RESULT_FAIL) {// 待支付
            titleView.setText(waitChargeText);
            titleView.setTextColor(getResources().getColor(R.color.color_global_14));
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mall_payment_is_not_successful, 0, 0, 0);
            failMsgArea.setVisibility(View.VISIBLE);
            successMsgArea.setVisibility(View.GONE);

            orderDetailButton.setOnClickListener(this);
            toPayButton.setOnClickListener(this);
        } else {// 待收货
            titleView.setText(waitReceiveText);
            titleView.setTextColor(getResources().getColor(R.color.color_global_9));
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mall_pay_for_success, 0, 0, 0);
            failMsgArea.setVisibility(View.GONE);
            successMsgArea.setVisibility(View.VISIBLE);

            openOrderButton.setOnClickListener(this);
            mainPageButton.setOnClickListener(this);
        }

    }

    /**
     * 显示支付信息
     */
    private void showPayInfo() {
        // Nothing appears until requestMallPayResult returns status 1 and payResult is stored.
        // Unlike initViews, which falls to the success view, a type of 3 fills neither view here.
        if (payResult != null) {
            if (payResultType == PAY_RESULT_FAIL) {
                // The yuan sign is prefixed to the amount as returned.
                needPayContentView.setText("¥" + payResult.getOrderAmount());
            } else if (payResultType == PAY_RESULT_SUCCESS) {
                receiverView.setText(payResult.getConsignee());
                phoneView.setText(payResult.getTel());
                addressView.setText(payResult.getAddress());
            }
        }
    }

    // 事件监听
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 订单明细
            case R.id.pay_result_needpay_orderdetail:
                // Both detail buttons open the order whose id AnalyticsTracker keeps, not an id
                // stored on this page.
                OrderDetailActivity.start(this, AnalyticsTracker.getInstance().getOrderId());

                break;
            // 去支付
            case R.id.pay_result_needpay_topay:
                payByType(AnalyticsTracker.getInstance().getOrderId());
                break;
            // 查看订单
            case R.id.pay_result_openorder:
                OrderDetailActivity.start(this, AnalyticsTracker.getInstance().getOrderId());
                break;
            // 返回首页
            case R.id.pay_result_to_mainpage:
                // MainActivity is started but this page is not finished, so it stays in the back
                // stack.
                Intent intent = new Intent(PayResultActivity.this, MainActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Always asks for page 1 with 10 items; nothing on this page requests later pages.
        this.currentPage = 1;
        orderModel.requestGoodsList(currentPage, PAGE_SIZE);

        // Logs the same tracked order id that requestMallPayResult asks about next, with 0 as its
        // second argument.
        LogUtil.d("PayResultActivity_orderId == " + AnalyticsTracker.getInstance().getOrderId());
        // 获取商城支付信息
        orderModel.requestMallPayResult(AnalyticsTracker.getInstance().getOrderId(), 0);
    }

    /**
     * 立刻去支付
     *
     * @param orderId
     */
    private void payByType(int orderId) {
        // The dialog only collects a choice; the payment request starts in
        // PayResultPayTypeListener.confirm.
        PayWayDialog payDialog = PayWayDialog.showDialog(this, PayWayDialog.class);
        payDialog.setActionListener(new PayResultPayTypeListener(this, orderId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a UnionPay attempt sets unionPayHandler, so other results go to the superclass
        // alone.
        if (unionPayHandler != null) unionPayHandler.onPayResult(this, requestCode, resultCode, data);
    }

    /**
     * Fills the notify dialog of a wallet top-up with the result text.
     */
    private static class PayResultChargeListener implements CustomDialogFragment.CustomTextCallback {
        private final String message;

        PayResultChargeListener(String message) {
            this.message = message;
        }

        @Override
        public void customDialogText(HashMap<String, TextView> textViews) {
            // Puts the text chosen in launch into the dialog's view stored under
            // NotifyDialog.MESSAGE_KEY.
            textViews.get(NotifyDialog.MESSAGE_KEY).setText(message);
        }
    }

    /**
     * A guessed good opens its details.
     */
    private class PayResultGoodsClickListener implements AdapterView.OnItemClickListener {
        PayResultGoodsClickListener(PayResultActivity activity) {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes goodsList directly because the GridView has no header rows.
            MallDetailsActivity.start(PayResultActivity.this, goodsList.get(position).getGoodId());
        }
    }

    /**
     * Pays the order again the way picked in the dialog.
     */
    private class PayResultPayTypeListener implements CustomDialogFragment.DialogActionListener {
        private final int orderId;

        PayResultPayTypeListener(PayResultActivity activity, int orderId) {
            this.orderId = orderId;
        }

        @Override
        public void confirm(String... param) {
            // Maps the chosen key to a pay id: ALIPAY_KEY gives 4, WECHAT_PAY_KEY gives 35, and
            // any other key falls through to UnionPay, 5.
            int payId;
            if (PayWayDialog.ALIPAY_KEY.equals(param[0])) {
                payId = PAY_ID_SDK_ORDER;
            } else if (PayWayDialog.WECHAT_PAY_KEY.equals(param[0])) {
                payId = PAY_ID_WXPAY;
            } else {
                payId = PAY_ID_UNIONPAY;
            }
            // The loading dialog stays up until onOrderPayResult hides it, whatever the reply.
            LoadingDialog.show(PayResultActivity.this);
            orderModel.requestPay(orderId, payId);
        }

        @Override
        public void cancel(String... param) {
        }
    }

    class PayResultCallback extends OrderResultListener {

        @Override
        public void onGoodsListResult(GoodsListResult result) {
            // A null reply is ignored. Status 1 means success, and any other status shows the
            // server's text.
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<GoodsListResult.Goods> goodsList = result.getData();
                    if (goodsList != null) {
                        // Goods are appended, not replacing what the list holds. The adapter
                        // learns of them only when message 1 is handled, and a success with null
                        // data still triggers that redraw.
                        PayResultActivity.this.goodsList.addAll(goodsList);
                    }
                    PayResultActivity.this.resultHandler.sendEmptyMessage(CODE_SUCCESS);
                }
            }
        }

        @Override
        public void onMallPayResult(MallPayResultResult result) {
            if (result != null) {
                // 商城订单支付信息
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // Stored before the message is sent, so showPayInfo sees it when message 2 is
                    // handled.
                    PayResultActivity.this.payResult = result.getData();
                    PayResultActivity.this.resultHandler.sendEmptyMessage(CODE_FAIL);
                }
            }
        }

        @Override
        public void onOrderPayResult(OrderPayResult orderPayResult) {
            // Hidden first so the dialog closes even for a null or failed reply.
            LoadingDialog.hide();
            if (orderPayResult != null) {
                if (orderPayResult.getStatus() != 1) {
                    ToastUtil.showToast(orderPayResult.getContent());
                } else {
                    // Routes on the pay id echoed in the reply, not the one confirm sent; an id
                    // other than 4, 35 or 5 starts nothing.
                    if (orderPayResult.getPayId() == PAY_ID_SDK_ORDER) {
                        AlipayPayment alipayHelper = new AlipayPayment();
                        alipayHelper.payWithMall(PayResultActivity.this, orderPayResult.getOrderAmount(), orderPayResult.getData());
                    } else if (orderPayResult.getPayId() == PAY_ID_WXPAY) {
                        WeChatPay wxPayHelper = new WeChatPay(PayResultActivity.this);
                        wxPayHelper.payMall(PayResultActivity.this, orderPayResult.getWxpaylist());
                    } else if (orderPayResult.getPayId() == PAY_ID_UNIONPAY) {
                        // Kept in a field so onActivityResult can pass the UnionPay result back to
                        // it.
                        unionPayHandler = new UnionPayHelper();
                        unionPayHandler.payMall(PayResultActivity.this, orderPayResult.getTn());
                    }
                }
            }
        }
    }

    static class PayResultHandler extends WeakHandler<PayResultActivity> {

        public PayResultHandler(PayResultActivity context) {
            super(context);
        }

        @Override
        protected void onMessage(PayResultActivity context, Message msg) {
            // Dispatches on the two codes sent by PayResultCallback; any other code is ignored.
            switch (msg.what) {
                case CODE_SUCCESS:
                    context.goodsAdapter.notifyDataSetChanged();

                    break;
                case CODE_FAIL:
                    context.showPayInfo();
                    break;
                default:
                    break;
            }

        }

    }

}
