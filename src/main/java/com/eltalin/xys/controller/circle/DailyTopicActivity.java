/*
 * Shows the recent topics in a paged list with pull-to-refresh. onCreate sets up the list, then
 * the refresh layout, then loads page 1. DailyTopicCallback posts each loaded list to
 * DailyTopicHandler, which appends it to topics and notifies the adapter. A MSG_REFRESH message
 * sent to the same handler reloads from page 1.
 */
package com.eltalin.xys.controller.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.DailyTopicAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.data.ListPager;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.BannerModel;
import com.eltalin.xys.model.callback.ApiCallback;
import com.eltalin.xys.model.entry.AllTopicListDataResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 近期话题
 */
public class DailyTopicActivity extends BaseActivity {

    private static final int PAGE_SIZE = 10;

    private ListView listView;

    private DailyTopicAdapter topicAdapter;

    /**
     * Holds 0 until refreshTopics sets it to 1.
     */
    int page;

    SwipeRefreshLayout refreshLayout;

    private ListPager loadMoreHelper;

    List<AllTopicListDataResult.AllTopicListData> topics = new ArrayList<>();

    private BannerModel dailyTopicApi = new BannerModel(new DailyTopicCallback());

    private static final int MSG_TOPICS = 1;

    private static final int MSG_REFRESH = 2;

    DailyTopicHandler handler = new DailyTopicHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_topic);
        customCommonActionBar(getResources().getString(R.string.activity_daily_topic));
        // initList must come before refreshTopics, because the refresh uses topicAdapter and
        // loadMoreHelper, both of which are created there.
        initList();
        initRefresh();
        refreshTopics();
    }

    private void initList() {
        listView = (ListView) findViewById(R.id.dailytopic_listview);
        topicAdapter = new DailyTopicAdapter(this, topics);
        listView.setAdapter(topicAdapter);
        loadMoreHelper = new ListPager(topicAdapter,listView, PAGE_SIZE, false, false);
        loadMoreHelper.setOnLoadMoreListener(new DailyTopicLoadMoreListener(this));
        listView.setOnItemClickListener(new DailyTopicItemClickListener(this));

    }

    private void initRefresh() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.dailytopic_refresh_view);
        refreshLayout.setOnRefreshListener(new DailyTopicRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * On this screen the adapter is notified right after the clear, so the old rows vanish before
     * the new response arrives. The notify is skipped if the pager does not exist yet.
     */
    private void refreshTopics() {
        topics.clear();
        page = 1;
        if (loadMoreHelper != null) {
            topicAdapter.notifyDataSetChanged();
            loadMoreHelper.reset();
        }
        requestTopics();
    }

    final void requestTopics() {
        // Sends the current page with a page size of 10.
        dailyTopicApi.requestTopicList(page, PAGE_SIZE);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, DailyTopicActivity.class);
        activity.startActivity(intent);
    }

    class DailyTopicCallback extends ApiCallback {
        @Override
        public void onTopicsLoaded(AllTopicListDataResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    List<AllTopicListDataResult.AllTopicListData> data = result.getThreadInfo();
                    // The list goes to the handler unchanged, and a null list still reaches it.
                    handler.obtainMessage(MSG_TOPICS, data).sendToTarget();
                }
            }
        }
    }

    static class DailyTopicHandler extends WeakActivityHandler<DailyTopicActivity> {

        public DailyTopicHandler(DailyTopicActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(DailyTopicActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_TOPICS:
                    if (msg.obj != null) {
                        // A null list appends nothing. Because the adapter is still notified, a
                        // failed first page leaves an empty list on screen.
                        activity.topics.addAll((List<AllTopicListDataResult.AllTopicListData>) msg.obj);
                    }
                    activity.topicAdapter.notifyDataSetChanged();
                    break;
                case MSG_REFRESH:
                    activity.refreshTopics();
                    break;
            }
        }
    }
}
