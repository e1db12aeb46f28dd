/*
 * Shows a paged list of recommended apps with pull-to-refresh and load-more. reload() resets the
 * page, the pager and the items, then loadPage() asks FocusPresenter for PAGE_SIZE entries.
 * AppRecommendationCallback appends what arrives and posts MSG_UPDATE to the handler, which
 * refreshes the adapter. Refresh, load-more and item clicks are routed through listener classes
 * that receive this activity.
 */
package com.eltalin.xys.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.AppRecommendationAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.data.ListPager;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.model.entry.AppRecommendationResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用推荐
 */
public class AppRecommendationActivity extends BaseActivity {
    /**
     * Shared by the request and the ListPager, so both use the same count of rows for a full page.
     */
    private static final int PAGE_SIZE = 20;
    private static final int MSG_UPDATE = 1;
    private static final int MSG_RELOAD = 2;
    SwipeRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter; it grows across pages and is only emptied by reload().
     */
    List<AppRecommendationResult.AppRecommendationList> items = new ArrayList<>();
    int page = 1;
    // 数据加载器
    private FocusPresenter loader = new FocusPresenter(new AppRecommendationCallback());
    private String title;
    private ListView listView;
    private AppRecommendationAdapter adapter;
    private ListPager pager;
    WeakActivityHandler<AppRecommendationActivity> handler = new AppRecommendationHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_recommendation);
        title = getResources().getString(R.string.activity_app_recommendation_title);
        customCommonActionBar(title);

        initViews();
        initRefresh();
        reload();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.app_recommendation_list);
        adapter = new AppRecommendationAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        pager = new ListPager(adapter, listView, PAGE_SIZE, false, false);
        pager.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    private void initRefresh() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.app_recommendation_refresh_view);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Clears and redraws before requesting, so a refresh shows an empty list instead of stale rows
     * while page 1 loads; the pager is reset alongside the page field so both start from the first
     * page.
     */
    private void reload() {
        page = 1;
        pager.reset();
        items.clear();
        adapter.notifyDataSetChanged();
        loadPage();
    }

    /**
     * Reads the page field, so that field must be updated before this call to fetch a later page.
     */
    final void loadPage() {
        loader.requestAppRecommendations(page, PAGE_SIZE);
    }

    private class AppRecommendationCallback extends ResultCallback {
        @Override
        public void onRecommendationResult(AppRecommendationResult result) {
            if (result != null) {
                // A non-1 status shows the server message; a null result or null data appends
                // nothing, though null data still triggers a redraw.
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    if (null != items) {
                        List<AppRecommendationResult.AppRecommendationList> datas = result.getData();
                        if (datas != null) {
                            items.addAll(datas);
                        }
                        // The adapter is refreshed through the handler, not directly in this
                        // callback.
                        handler.sendEmptyMessage(MSG_UPDATE);
                    }
                }
            }
        }
    }

    private static class AppRecommendationHandler extends WeakActivityHandler<AppRecommendationActivity> {

        public AppRecommendationHandler(AppRecommendationActivity activity) {
            super(activity);
        }

        @Override
        protected void dispatchMessage(AppRecommendationActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_UPDATE:
                    activity.adapter.notifyDataSetChanged();
                    break;
                // MSG_RELOAD repeats the full reset and fetch from page 1.
                case MSG_RELOAD:
                    activity.reload();
                    break;

                default:
                    break;
            }
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AppRecommendationActivity.class));
    }
}
