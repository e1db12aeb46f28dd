/*
 * Shows the featured brands in a grid, loaded twelve at a time. Each successful response is
 * appended to brands, and MSG_UPDATE redraws the grid. Scrolling to the end advances page and
 * requests the next batch. Pull-to-refresh calls reload, which starts over from page 1. Tapping a
 * brand opens MallBrandGoodActivity with that brand's id and name.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.BrandAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.manager.ListPager;
import com.eltalin.xys.model.OrderPresenter;
import com.eltalin.xys.model.callback.OrderResultListener;
import com.eltalin.xys.model.entry.BrandListResult;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.HeaderGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌精选页面
 */
public class MallBrandChoicenessActivity extends BaseActivity {

    private static final int MSG_UPDATE = 1;
    private static final int MSG_RELOAD = 2;

    /**
     * Used both per request and per pager page; page 3 is sent as requestBrandList(3, 12).
     */
    private static final int PAGE_SIZE = 12;
    SwipeRefreshLayout refreshLayout;
    private TextView backButton;
    private HeaderGridView brandGrid;
    private BrandAdapter adapter;
    private ListPager loadMoreHelper;

    int page = 1;

    private OrderPresenter presenter = new OrderPresenter(new BrandListCallback());
    List<BrandListResult.BrandDetail> brands = new ArrayList<BrandListResult.BrandDetail>();
    WeakActivityHandler<MallBrandChoicenessActivity> handler = new BrandChoicenessHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_brand_choiceness);
        initViews();
        // The first page is requested only once the views exist, since the handler's MSG_UPDATE
        // uses the adapter.
        loadPage();
    }

    @SuppressWarnings("ConstantConditions")
    private void initViews() {
        backButton = (TextView) findViewById(R.id.return_back);
        brandGrid = (HeaderGridView) findViewById(R.id.mall_band_grid);
        adapter = new BrandAdapter(this, brands);
        brandGrid.setAdapter(adapter);
        brandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                BrandListResult.BrandDetail item = adapter.getItem(position);
                // A null item is skipped, so the tap opens nothing.
                if (item != null) {
                    // The id and name become the brandId and brandName extras that
                    // MallBrandGoodActivity reads.
                    MallBrandGoodActivity.start(MallBrandChoicenessActivity.this, item.getId(), item.getName());
                }
            }
        });

        // 下拉刷新
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.brand_choiceness_refresh_view);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                reload();
                // The spinner is hidden 10 ms after reload sends its request, not when the
                // response comes in.
                refreshLayout.postDelayed(new Runnable() {
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 10);
            }
        });
        // 设置下拉刷新控件样式
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        loadMoreHelper = new ListPager(adapter, brandGrid, PAGE_SIZE, true, false);
        loadMoreHelper.setOnLoadMoreListener(new ListPager.OnLoadMore() {
            @Override
            public void onLoadMore() {
                // Each load-more raises page by one before the request, for example from 1 to 2.
                page++;
                loadPage();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void reload() {
        // Pager state is reset together with page and brands so paging restarts at page 1. The
        // adapter is told before the request so the old brands vanish at once.
        loadMoreHelper.reset();
        page = 1;
        brands.clear();
        adapter.notifyDataSetChanged();
        loadPage();
    }

    final void loadPage() {
        presenter.requestBrandList(page, PAGE_SIZE);
    }

    private class BrandListCallback extends OrderResultListener {
        @Override
        public void onBrandListResult(BrandListResult resp) {
            super.onBrandListResult(resp);
            if (resp != null) {
                // A status other than 1 shows the server text and keeps the current brands; a null
                // response does nothing.
                if (resp.getStatus() != 1) {
                    ToastUtil.show(resp.getContent());
                } else {
                    // Results are appended, so pages add up: after two full pages brands holds 24
                    // entries.
                    brands.addAll(resp.getData());
                    handler.sendEmptyMessage(MSG_UPDATE);
                }
            }
        }
    }

    private static class BrandChoicenessHandler extends WeakActivityHandler<MallBrandChoicenessActivity> {
        public BrandChoicenessHandler(MallBrandChoicenessActivity activity) {
            super(activity);
        }

        @Override
        protected void onHandleMessage(MallBrandChoicenessActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_UPDATE:
                    activity.adapter.notifyDataSetChanged();
                    break;

                case MSG_RELOAD:
                    // Does the same as calling reload directly.
                    activity.reload();
                    break;
            }
        }
    }

    /**
     * 启动页面
     *
     * @param context {@link Context}
     */
    public static void start(Context context) {
        // Needs no extras.
        context.startActivity(new Intent(context, MallBrandChoicenessActivity.class));
    }

}
