/*
 * Shows the result screen reached either after confirming receipt of an order or after publishing
 * its evaluation; the type extra passed through start chooses which. onCreate reads the order id
 * and type and picks the action bar title. initViews sets the headline, icon and second button
 * text. loadData then asks the OrderPresenter for the first page of suggested goods and for this
 * order's page copy. The presenter replies through ResultCallback, which stores the data in the
 * activity's fields and posts a message, and MessageHandler then refreshes the grid or the message
 * texts. Both buttons leave the screen.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.momo.adapter.GoodsAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.OrderPresenter;
import com.eltalin.momo.model.callback.OrderResultListener;
import com.eltalin.momo.model.entry.GoodsListResult;
import com.eltalin.momo.model.entry.MallPayResultResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ConfirmReciveActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Values of the type extra; start passes one of them, and onCreate falls back to TYPE_RECEIVE
     * when the extra is absent.
     */
    public static final int TYPE_RECEIVE = 1;
    public static final int TYPE_EVALUATE = 2;
    /**
     * Page size of the suggested goods request; only page 1 is ever requested here.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Message codes for MessageHandler; ResultCallback posts them so that the view updates run in
     * onMessage rather than inside the presenter callback.
     */
    private static final int MSG_GOODS_LOADED = 1;
    private static final int MSG_PAY_RESULT = 2;

    /**
     * 猜你喜欢的商品
     */
    private List<GoodsListResult.Goods> goodsList = new ArrayList<>();

    /**
     * Built on goodsList itself, so the callback adds to that list and the handler then only needs
     * notifyDataSetChanged.
     */
    private GoodsAdapter goodsAdapter;

    private TextView titleText;
    private TextView msgTitleText;
    private TextView msgDescriptText;

    private GridView guessGridView;

    private Button orderDetailButton;
    private Button toEvaluateButton;

    /**
     * Title and content for the message area; onPayResult sets it and showEvaluatePage reads it.
     * It stays null until a successful reply arrives.
     */
    private MallPayResultResult.EvaluatePage evaluatePage;

    /**
     * 订单ID
     */
    private int orderId;

    /**
     * 猜你喜欢页码
     */
    private int pageIndex;

    /**
     *
     * 确认收货页面、支付结果页面
     */
    private int type;

    private String actionBarTitle;
    private String actionBarTitleResult;
    private String successText;
    private String fastEvaluateText;
    private String appreciateText;
    private String returnMainText;


    /**
     * Replies come back through ResultCallback, an inner class, which can therefore write this
     * activity's fields directly.
     */
    private OrderPresenter presenter = new OrderPresenter(new ResultCallback());

    private WeakHandler<ConfirmReciveActivity> handler = new MessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_recive);
        // A missing extra leaves orderId at -1, and that value is still sent in requestPayResult
        // and passed on by the buttons.
        orderId = getIntent().getIntExtra("orderId", -1);
        type = getIntent().getIntExtra("type", TYPE_RECEIVE);

        actionBarTitle = getResources().getString(R.string.activity_confirm_receive_order);
        actionBarTitleResult = getResources().getString(R.string.activity_confirm_receive_buy_result);

        // Only TYPE_RECEIVE gets the receive title; any other value, unknown ones included, gets
        // the buy result title.
        if (type == TYPE_RECEIVE) {
            customCommonActionBar(actionBarTitle);
        }else {
            customCommonActionBar(actionBarTitleResult);
        }

        initViews();
        loadData();
    }

    private void initViews() {
        successText = getResources().getString(R.string.activity_confirm_receive_successful);
        fastEvaluateText = getResources().getString(R.string.activity_confirm_receive_fast_evaluate);
        appreciateText = getResources().getString(R.string.activity_confirm_receive_appreciate_evaluation);
        returnMainText = getResources().getString(R.string.activity_confirm_receive_return_main);

        guessGridView = (GridView) findViewById(R.id.confirm_recive_guess_youlike);

        goodsAdapter = new GoodsAdapter(this, goodsList);

        guessGridView.setAdapter(goodsAdapter);

        titleText = (TextView) findViewById(R.id.confirm_recive_title_text);
        msgTitleText = (TextView) findViewById(R.id.confirm_recive_msg_title);
        msgDescriptText = (TextView) findViewById(R.id.confirm_recive_msg_descript);

        orderDetailButton = (Button) findViewById(R.id.confirm_recive_msg_orderdetail);
        toEvaluateButton = (Button) findViewById(R.id.confirm_recive_msg_toevaluate);

        orderDetailButton.setOnClickListener(this);
        toEvaluateButton.setOnClickListener(this);

        // A type that is neither value keeps the layout's own title text, icon and button text.
        if (type == TYPE_RECEIVE) {
            titleText.setText(successText);
            titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mall_identify_successful, 0, 0, 0);
            toEvaluateButton.setText(fastEvaluateText);
        }else if (type == TYPE_EVALUATE) {
            titleText.setText(appreciateText);
            titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mall_thank_you_for_evaluation, 0, 0, 0);
            toEvaluateButton.setText(returnMainText);
        }
    }

    private void loadData() {
        // goodsList is not cleared here, so every successful goods reply appends to whatever the
        // list already holds.
        pageIndex = 1;
        presenter.requestGoodsList(pageIndex, PAGE_SIZE);

        // The second argument is 1 for the receive page and 2 for the evaluate page, the same
        // numbers as the TYPE_ constants. Any other type sends no copy request, and the message
        // texts stay as the layout has them.
        if (type == TYPE_RECEIVE) {
            presenter.requestPayResult(orderId, 1);
        }else if (type == TYPE_EVALUATE) {
            presenter.requestPayResult(orderId, 2);
        }
    }

    /**
     * Puts the two extras that onCreate reads back; type should be TYPE_RECEIVE or TYPE_EVALUATE.
     */
    public static void start(Context context, int orderId, int type) {
        Intent intent = new Intent(context, ConfirmReciveActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * A null result is ignored, and a status other than 1 only shows the server's content as a
     * toast.
     */
    class ResultCallback extends OrderResultListener {

        @Override
        public void onGoodsListResult(GoodsListResult result) {
            if (result != null) {
                if (result.getStatus() == 1) {
                    List<GoodsListResult.Goods> goods = result.getData();
                    if (goods != null) {
                        // A successful reply with null data adds nothing but still posts the
                        // refresh message.
                        goodsList.addAll(goods);
                    }
                    handler.sendEmptyMessage(MSG_GOODS_LOADED);
                }else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }

        @Override
        public void onPayResult(MallPayResultResult result) {
            if (result != null) {
                if (result.getStatus() == 1) {
                    // Stored before the message is posted, so showEvaluatePage reads the newest
                    // copy when the handler runs.
                    evaluatePage = result.getCopyWriter();
                    handler.sendEmptyMessage(MSG_PAY_RESULT);
                }else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }
    }


    /**
     * Static, so it holds no implicit reference to the activity; the activity is reached only
     * through the weak reference in WeakHandler.
     */
    static class MessageHandler extends WeakHandler<ConfirmReciveActivity> {

        public MessageHandler(ConfirmReciveActivity confirmReciveActivity) {
            super(confirmReciveActivity);
        }

        @Override
        protected void onMessage(ConfirmReciveActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_GOODS_LOADED:
                    activity.goodsAdapter.notifyDataSetChanged();
                    break;
                case MSG_PAY_RESULT:
                    activity.showEvaluatePage();
                    break;
            }
        }
    }

    /**
     * Leaves both texts unchanged when no copy has arrived.
     */
    private void showEvaluatePage() {
        if (evaluatePage != null) {
            msgTitleText.setText(evaluatePage.getTitle());
            msgDescriptText.setText(evaluatePage.getContent());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_recive_msg_orderdetail://查看详情
                // Both buttons finish this screen, so going back from the next screen does not
                // return here.
                OrderDetailActivity.start(this, orderId);
                finish();
                break ;
            case R.id.confirm_recive_msg_toevaluate://去评价
                // On the evaluate page this button opens nothing and only finishes, returning to
                // the screen below.
                if (type == TYPE_RECEIVE) {
                    EvaluateOrderActivity.start(this, orderId);
                }
                finish();
                break;
        }
    }
}
