/*
 * Lists the user's recharge records in pages of PAGE_SIZE, with pull-to-refresh. reloadRecords
 * resets page, the pagination listener and records before loadRecords calls
 * loader.loadRechargeRecords. RechargeRecordsCallback appends the returned rows and posts
 * MSG_REFRESH_LIST. RechargeHandler answers that message by notifying the adapter, and answers
 * MSG_RELOAD by running reloadRecords.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.RechargeRecordsAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.entry.RechargeRecordsResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的充值记录
 */
public class UmoneyPersonalChargeAcitivity extends BaseActivity {

    /**
     * Rows per page, passed both to loadRechargeRecords and to the EndlessScrollListener so they
     * agree on page length.
     */
    private static final int PAGE_SIZE = 20;
    private ListView listView;
    private com.eltalin.momo.adapter.RechargeRecordsAdapter adapter;
    private com.eltalin.momo.misc.EndlessScrollListener pagination;

    SwipeRefreshLayout refreshLayout;

    private List<RechargeRecordsResult.UMessage> records = new ArrayList<RechargeRecordsResult.UMessage>();

    /**
     * Page number for the next loadRecords call, starting at 1; in this class only reloadRecords
     * changes it.
     */
    int page = 1;

    private com.eltalin.momo.model.AlbumController loader = new com.eltalin.momo.model.AlbumController(new RechargeRecordsCallback());

    private static final int MSG_REFRESH_LIST = 1;
    static final int MSG_RELOAD = 2;

    /**
     * Handler through which the callback's list updates reach the adapter.
     */
    WeakHandler<UmoneyPersonalChargeAcitivity> handler = new RechargeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umoney_personal_charge);
        customCommonActionBar("我的充值");

        initListView();
        initRefreshView();

        // Runs after both init methods because reloadRecords needs the pagination listener and the
        // adapter already built.
        reloadRecords();
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.umoney_personal_charge_listview);
        adapter = new RechargeRecordsAdapter(this, records);
        listView.setAdapter(adapter);

        pagination = new com.eltalin.momo.misc.EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
        pagination.setScrollListener(new UmoneyPersonalChargeTabListener(this));
    }

    private void initRefreshView() {
        // Looked up in activity_umoney_personal_charge, the layout set in onCreate.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.umoney_charge_refresh_view);
        refreshLayout.setOnRefreshListener(new UmoneyPersonalChargeRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void reloadRecords() {
        // page is reset first so the request is for page 1. records is cleared before the reply,
        // so the first page starts a fresh list, and the adapter only redraws when that reply
        // arrives.
        page = 1;
        pagination.clearLoadedPages();
        records.clear();
        loadRecords();
    }

    final void loadRecords() {
        // The result is delivered to RechargeRecordsCallback.
        loader.loadRechargeRecords(page, PAGE_SIZE);
    }
    
    public static void start(Context context) {
        Intent i = new Intent(context, UmoneyPersonalChargeAcitivity.class);
        context.startActivity(i);
    }

    private class RechargeRecordsCallback extends com.eltalin.momo.model.callback.UserCenterResultListener {
        @Override
        public void onRechargeRecords(RechargeRecordsResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    // Any status except 1 is reported through the server's content text, and the
                    // rows stay as they were.
                    ToastUtil.showToast(result.getContent());
                } else {
                    if (records != null) {
                        List<RechargeRecordsResult.UMessage> data = result.getMessage();
                        // Rows are appended, so a reload without clearing would duplicate them;
                        // with two pages of 20, records holds 40 entries.
                        records.addAll(data);
                        handler.sendEmptyMessage(MSG_REFRESH_LIST);
                    }
                }
            }
        }
    }

    private static class RechargeHandler extends WeakHandler<UmoneyPersonalChargeAcitivity> {

        public RechargeHandler(UmoneyPersonalChargeAcitivity owner) {
            super(owner);
        }

        @Override
        protected void onMessage(UmoneyPersonalChargeAcitivity owner, Message msg) {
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
