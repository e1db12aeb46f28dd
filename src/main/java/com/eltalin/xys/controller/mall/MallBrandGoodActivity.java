package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.BrandGoodsAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.manager.ListPager;
import com.eltalin.xys.model.OrderPresenter;
import com.eltalin.xys.model.callback.ApiCallback2;
import com.eltalin.xys.model.entry.SearchResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城品牌下商品页面
 */
public class MallBrandGoodActivity extends BaseActivity {

    private GridView goodsGrid;
    private BrandGoodsAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    private ListPager loadMoreHelper;

    int page = 1;

    private static final int PAGE_SIZE = 10;

    private static final int MSG_UPDATE = 1;
    private static final int MSG_RELOAD = 2;

    private int brandId;
    private String brandName;
    private OrderPresenter presenter = new OrderPresenter(new BrandGoodsCallback());

    List<SearchResult.SearchData> goods = new ArrayList<SearchResult.SearchData>();
    WeakActivityHandler<MallBrandGoodActivity> handler = new BrandGoodsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_good);
        // readIntent must run before loadPage, because the request uses brandId; a missing extra
        // leaves brandId at -1.
        readIntent();
        initViews();
        loadPage();
    }

    /**
     * 刷新页面
     */
    public void reload(){
        loadMoreHelper.reset();
        page = 1;
        goods.clear();
        adapter.notifyDataSetChanged();
        loadPage();
    }

    /**
     * 读取{@link Intent}数据
     */
    private void readIntent() {
        Intent intent = getIntent();
        brandId = intent.getIntExtra("brandId", -1);
        brandName = intent.getStringExtra("brandName");
        // The action bar title is the brand name from the Intent, and is null if the extra was
        // absent.
        customCommonActionBar(brandName);
    }

    /**
     * @param context   {@link Context}
     * @param brandId   品牌id
     * @param brandName 品牌名称
     */
    public static void start(Context context, int brandId, String brandName) {
        Intent intent = new Intent(context, MallBrandGoodActivity.class);
        // These extra keys must match the keys read in readIntent.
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
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                reload();
                // The spinner is dismissed after 10 ms, before the reload has answered.
                refreshLayout.postDelayed(new Runnable() {
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 10);
            }
        });
        // 设置下拉刷新样式
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        goodsGrid = (GridView) findViewById(R.id.mall_brand_good_grid);
        adapter = new BrandGoodsAdapter(this, goods);
        goodsGrid.setAdapter(adapter);
        goodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                SearchResult.SearchData data = adapter.getItem(position);
                if (data != null) {
                    GoodsDetailActivity.start(MallBrandGoodActivity.this, data.getGoodsId(), data.getGiftId());
                }
            }
        });
        // The list page size is given to ListPager and also used as the request size in loadPage.
        loadMoreHelper = new ListPager(adapter, goodsGrid, PAGE_SIZE, false, false);
        loadMoreHelper.setOnLoadMoreListener(new ListPager.OnLoadMore() {
            @Override
            public void onLoadMore() {
                // page is incremented before the request and is not restored if the request fails.
                page++;
                loadPage();
            }
        });
    }

    /**
     * 加载数据
     */
    final void loadPage() {
        presenter.requestBrandGoods(brandId, page, PAGE_SIZE);
    }

    class BrandGoodsCallback extends ApiCallback2 {
        @Override
        public void onSearchResult(SearchResult resp) {
            // Unlike the other callbacks, this one does not call super.onSearchResult.
            if (resp != null) {
                if (resp.getStatus() != 1) {
                    ToastUtil.show(resp.getContent());
                } else {
                    List<SearchResult.SearchData> data = resp.getData();
                    // data is added without a null check.
                    MallBrandGoodActivity.this.goods.addAll(data);
                    handler.sendEmptyMessage(MSG_UPDATE);
                }
            }
        }
    }

    static class BrandGoodsHandler extends WeakActivityHandler<MallBrandGoodActivity> {
        public BrandGoodsHandler(MallBrandGoodActivity activity) {
            super(activity);
        }

        @Override
        protected void onHandleMessage(MallBrandGoodActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_UPDATE:
                    activity.adapter.notifyDataSetChanged();
                    break;
                case MSG_RELOAD:
                    activity.reload();
                    break;
            }
        }
    }

}
