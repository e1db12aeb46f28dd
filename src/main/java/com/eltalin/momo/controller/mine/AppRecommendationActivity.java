/*
 * Lists recommended apps in a paged list, backed by swipe-to-refresh and an EndlessScrollListener
 * for further pages. Page results arrive in AppRecommendationCallback, which appends them to the
 * shared recommendations list and posts MSG_NOTIFY. AppRecommendationHandler then redraws the list
 * for MSG_NOTIFY or restarts from page 1 for MSG_RELOAD. The page field holds the page number that
 * loadPage requests next.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.AppRecommendationAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.AppRecommendationResult;
import com.eltalin.momo.model.entry.AppRecommendationResult.AppRecommendationList;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AppRecommendationActivity extends BaseActivity {

    /**
     * Used both as the request size in loadPage and as the page size of the scroll helper.
     */
    private static final int PAGE_SIZE = 20;

    private static final int MSG_NOTIFY = 1;
    /**
     * Package-visible so that other classes in this package can post a reload.
     */
    static final int MSG_RELOAD = 2;

    SwipeRefreshLayout refreshLayout;

    private ListView listView;
    private AppRecommendationAdapter adapter;
    private EndlessScrollListener loadMoreHelper;
    /**
     * The adapter is built on this list, so the callback can append to it and then only ask for a
     * redraw.
     */
    List<AppRecommendationList> recommendations = new ArrayList<AppRecommendationList>();
    int page = 1;

    private AlbumController model = new AlbumController(new AppRecommendationCallback());
    WeakHandler<AppRecommendationActivity> handler = new AppRecommendationHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_recommendation);

        customCommonActionBar("APP推荐");
        initViews();
        initRefresh();

        // This call must follow initViews, because resetAndLoad uses loadMoreHelper and the
        // adapter that initViews creates.
        resetAndLoad();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.app_recommendation_list);
        adapter = new AppRecommendationAdapter(this, recommendations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AppRecommendationItemClickListener(this));

        // Further pages are requested through AppRecommendationTabListener when this helper fires.
        loadMoreHelper = new EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
        loadMoreHelper.setScrollListener(new AppRecommendationTabListener(this));
    }

    private void initRefresh() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.app_recommendation_refresh_view);
        refreshLayout.setOnRefreshListener(new AppRecommendationRefreshListener(this));
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Resets the page and the scroll helper, empties and redraws the list, then requests page 1
     * again.
     */
    private void resetAndLoad() {
        page = 1;
        loadMoreHelper.clearLoadedPages();
        recommendations.clear();
        // Redraws straight away so that the old rows vanish before the new page arrives.
        adapter.notifyDataSetChanged();
        loadPage();
    }

    /**
     * Requests whatever page the page field currently holds, with PAGE_SIZE items.
     */
    final void loadPage() {
        model.loadAppRecommendations(page, PAGE_SIZE);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AppRecommendationActivity.class);
        context.startActivity(intent);
    }

    private static class AppRecommendationHandler extends WeakHandler<AppRecommendationActivity> {

        public AppRecommendationHandler(AppRecommendationActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(AppRecommendationActivity activity, Message msg) {
            // MSG_NOTIFY only redraws the list, while MSG_RELOAD rebuilds it from page 1.
            switch (msg.what) {
                case MSG_NOTIFY:
                    activity.adapter.notifyDataSetChanged();
                    break;
                case MSG_RELOAD:
                    activity.resetAndLoad();
                    break;
            }
        }
    }

    private class AppRecommendationCallback extends UserCenterResultListener {

        @Override
        public void onAppRecommendations(AppRecommendationResult result) {
            // A null result is ignored, and a status other than 1 shows the server's content text.
            if (result != null) {
                if (result.getStatus() == 1) {
                    if (recommendations != null) {
                        List<AppRecommendationList> data = result.getData();
                        // Null data appends nothing but still sends MSG_NOTIFY.
                        if (data != null) {
                            recommendations.addAll(data);
                        }
                        handler.sendEmptyMessage(MSG_NOTIFY);
                    }
                }else
                    ToastUtil.showToast(result.getContent());
            }
        }
    }
}
