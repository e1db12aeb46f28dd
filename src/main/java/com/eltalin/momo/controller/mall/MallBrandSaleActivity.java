/*
 * Shows one brand sale: a header with the brand's banner, logo, name and description sits above a
 * grid of its goods. The sale is identified by an ad link passed in through start. Each request
 * sends that link with the page, PAGE_SIZE and the screen width. A successful response replaces
 * brand, appends its goods to brandGoods and posts MSG_UPDATE, whose handler binds the header once
 * and redraws the grid. MSG_LOAD repeats the request for the current page, and refresh, taps and
 * paging go to listener objects built with this activity.
 */
package com.eltalin.momo.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.momo.adapter.BrandGoodsAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.model.entry.BrandDetailResult;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.xys.view.HeaderGridView;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌特卖页面
 */
public class MallBrandSaleActivity extends BaseActivity {

    /**
     * Extra key shared by start and readIntent.
     */
    private static final String AD_LINK = "adLink";
    private static final int PAGE_SIZE = 10;
    private static final int MSG_UPDATE = 1;
    static final int MSG_LOAD = 2;

    private String adLinkUrl;
    SwipeRefreshLayout refreshLayout;
    private HeaderGridView brandGrid;
    private BrandGoodsAdapter adapter;
    private EndlessScrollListener loadMoreHelper;
    private View headerView;
    private ImageView bannerImage;
    private ImageView logoImage;
    private TextView nameText;
    private TextView introText;

    /**
     * Brand from the latest successful response; null until one arrives.
     */
    private BrandDetailResult.Brand brand;

    /**
     * Becomes true once the header has been bound; later pages leave the header as it is.
     */
    private boolean loaded = false;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Current page sent by loadBrandGoods; it starts at 1.
     */
    int page = 1;

    List<BrandDetailResult.BrandData> brandGoods = new ArrayList<BrandDetailResult.BrandData>();

    private ShopModel presenter = new ShopModel(new BrandSaleCallback());
    WeakHandler<MallBrandSaleActivity> handler = new BrandSaleHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_activities);
        readIntent();
        initViews();
        loadBrandGoods();
    }

    /**
     * 读取传入参数
     */
    private void readIntent() {
        // Without extras, or without the adLink extra, adLinkUrl stays null and loadBrandGoods
        // sends nothing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            adLinkUrl = extras.getString(AD_LINK);
        }
    }

    /**
     * 初始化页面视图
     */
    @SuppressWarnings("ConstantConditions")
    private void initViews() {
        brandGrid = (HeaderGridView) findViewById(R.id.mall_brand_activities_grid);
        // The header is inflated on its own, and its views are looked up through it rather than
        // through the activity's layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.brand_activities_headerview, null);

        bannerImage = (ImageView) headerView.findViewById(R.id.brand_activities_image);
        logoImage = (ImageView) headerView.findViewById(R.id.mall_brand_activities_image);
        nameText = (TextView) headerView.findViewById(R.id.brand_name);
        introText = (TextView) headerView.findViewById(R.id.brand_introduce);
        brandGrid.addHeaderView(headerView);

        adapter = new BrandGoodsAdapter(this, brandGoods, brandGrid);
        brandGrid.setAdapter(adapter);
        brandGrid.setOnItemClickListener(new MallBrandSaleItemClickListener(this));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.brand_refresh_view);
        refreshLayout.setOnRefreshListener(new MallBrandSaleRefreshListener(this));

        // 设置下拉刷新样式
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);


        // Shares the adapter and grid with the screen and uses the same PAGE_SIZE as the requests.
        loadMoreHelper = new EndlessScrollListener(adapter, brandGrid, PAGE_SIZE, true, false);
        loadMoreHelper.setScrollListener(new MallBrandSalePageListener(this));
    }

    /**
     * 加载数据逻辑
     */
    final void loadBrandGoods() {
        // An empty or null link skips the request, so both the grid and the header stay empty.
        if (!TextUtils.isEmpty(adLinkUrl)) {
            presenter.loadBrandDetail(adLinkUrl,page, PAGE_SIZE, DisplayUtil.getScreenWidth(this));
        }
    }

    /**
     * 绑定品牌特卖到页面
     */
    private void bindBrand() {
        // Runs at most once per activity. brand must be non-null, and loaded is never cleared in
        // this class, so a different brand in a later response is not shown.
        if (!loaded && brand != null) {
            customCommonActionBar(brand.getName());
            nameText.setText(brand.getName());
            introText.setText(brand.getDesc());
            imageLoader.display(bannerImage, brand.getBanner());
            imageLoader.display(logoImage, brand.getLogo());
            loaded = true;
        }
    }

    public static void start(Context context, String adLink) {
        Intent intent = new Intent(context, MallBrandSaleActivity.class);
        intent.putExtra(AD_LINK, adLink);
        context.startActivity(intent);
    }

    /**
     * 网络请求回调
     */
    private class BrandSaleCallback extends MallResultListener {
        @Override
        public void onBrandDetail(BrandDetailResult resp) {
            // Unlike the other screens, a status other than 1 here shows nothing; the response is
            // simply dropped.
            super.onBrandDetail(resp);
            if (resp != null) {
                if (resp.getStatus() == 1) {
                    // brand is overwritten on every successful page, but bindBrand only ever uses
                    // the first non-null one.
                    brand = resp.getBrand();
                    List<BrandDetailResult.BrandData> data = resp.getData();
                    if (data != null) {
                        MallBrandSaleActivity.this.brandGoods.addAll(data);
                    }

                    // Posted even when data is null, so the header can still be bound from brand.
                    handler.sendEmptyMessage(MSG_UPDATE);
                }
            }
        }
    }

    /**
     * 异步更新界面
     */
    private static class BrandSaleHandler extends WeakHandler<MallBrandSaleActivity> {
        public BrandSaleHandler(MallBrandSaleActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(MallBrandSaleActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_UPDATE:
                    // The header is bound before the grid is redrawn; every MSG_UPDATE triggers
                    // both.
                    activity.bindBrand();
                    activity.adapter.notifyDataSetChanged();
                    break;
                case MSG_LOAD:
                    // Requests the current page as is: page is not changed here and brandGoods is
                    // not cleared.
                    activity.loadBrandGoods();
                    break;
            }
        }
    }
}
