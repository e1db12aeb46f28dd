/*
 * Shows the user's blacklist in a paged list with swipe-to-refresh, an empty-state text and a
 * remove action on each row. Page results arrive in BlackListCallback, which fills the shared
 * blacklist list and posts MSG_NOTIFY. BlackListHandler then toggles the empty text and redraws,
 * or rebuilds from page 1 for MSG_RELOAD. A successful remove also rebuilds from page 1.
 */
package com.eltalin.momo.controller.mine;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.BlacklistAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.BlacklistListResult;
import com.eltalin.momo.model.entry.BlacklistListResult.BlackList;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.util.LogUtil;

public class BlackListActivity extends BaseActivity {
    /**
     * Used both as the request size in loadPage and as the scroll helper's page size.
     */
    private static final int PAGE_SIZE = 10;

    private static final int MSG_NOTIFY = 1;
    /**
     * Package-visible so that other classes in this package can post a reload.
     */
    static final int MSG_RELOAD = 2;

    SwipeRefreshLayout refreshLayout;

    /**
     * This text is visible only while the blacklist is empty, and it is updated on MSG_NOTIFY.
     */
    private TextView emptyView;

    private ListView listView;
    private BlacklistAdapter adapter;
    private EndlessScrollListener loadMoreHelper;
    int page = 1;

    List<BlackList> blacklist = new ArrayList<BlackList>();
    AlbumController model = new AlbumController(new BlackListCallback());
    WeakHandler<BlackListActivity> handler = new BlackListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blacklist);
        customCommonActionBar("黑名单");
        initViews();
        initRefresh();
        resetAndLoad();
    }

    private void initViews() {
        emptyView = (TextView) findViewById(R.id.blacklist_tv);
        listView = (ListView) findViewById(R.id.blacklist_listview);
        adapter = new BlacklistAdapter(this, blacklist);
        listView.setAdapter(adapter);

        // Row remove taps go to BlackListRemoveListener, which is built with this activity.
        adapter.setListener(new BlackListRemoveListener(this));

        loadMoreHelper = new EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
        loadMoreHelper.setScrollListener(new BlackListTabListener(this));
    }

    private void initRefresh() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.blacklist_refresh_view);
        refreshLayout.setOnRefreshListener(new BlackListRefreshListener(this));
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * The list is cleared without a redraw, so old rows stay on screen until the first page's
     * MSG_NOTIFY arrives.
     */
    private void resetAndLoad() {
        page = 1;
        blacklist.clear();
        loadMoreHelper.clearLoadedPages();
        loadPage();
    }

    /**
     * Requests whatever page the page field holds, with PAGE_SIZE entries.
     */
    final void loadPage() {
        model.loadBlacklist(page, PAGE_SIZE);
    }


    static class BlackListHandler extends WeakHandler<BlackListActivity> {

        public BlackListHandler(BlackListActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(BlackListActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_NOTIFY:
                    // An empty list, for example after a null data response, shows the empty text.
                    if (activity.blacklist.isEmpty()) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyView.setVisibility(View.GONE);
                    }
                    activity.adapter.notifyDataSetChanged();
                    break;
                case MSG_RELOAD:
                    activity.resetAndLoad();
                    break;
            }
        }
    }


    class BlackListCallback extends UserCenterResultListener {

        @Override
        public void onBlacklist(BlacklistListResult result) {
            if (result != null) {
                if (result.getStatus() == 1) {
                    List<BlackList> data = result.getData();
                    // A page-1 response clears the list before adding, so two overlapping reloads
                    // still leave one copy of page 1.
                    if (page <= 1) {
                        blacklist.clear();
                    }
                    // Null data adds nothing but still sends MSG_NOTIFY, so the empty state is
                    // refreshed.
                    if (data != null) {
                        blacklist.addAll(data);
                    }
                    handler.sendEmptyMessage(MSG_NOTIFY);
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }


        /**
         * Status 1 rebuilds the list from page 1, and any other status shows the server's content
         * text.
         */
        @Override
        public void onBlacklistUpdated(StatusResult result) {
            LogUtil.e("取消" + result);
            if (result.getStatus() == 1) {
                blacklist.clear();
                resetAndLoad();
            } else {
                ToastUtil.showToast(result.getContent());
            }
        }
    }
}
