/*
 * Lists the user's U-coin income records a page at a time. onCreate builds the list, refresh view
 * and pagination. It then calls reloadRecords, which empties records, redraws the now-empty list
 * and requests page 1 through loader. IncomeRecordsCallback appends each successful page and posts
 * MSG_REFRESH_LIST, which RevenueHandler turns into notifyDataSetChanged. MSG_RELOAD sent to the
 * handler repeats that reset.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.IncomeRecordsAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.entry.IncomeRecordsResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 我的U币收入记录
 */
public class UmoneyRevenueAcitivity extends BaseActivity {

    /**
     * Page length used for requests and for the EndlessScrollListener.
     */
    private static final int PAGE_SIZE = 20;
    private ListView listView;
    private com.eltalin.momo.adapter.IncomeRecordsAdapter adapter;
    private com.eltalin.momo.misc.EndlessScrollListener pagination;

    SwipeRefreshLayout refreshLayout;

    List<IncomeRecordsResult.UMessage> records = new ArrayList<IncomeRecordsResult.UMessage>();

    /**
     * 1-based page sent by loadRecords; reloadRecords resets it to 1.
     */
    int page = 1;

    private com.eltalin.momo.model.AlbumController loader = new com.eltalin.momo.model.AlbumController(new IncomeRecordsCallback());

    private static final int MSG_REFRESH_LIST = 1;
    static final int MSG_RELOAD = 2;

    /**
     * Routes list updates from IncomeRecordsCallback to the adapter, and reload requests to
     * reloadRecords.
     */
    RevenueHandler handler = new RevenueHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umoney_revenue);
        customCommonActionBar("我的收入");

        initListView();
        initRefreshView();

        reloadRecords();
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.umoney_revenue_listview);
        adapter = new IncomeRecordsAdapter(this, records);
        listView.setAdapter(adapter);
        // Rows also respond to item clicks, handled by a UmoneyRevenueItemClickListener built with
        // this activity.
        listView.setOnItemClickListener(new UmoneyRevenueItemClickListener(this));

        pagination = new com.eltalin.momo.misc.EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
        pagination.setScrollListener(new UmoneyRevenueTabListener(this));
    }

    private void initRefreshView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.umoney_revenue_refresh_view);
        refreshLayout.setOnRefreshListener(new UmoneyRevenueRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void reloadRecords() {
        // Unlike the other record screens, the adapter is notified right after the clear. Old rows
        // vanish before the request goes out instead of staying until the reply.
        page = 1;
        pagination.clearLoadedPages();
        records.clear();
        adapter.notifyDataSetChanged();
        loadRecords();
    }

    final void loadRecords() {
        // The reply lands in IncomeRecordsCallback.
        loader.loadIncomeRecords(page, PAGE_SIZE);
    }

    public static void start(Context context) {
        Intent i = new Intent(context, UmoneyRevenueAcitivity.class);
        context.startActivity(i);
    }

    private class IncomeRecordsCallback extends com.eltalin.momo.model.callback.UserCenterResultListener {
        @Override
        public void onIncomeRecords(IncomeRecordsResult result) {
            // The base listener's onIncomeRecords runs first, before the result is checked.
            super.onIncomeRecords(result);
            if (result != null) {
                // Status 1 is the only success path; other statuses toast the content text and
                // keep the rows.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    if (records != null) {
                        List<IncomeRecordsResult.UMessage> data = result.getMessage();
                        // Rows are appended in arrival order, so after pages 1 and 2 of 20 rows,
                        // records holds 40 entries.
                        records.addAll(data);
                        handler.sendEmptyMessage(MSG_REFRESH_LIST);
                    }
                }
            }
        }
    }

    static class RevenueHandler extends WeakHandler<UmoneyRevenueAcitivity> {

        public RevenueHandler(UmoneyRevenueAcitivity owner) {
            super(owner);
        }

        @Override
        protected void onMessage(UmoneyRevenueAcitivity owner, Message msg) {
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
