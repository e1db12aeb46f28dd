/*
 * Shows the outcome of a mall payment and, below it, a paged grid of goods to keep browsing. The
 * static launch method checks the current analytics event. For mallpay it opens this screen with
 * the result type and closes the order confirmation screen; for umoneypay it shows a notify dialog
 * instead. A static flag stops the screen being opened twice; it is cleared in onDestroy, or right
 * away when nothing opens. Once created, the screen asks ShopModel for goods, and the callback
 * appends them to the list the adapter shares and posts a refresh message through a handler.
 */
package com.eltalin.momo.controller.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.YouthGoodsAdapter;
import com.eltalin.momo.controller.MainActivity;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.NotifyDialog;
import com.eltalin.momo.controller.mine.MyOrderActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.AnalyticsTracker;
import com.eltalin.momo.misc.AnalyticsTracker.AnalyticsEvent;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.model.entry.SearchResult;
import com.eltalin.momo.model.entry.SearchResult.SearchData;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.HeaderGridView;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessActivity extends BaseActivity implements OnClickListener {
    /**
     * Result codes passed as the payResultType extra; onCreate treats every value other than
     * RESULT_FAILURE as success, including a missing extra, which reads as 0.
     */
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILURE = 2;
    private static final int MSG_REFRESH = 1;
    private static final int PAGE_SIZE = 10;
    // Set while the result screen is shown so it is not opened twice
    private static boolean isLaunching = false;

    private TextView backHomepageView;
    private TextView scanOrderView;
    private HeaderGridView gridView;
    private int payResultType;
    private EndlessScrollListener pageLoader;

    private YouthGoodsAdapter adapter;

    int pageNo = 1;
    /**
     * Shared with the adapter: SearchResultCallback appends each page here and the handler then
     * redraws, so this list must not be swapped for another instance.
     */
    List<SearchData> searchDataList = new ArrayList<SearchData>();
    private ShopModel dataRequest = new ShopModel(new SearchResultCallback());

    /**
     * Adapter refreshes after a data reply are posted through this handler rather than done inside
     * the callback.
     */
    private WeakHandler<PaySuccessActivity> handler = new PaySuccessHandler(this);

    /**
     * The guard is set before the event check; if the current event is neither mallpay nor
     * umoneypay, nothing opens and the guard is cleared again.
     */
    public static void launch(Context context, int payResultType) {
        // A second call while the screen from an earlier call is still alive does nothing.
        if (isLaunching) return;

        isLaunching = true;
        if (AnalyticsTracker.getInstance().getEvent() == AnalyticsEvent.mallpay) {
            Intent intent = new Intent(context, PaySuccessActivity.class);
            intent.putExtra("payResultType", payResultType);
            context.startActivity(intent);
            // Closes the order confirmation screen after the result screen has been started.
            OrderConfirmActivity.finishActivity();
        } else if (AnalyticsTracker.getInstance().getEvent() == AnalyticsEvent.umoneypay) {
            // Any result type other than RESULT_SUCCESS shows the failure text; the context must
            // be an Activity because of the cast below.
            String content = payResultType == RESULT_SUCCESS ? "充值成功\n请返回我的钱包首页查看" : "充值失败 \n如有疑问请联系客服";
            (NotifyDialog.showDialog((Activity) context, NotifyDialog.class))
                    .setTextCallback(new NotifyMessageTextCallback(content));
            // No activity opens (and is destroyed) here, so the guard is cleared at once.
            isLaunching = false;
        } else {
            // For any other event nothing is shown, so the guard is released.
            isLaunching = false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the guard set in launch so the next payment can open this screen again.
        isLaunching = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            payResultType = bundle.getInt("payResultType");
        }
        if (payResultType == RESULT_FAILURE) {
            customCommonActionBar("购买失败");
        } else {
            customCommonActionBar("购买成功");
        }
        initViews();
        loadSearchData();
    }

    private void initViews() {
        backHomepageView = (TextView) findViewById(R.id.back_homepage);
        scanOrderView = (TextView) findViewById(R.id.scan_order);

        View headview = LayoutInflater.from(this).inflate(R.layout.pay_success_head_view, null);
        ImageView payResultImg = (ImageView) headview.findViewById(R.id.pay_success_img);
        if (payResultType == RESULT_FAILURE) {
            payResultImg.setImageResource(R.drawable.mall_mall_buy_defeated);
        } else {
            payResultImg.setImageResource(R.drawable.mall_mall_buy_success);
        }
        gridView = (HeaderGridView) findViewById(R.id.pay_define_gridview);
        // The header with the result image scrolls together with the goods in the same grid.
        gridView.addHeaderView(headview);
        adapter = new YouthGoodsAdapter(this, searchDataList, gridView);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new PaySuccessItemClickListener(this));
        // Paging is tracked against the adapter in steps of PAGE_SIZE, and the load-more listener
        // handles the further pages.
        pageLoader = new EndlessScrollListener(adapter, gridView, PAGE_SIZE, true, false);
        pageLoader.setScrollListener(new PaySuccessLoadMoreListener(this));

        backHomepageView.setOnClickListener(this);
        scanOrderView.setOnClickListener(this);
    }

    /**
     * Requests page pageNo of PAGE_SIZE goods, sending the screen width along with the request.
     */
    final void loadSearchData() {
        int p = DisplayUtil.getScreenWidth(this);
        dataRequest.loadButtonGoods(pageNo, PAGE_SIZE, p);
    }

    static class PaySuccessHandler extends WeakHandler<PaySuccessActivity> {

        public PaySuccessHandler(PaySuccessActivity obj) {
            super(obj);
        }

        @Override
        protected void onMessage(PaySuccessActivity activity, Message msg) {
            switch (msg.what) {
            case MSG_REFRESH:
                activity.adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    class SearchResultCallback extends MallResultListener {
        @Override
        public void onButtonGoods(SearchResult result) {
            super.onButtonGoods(result);
            if (result != null) {
                // A status other than 1 is a failure: its message is toasted and the grid is left
                // unchanged.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<SearchData> datas = result.getData();
                    if (datas != null) {
                        // New goods are appended, so earlier pages stay. A null data list still
                        // triggers a redraw.
                        searchDataList.addAll(datas);
                    }
                    handler.sendEmptyMessage(MSG_REFRESH);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_homepage:
            Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
            startActivity(intent);
            // Finishing here also runs onDestroy, which clears the launch guard.
            finish();
            break;
        case R.id.scan_order:
            MyOrderActivity.start(this, 2);
            finish();
            break;
        default:
            break;
        }

    }
}
