/*
 * Lets the user review and rate each good of one order, rate logistics and service, and publish it
 * all, optionally anonymously. onCreate sets the action bar with this activity as its listener,
 * reads the order id and asks the OrderPresenter for the goods to comment on. ResultCallback
 * appends them to goodsList, and MessageHandler refreshes the list. On submit, onClick reads each
 * row's text and rating into a JSON array, checks both overall ratings and sends everything. A
 * successful reply opens ConfirmReciveActivity on its evaluate page and finishes. Back, from the
 * key or the action bar, asks before leaving.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.momo.adapter.EvaluateOrderAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.OrderPresenter;
import com.eltalin.momo.model.callback.OrderResultListener;
import com.eltalin.momo.model.entry.GoodOrderResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateOrderActivity extends BaseActivity implements View.OnClickListener {

    private static final int MSG_LOAD_GOODS = 1;

    /**
     * 订单ID
     */
    private int orderId;

    private ListView listView;
    private EvaluateOrderAdapter adapter;

    private Button submitButton;
    private CheckBox anonymousCheckBox;
    private RatingBar logisticsRating;
    private RatingBar serviceRating;

    private String publishTitle;
    String leaveEvaluationText;
    private String evaluateAllGoodsText;
    private String evaluateInvoiceText;
    private String evaluateServiceText;

    /**
     * Shared with the adapter; onClick relies on list row i and goodsList.get(i) being the same
     * good.
     */
    private List<GoodOrderResult.GoodOrder> goodsList = new ArrayList<>();

    private OrderPresenter presenter = new OrderPresenter(new ResultCallback());

    private MessageHandler handler = new MessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_order);
        publishTitle = getResources().getString(R.string.activity_evaluate_order_publish_evaluation);
        // this is passed as the click listener; onClick handles the actionbar_common_back id
        // there.
        customCommonActionBar(publishTitle, this);
        // -1 when the extra is missing; it is still sent to loadCommentGoods and later to
        // submitEvaluation.
        orderId = getIntent().getIntExtra("orderId", -1);
        initViews();
        loadData();
    }

    private void initViews() {
        leaveEvaluationText = getResources().getString(R.string.activity_evaluate_order_leave_evaluation);
        evaluateAllGoodsText = getResources().getString(R.string.activity_evaluate_order_evaluate_all_goods);
        evaluateInvoiceText = getResources().getString(R.string.activity_evaluate_order_evaluate_invoice);
        evaluateServiceText = getResources().getString(R.string.activity_evaluate_order_evaluate_service);

        listView = (ListView) findViewById(R.id.evaluate_order_list);
        adapter = new EvaluateOrderAdapter(this, goodsList);
        listView.setAdapter(adapter);

        submitButton = (Button) findViewById(R.id.evaluate_order_submit);
        anonymousCheckBox = (CheckBox) findViewById(R.id.evaluate_order_anonymous);
        logisticsRating = (RatingBar) findViewById(R.id.evaluate_order_logistics);
        serviceRating = (RatingBar) findViewById(R.id.evaluate_order_service);

        submitButton.setOnClickListener(this);
    }

    private void loadData() {
        presenter.loadCommentGoods(orderId);
    }

    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, EvaluateOrderActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    class ResultCallback extends OrderResultListener {

        @Override
        public void onOrderGoodsResult(GoodOrderResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                }else {
                    List<GoodOrderResult.GoodOrder> goods = result.getGoods();
                    if (goods != null) {
                        // Appended, not replaced; a success with null goods still posts the
                        // refresh.
                        goodsList.addAll(goods);
                    }

                    handler.sendEmptyMessage(MSG_LOAD_GOODS);
                }
            }
        }

        @Override
        public void onEvaluationSubmitResult(StatusResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                }else {
                    // Success opens the evaluate page of ConfirmReciveActivity and finishes this
                    // one, so back does not return to the submitted form.
                    ConfirmReciveActivity.start(EvaluateOrderActivity.this, orderId, ConfirmReciveActivity.TYPE_EVALUATE);
                    finish();
                }
            }
        }
    }

    static class MessageHandler extends WeakHandler<EvaluateOrderActivity> {

        public MessageHandler(EvaluateOrderActivity evaluateOrderActivity) {
            super(evaluateOrderActivity);
        }

        @Override
        protected void onMessage(EvaluateOrderActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_LOAD_GOODS:
                    activity.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            consumed = true;
            showExitDialog();
        }else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    private void showExitDialog() {
        // The back key and the action bar back both reach this same dialog.
        ConfirmDialog exitDialog = CustomDialogFragment.showDialog(this, ConfirmDialog.class);
        exitDialog.setTextCallback(new ExitTextCallback());
        exitDialog.setActionListener(new ExitListener(this));
    }

    /**
     * Asks whether to leave without publishing the evaluation.
     */
    private class ExitTextCallback implements CustomDialogFragment.CustomTextCallback {
        @Override
        public void customDialogText(HashMap<String, TextView> textViews) {
            // Expects the dialog to provide a text view under the key "content", whose text is
            // replaced with the leave message.
            textViews.get("content").setText(leaveEvaluationText);
        }
    }

    /**
     * Confirm drops the evaluation and leaves; cancel stays on the screen.
     */
    private class ExitListener implements CustomDialogFragment.DialogActionListener {
        ExitListener(EvaluateOrderActivity activity) {
        }

        @Override
        public void confirm(String... param) {
            // Finishes without submitting anything.
            finish();
        }

        @Override
        public void cancel(String... param) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_common_back:
                showExitDialog();
                break;
            case R.id.evaluate_order_submit://提交评论
                // Filled in row order with one object per good: its id, its text, its whole-number
                // rank and hasPic 0.
                JSONArray jsonArray = new JSONArray();

                //加入所有的商品评论
                for (int i = 0; i < listView.getCount(); i++) {

                    // The adapter keeps each good's row, also while it is scrolled off the list.
                    View row = adapter.getView(i, null, listView);
                    // The row widgets are found by tags ending in the row index; for example, the
                    // third good uses evalu_text_2 and evalu_rating_2.
                    final EditText editText = (EditText) row.findViewWithTag("evalu_text_" + i);
                    final RatingBar ratingBar = (RatingBar) row.findViewWithTag("evalu_rating_" + i);

                    GoodOrderResult.GoodOrder order = goodsList.get(i);
                    if (order == null) {
                        // A null entry stops the submission silently, with no toast.
                        return;
                    }

                    // The first good with no rating above 0 or with empty text stops the loop and
                    // shows a toast, so nothing is sent until every good is filled. The text is
                    // not trimmed, so spaces alone count as text.
                    if (ratingBar.getRating() <= 0 || editText.getText().toString().isEmpty()) {
                        ToastUtil.showToast(evaluateAllGoodsText);
                        return;
                    }

                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("goodsId", order.getGoodsId());
                        jsonObject.put("content", editText.getText().toString());
                        // The cast drops the fraction; for example, 3.5 stars sends 3.
                        jsonObject.put("goodsRank", (int)ratingBar.getRating());
                        jsonObject.put("hasPic", 0);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The overall ratings are checked after all the goods, so missing per-good input
                // is reported first.
                if (logisticsRating.getRating() <= 0) {
                    ToastUtil.showToast(evaluateInvoiceText);
                    return;
                }

                if (serviceRating.getRating() <= 0) {
                    ToastUtil.showToast(evaluateServiceText);
                    return;
                }

                // Both overall ratings are cut to ints, as above, and anonymity is sent as 1 or 0;
                // the reply arrives in onEvaluationSubmitResult.
                presenter.submitEvaluation(orderId, jsonArray.toString(), (int)logisticsRating.getRating(), (int)serviceRating.getRating(), anonymousCheckBox.isChecked() ? 1 : 0);

                break;
        }
    }

    /**
     * Plain holder of one review's text and rank, with no checks in its setters.
     */
    public static class ReviewDraft {

        private String text;

        private int rank;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}
