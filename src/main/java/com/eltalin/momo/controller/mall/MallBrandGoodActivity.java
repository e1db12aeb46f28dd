/*
 * Shows the goods of one brand in a grid, fed page by page. The brand id and name arrive as intent
 * extras written by start, and the id goes into every request. Each successful response is
 * appended to goodsList, which the adapter displays, and the grid is redrawn through the handler's
 * MSG_UPDATE. reload, called directly or through MSG_RELOAD, empties the list, rewinds page to 1
 * and requests again. Pull-to-refresh, item taps and further pages are handed to listener objects
 * built with this activity.
 */
package com.eltalin.momo.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.eltalin.xys.R;
import com.eltalin.momo.adapter.YouthGoodsAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.model.entry.SearchResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城品牌下商品页面
 */
public class MallBrandGoodActivity extends BaseActivity {

    private GridView goodsGrid;
    private YouthGoodsAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    private EndlessScrollListener loadMoreHelper;

    /**
     * Next page to request; it starts at 1 and reload sets it back to 1. It is package-visible, as
     * are goodsList, handler and refreshLayout.
     */
    int page = 1;

    private static final int PAGE_SIZE = 10;

    private static final int MSG_UPDATE = 1;
    static final int MSG_RELOAD = 2;

    private int brandId;
    private String brandName;
    /**
     * Built with a BrandGoodsCallback, so responses to loadBrandGoods come back to onBrandGoods.
     */
    private ShopModel presenter = new ShopModel(new BrandGoodsCallback());

    List<SearchResult.SearchData> goodsList = new ArrayList<SearchResult.SearchData>();
    WeakHandler<MallBrandGoodActivity> handler = new BrandGoodsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_good);
        // readIntent must run before loadGoods so that brandId is set. initViews must also come
        // first so that the adapter exists when the handler redraws.
        readIntent();
        initViews();
        loadGoods();
    }

    /**
     * 刷新页面
     */
    public void reload(){
        // Pager state is cleared first. Page 1 is then requested only after the list is emptied
        // and the grid told, so stale goods disappear while the new request is pending.
        loadMoreHelper.clearLoadedPages();
        page = 1;
        goodsList.clear();
        adapter.notifyDataSetChanged();
        loadGoods();
    }

    /**
     * 读取{@link Intent}数据
     */
    private void readIntent() {
        Intent intent = getIntent();
        // A missing extra leaves brandId at -1, which loadGoods passes on unchanged.
        brandId = intent.getIntExtra("brandId", -1);
        brandName = intent.getStringExtra("brandName");
        // brandName is null when the extra is absent and is handed to customCommonActionBar as is.
        customCommonActionBar(brandName);
    }

    /**
     * @param context   {@link Context}
     * @param brandId   品牌id
     * @param brandName 品牌名称
     */
    public static void start(Context context, int brandId, String brandName) {
        Intent intent = new Intent(context, MallBrandGoodActivity.class);
        // These keys must match the ones readIntent reads.
        intent.putExtra("brandId", brandId);
        intent.putExtra("brandName", brandName);
        context.startActivity(intent);
    }

    /**
     * 初始化视图
     */
    @SuppressWarnings("ConstantConditions")
    private void initViews() {
        //实现数据加载的下拉
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.brand_refresh_view);
        refreshLayout.setOnRefreshListener(new MallBrandGoodRefreshListener(this));
        // 设置下拉刷新样式
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        goodsGrid = (GridView) findViewById(R.id.mall_brand_good_grid);
        adapter = new YouthGoodsAdapter(this, goodsList, goodsGrid);
        goodsGrid.setAdapter(adapter);
        goodsGrid.setOnItemClickListener(new MallBrandGoodItemClickListener(this));
        // The list page size is given to the pager and also used as the request size in loadGoods.
        loadMoreHelper = new EndlessScrollListener(adapter, goodsGrid, PAGE_SIZE, false, false);
        loadMoreHelper.setScrollListener(new MallBrandGoodPageListener(this));
    }

    /**
     * 加载数据
     */
    final void loadGoods() {
        // Sends the current page and brandId as they stand; with brand 7 on page 2 the call is
        // loadBrandGoods(7, 2, 10).
        presenter.loadBrandGoods(brandId, page, PAGE_SIZE);
    }

    class BrandGoodsCallback extends MallResultListener {
        @Override
        public void onBrandGoods(SearchResult resp) {
            // Unlike the other callbacks, this one does not call super.onBrandGoods.
            if (resp != null) {
                // A status other than 1 shows the server's content as a toast and leaves the list
                // unchanged; a null response is ignored entirely.
                if (resp.getStatus() != 1) {
                    ToastUtil.showToast(resp.getContent());
                } else {
                    List<SearchResult.SearchData> data = resp.getData();
                    // data is added only when present.
                    if (data != null) {
                        // Results accumulate: two full pages of ten leave twenty items until
                        // reload clears them.
                        MallBrandGoodActivity.this.goodsList.addAll(data);
                    }
                    // The grid is told through the handler even when data was null.
                    handler.sendEmptyMessage(MSG_UPDATE);
                }
            }
        }
    }

    /**
     * Receives the messages sent to handler, with the activity passed to onMessage as its first
     * argument.
     */
    static class BrandGoodsHandler extends WeakHandler<MallBrandGoodActivity> {
        public BrandGoodsHandler(MallBrandGoodActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(MallBrandGoodActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_UPDATE:
                    activity.adapter.notifyDataSetChanged();
                    break;
                case MSG_RELOAD:
                    // Has the same effect as calling reload directly.
                    activity.reload();
                    break;
            }
        }
    }

}
