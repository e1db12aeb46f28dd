/*
 * Lists the user's U-coin withdrawal records, fetched page by page with PAGE_SIZE rows.
 * reloadRecords resets page, the pagination listener's loaded pages and records, then calls
 * loadRecords to ask loader for the page. DepositRecordsCallback appends the returned rows and
 * posts MSG_REFRESH_LIST, which DepositHandler turns into an adapter redraw. MSG_RELOAD makes the
 * handler run the full reset again.
 */
package com.eltalin.momo.controller.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.DepositRecordsAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.entry.DepositRecordsResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的U币提现记录
 */
public class UmoneyDepositAcitivity extends BaseActivity {

    /**
     * Rows per request, shared by loadRecords and the EndlessScrollListener.
     */
    private static final int PAGE_SIZE = 20;
    private ListView listView;
    private com.eltalin.momo.adapter.DepositRecordsAdapter adapter;
    private com.eltalin.momo.misc.EndlessScrollListener pagination;

    SwipeRefreshLayout refreshLayout;

    private List<DepositRecordsResult.UMessage> records = new ArrayList<DepositRecordsResult.UMessage>();

    /**
     * Current 1-based page; reloadRecords sets it back to 1 and loadRecords sends it unchanged.
     */
    int page = 1;

    private com.eltalin.momo.model.AlbumController loader = new com.eltalin.momo.model.AlbumController(new DepositRecordsCallback());

    private static final int MSG_REFRESH_LIST = 1;
    static final int MSG_RELOAD = 2;

    /**
     * Typed as the base WeakHandler, so only WeakHandler members are reachable through this field.
     */
    WeakHandler<UmoneyDepositAcitivity> handler = new DepositHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umoney_deposit);
        customCommonActionBar("我的提现");

        initListView();
        initRefreshView();

        // Fetches the first page as soon as the views exist. reloadRecords uses pagination, so
        // initListView must run first.
        reloadRecords();
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.umoney_deposit_listview);
        adapter = new DepositRecordsAdapter(this, records);
        listView.setAdapter(adapter);

        // Built after the adapter is set on the list, with the same PAGE_SIZE that is used for
        // requests.
        pagination = new com.eltalin.momo.misc.EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
        pagination.setScrollListener(new UmoneyDepositTabListener(this));
    }

    private void initRefreshView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.umoney_deposit_refresh_view);
        refreshLayout.setOnRefreshListener(new UmoneyDepositRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void reloadRecords() {
        // These steps run in this order so the request goes out for page 1 and its rows land in an
        // empty list. Without the clear, a reload would show every earlier row followed by page 1
        // again.
        page = 1;
        pagination.clearLoadedPages();
        records.clear();
        loadRecords();
    }

    final void loadRecords() {
        // The reply comes back through DepositRecordsCallback.
        loader.loadDepositRecords(page, PAGE_SIZE);
    }
    
    /**
     * Takes an Activity, so callers must start this screen from an activity rather than from any
     * Context.
     */
    public static void start(Activity context) {
        Intent i = new Intent(context, UmoneyDepositAcitivity.class);
        context.startActivity(i);
    }

    private class DepositRecordsCallback extends com.eltalin.momo.model.callback.UserCenterResultListener {
        @Override
        public void onDepositRecords(DepositRecordsResult result) {
            if (result != null) {
                // Statuses other than 1 show the content text as a toast and change nothing.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    if (records != null) {
                        List<DepositRecordsResult.UMessage> data = result.getMessage();
                        // Rows accumulate across pages: page 1 and page 2 of 20 rows give 40 rows
                        // until the next reload.
                        records.addAll(data);
                        handler.sendEmptyMessage(MSG_REFRESH_LIST);
                    }
                }
            }
        }
    }

    private static class DepositHandler extends WeakHandler<UmoneyDepositAcitivity> {

        public DepositHandler(UmoneyDepositAcitivity owner) {
            super(owner);
        }

        @Override
        protected void onMessage(UmoneyDepositAcitivity owner, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_LIST:
                    owner.adapter.notifyDataSetChanged();
                    break;
                case MSG_RELOAD:
                    owner.reloadRecords();
                    break;
            }
        }
    }
}
