/*
 * Shows the result of a mall purchase: a success or failure image heads a grid of goods, with
 * buttons to go home or to the order list. launch checks PayManager's pay mode, so a mall payment
 * opens this page and a wallet top-up only shows a dialog with the charge text. onCreate reads the
 * result type and titles the action bar; initViews then builds the header and grid, and loadData
 * requests the first page of goods. PaySuccessCallback answers that request by sending message 1
 * to PaySuccessHandler, which redraws the grid.
 */
package com.eltalin.xys.controller.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.BrandGoodsAdapter;
import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.dialog.AlbumOptionDialog;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.manager.ListPager;
import com.eltalin.xys.manager.PayManager;
import com.eltalin.xys.manager.PayManager.PayMode;
import com.eltalin.xys.model.callback.OrderResultListener;
import com.eltalin.xys.model.entry.GoodsListResult;
import com.eltalin.xys.model.entry.SearchResult;
import com.eltalin.xys.util.DensityUtil;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.HeaderGridView;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 支付状态 --- 成功
     */
    public static final int PAY_RESULT_SUCCESS = 1;

    /**
     * 支付状态 --- 失败
     */
    public static final int PAY_RESULT_FAIL = 2;

    /**
     * Page numbers start at 1, and currentPage begins there.
     */
    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * 充值成功文案
     */
    private static String successText;

    /**
     * 充值失败文案
     */
    private static String failText;
    /**
     * 是否正在开启
     */
    private static boolean isLaunching = false;
    private HeaderGridView headerGridView;

    private WeakActivityHandler<PaySuccessActivity> resultHandler;
    private TextView backHomeButton;
    private TextView scanOrderButton;
    private int payResultType;
    /**
     * Built in the constructor with PaySuccessCallback, so the goods reply is handled by that
     * inner class.
     */
    private com.eltalin.xys.model.OrderPresenter orderModel;
    private BrandGoodsAdapter goodsAdapter;
    /**
     * Gets the same adapter and grid as the page, with PAGE_SIZE 10, and reports its events to
     * PaySuccessPagerListener.
     */
    private ListPager pageLoader;
    int currentPage = FIRST_PAGE;
    List<SearchResult.SearchData> goodsList = new ArrayList<SearchResult.SearchData>();

    public PaySuccessActivity() {
        orderModel = new com.eltalin.xys.model.OrderPresenter(new PaySuccessCallback());
        resultHandler = new PaySuccessHandler(this);
    }

    // 执行跳转
    public static void launch(Context context, int payResultType) {
        // The flag is set only when a page is created, so onDestroy clears it again.
        if (!isLaunching) {
            // The isLaunching check guards both branches, but only the mall branch sets the flag.
            // Any other pay mode does nothing.
            if (PayManager.getInstance().getPayMode() == PayMode.mallpay) {
                isLaunching = true;
                Intent intent = new Intent(context, PaySuccessActivity.class);
                intent.putExtra("payResultType", payResultType);
                context.startActivity(intent);
                // The start request goes out before the confirm page is asked to finish.
                OrderConfirmActivity.finishIfShowing();
            } else if (PayManager.getInstance().getPayMode() == PayMode.umoneypay) {
                // The charge texts are read from resources, so no page needs to exist first.
                String message = context.getString((payResultType == PAY_RESULT_SUCCESS)
                        ? R.string.activity_pay_result_charge_success : R.string.activity_pay_result_charge_fail);
                // The cast needs context to be an Activity in this branch.
                AlbumOptionDialog alerDialog = (AlbumOptionDialog) AlbumOptionDialog.showDialog(
                        (Activity) context, AlbumOptionDialog.class);
                alerDialog.setDialogListener(new PaySuccessChargeListener(message));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared guard so launch works again once this page is destroyed.
        isLaunching = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pay_success);
        // With no extras, payResultType stays 0, which is not PAY_RESULT_FAIL, so the page shows
        // the success title and image.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            payResultType = extras.getInt("payResultType");
        }
        // These buy texts only title the action bar; initViews then replaces both statics with the
        // charge texts.
        failText = getResources().getString(R.string.activity_buy_fail);
        successText = getResources().getString(R.string.activity_buy_success);
        if (payResultType == PAY_RESULT_FAIL) {
            customCommonActionBar(failText);
        } else {
            customCommonActionBar(successText);
        }

        initViews();
        loadData();

    }

    /**
     * 初始化界面
     */
    private void initViews() {

        successText = getResources().getString(R.string.activity_pay_result_charge_success);
        failText = getResources().getString(R.string.activity_pay_result_charge_fail);
        backHomeButton = (TextView) this.findViewById(R.id.back_homepage);
        scanOrderButton = (TextView) this.findViewById(R.id.scan_order);
        // Inflated without a parent and then attached to the grid through addHeaderView.
        View headView = LayoutInflater.from(this).inflate(R.layout.pay_success_head_view, null);
        ImageView pay_result_img = (ImageView) headView.findViewById(R.id.pay_success_img);
        // Only PAY_RESULT_FAIL shows the failure image; any other value, 0 included, shows
        // success.
        if (payResultType == PAY_RESULT_FAIL) {
            pay_result_img.setImageResource(R.drawable.mall_mall_buy_defeated);
        } else {
            pay_result_img.setImageResource(R.drawable.mall_mall_buy_success);
        }
        headerGridView = (HeaderGridView) this.findViewById(R.id.pay_define_gridview);
        headerGridView.addHeaderView(headView);
        goodsAdapter = new BrandGoodsAdapter(this, goodsList);
        headerGridView.setAdapter(goodsAdapter);
        headerGridView.setOnItemClickListener(new PaySuccessGoodsClickListener(this));

        pageLoader = new ListPager(this.goodsAdapter, this.headerGridView, PAGE_SIZE, true, false);
        pageLoader.setPagerListener(new PaySuccessPagerListener(this));

        backHomeButton.setOnClickListener(this);
        scanOrderButton.setOnClickListener(this);
    }

    /**
     * 加载数据
     */
    final void loadData() {
        // DensityUtil is set up with this context before the goods request goes out.
        DensityUtil.init(this);
        // Sends currentPage, which is still 1 here, with 10 items per page.
        orderModel.requestGoodsList(currentPage, PAGE_SIZE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buttons finish this page after starting the next one, so back does not return
            // to the result.
            case R.id.back_homepage:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                this.finish();
                break;
            case R.id.scan_order:
                OrderListActivity.start(this);
                this.finish();
                break;
            default:
                break;
        }

    }

    class PaySuccessCallback extends OrderResultListener {

        @Override
        public void onGoodsListResult(GoodsListResult result) {
            // The base listener's handling runs first. A null result is ignored, status 1 triggers
            // the grid redraw, and any other status shows the server's text.
            super.onGoodsListResult(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    resultHandler.sendEmptyMessage(1);
                }
            }
        }

    }

    static class PaySuccessHandler extends WeakActivityHandler<PaySuccessActivity> {

        public PaySuccessHandler(PaySuccessActivity context) {
            super(context);
        }

        @Override
        protected void onHandleMessage(PaySuccessActivity context, Message msg) {
            // Code 1 from PaySuccessCallback is the only one handled; other codes are ignored.
            switch (msg.what) {
                case 1:
                    context.goodsAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }

        }

    }

}
