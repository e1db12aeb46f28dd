/*
 * Shows the user's blacklist as a paged list with pull-to-refresh, load-more, per-item actions and
 * an empty-state text. reload() resets the page, the items and the pager and requests the first
 * page from FocusPresenter. BlacklistCallback appends each page and posts MSG_UPDATE, whose
 * handler toggles the empty text and refreshes the adapter. A successful removal result clears
 * everything and reloads from page 1. Item, refresh and load-more events arrive through listener
 * classes that receive this activity.
 */
package com.eltalin.xys.controller.mine;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.BlacklistAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.data.ListPager;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.entry.BlacklistListResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏蔽(黑名单)
 */
public class BlackListActivity extends BaseActivity {
    /**
     * Used both as the request size and as the ListPager page size.
     */
    private static final int PAGE_SIZE = 10;
    private static final int MSG_UPDATE = 1;
    private static final int MSG_RELOAD = 2;

    private String title;
    private ListView listView;
    private TextView emptyView;
    private BlacklistAdapter adapter;
    private ListPager pager;
    SwipeRefreshLayout refreshLayout;
    int page = 1;
    List<BlacklistListResult.BlackList> items = new ArrayList<>();
    // 数据加载器
    FocusPresenter loader = new FocusPresenter(new BlacklistCallback());
    WeakActivityHandler<BlackListActivity> handler = new BlacklistHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);

        title = getResources().getString(R.string.activity_black_list_title);
        customCommonActionBar(title);

        initViews();
        initRefresh();

        reload();
    }

    private void initViews() {
        emptyView = (TextView) findViewById(R.id.blacklist_tv);
        listView = (ListView) findViewById(R.id.blacklist_listview);
        adapter = new BlacklistAdapter(this, items);
        listView.setAdapter(adapter);
        adapter.setOnItemListener(new BlacklistItemListener(this));
        pager = new ListPager(adapter, listView, PAGE_SIZE, false, false);
        pager.setOnLoadMoreListener(new BlacklistLoadMoreListener(this));
    }

    private void initRefresh() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.blacklist_refresh_view);
        refreshLayout.setOnRefreshListener(new BlacklistRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * The items are cleared before the pager reset and the redraw, so the list is empty while page
     * 1 is requested.
     */
    private void reload() {
        page = 1;
        items.clear();
        pager.reset();
        adapter.notifyDataSetChanged();
        loadPage();
    }

    final void loadPage() {
        loader.requestBlacklist(page, PAGE_SIZE);
    }

    static class BlacklistHandler extends WeakActivityHandler<BlackListActivity> {

        public BlacklistHandler(BlackListActivity activity) {
            super(activity);
        }

        @Override
        protected void dispatchMessage(BlackListActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_UPDATE:
                    // The empty text is shown only after a response has been applied and the list
                    // is still empty, not while the first request runs.
                    if (activity.items.isEmpty()) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyView.setVisibility(View.GONE);
                    }
                    activity.adapter.notifyDataSetChanged();
                    break;
                case MSG_RELOAD:
                    activity.reload();
                    break;

                default:
                    break;
            }
        }
    }

    class BlacklistCallback extends ResultCallback {
        @Override
        public void onBlacklistResult(BlacklistListResult blacklistListResult) {
            if (blacklistListResult != null) {
                if (blacklistListResult.getStatus() != 1) {
                    ToastUtil.show(blacklistListResult.getContent());
                } else {
                    List<BlacklistListResult.BlackList> blackLists = blacklistListResult.getData();
                    // On page 1 or lower the list is cleared again before appending, so a
                    // first-page response replaces any rows already present; later pages append.
                    if (page <= 1) {
                        items.clear();
                    }
                    // Null data still posts MSG_UPDATE, which then shows the empty text if no rows
                    // are held.
                    if (blackLists != null)
                        items.addAll(blackLists);

                    handler.sendEmptyMessage(MSG_UPDATE);
                }
            }

        }

        @Override
        public void onRemoveResult(StatusResult result) {
            // On success the list is cleared and redrawn at once, then reload() clears again and
            // fetches page 1; on failure the server message is shown and the list is kept.
            if (result.getStatus() == 1) {
                items.clear();
                adapter.notifyDataSetChanged();
                reload();
            } else {
                ToastUtil.show(result.getContent());
            }
        }
    }

}
