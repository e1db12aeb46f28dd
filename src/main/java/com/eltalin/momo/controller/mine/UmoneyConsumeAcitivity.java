/*
 * Shows the user's U-coin consumption records in pages of PAGE_SIZE. onCreate builds the list and
 * pull-to-refresh view. It then calls reloadRecords, which resets page to 1, clears the pagination
 * state and records, and requests the page through loader. ConsumeRecordsCallback appends each
 * successful page to records and posts MSG_REFRESH_LIST. ConsumeHandler redraws the adapter on
 * that message, or repeats the reload on MSG_RELOAD.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.ConsumeRecordsAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.entry.ConsumeRecordsResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的U币消费记录
 */
public class UmoneyConsumeAcitivity extends BaseActivity {

    /**
     * Page size sent with every request and given to the EndlessScrollListener, so both work with
     * 20 rows per page.
     */
    private static final int PAGE_SIZE = 20;
    private ListView listView;
    private com.eltalin.momo.adapter.ConsumeRecordsAdapter adapter;
    private com.eltalin.momo.misc.EndlessScrollListener pagination;

    SwipeRefreshLayout refreshLayout;

    List<ConsumeRecordsResult.UMessage> records = new ArrayList<ConsumeRecordsResult.UMessage>();

    /**
     * 1-based page number sent by loadRecords. It is not advanced in this class, so loadRecords
     * requests whatever value it holds when called.
     */
    int page = 1;

    private com.eltalin.momo.model.AlbumController loader = new com.eltalin.momo.model.AlbumController(new ConsumeRecordsCallback());

    private static final int MSG_REFRESH_LIST = 1;
    static final int MSG_RELOAD = 2;

    WeakHandler<UmoneyConsumeAcitivity> handler = new ConsumeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umoney_consume);
        customCommonActionBar("我的消费");

        initListView();
        initRefreshView();

        // The first page is requested once, in onCreate; within this class later reloads come from
        // MSG_RELOAD.
        reloadRecords();
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.umoney_consume_listview);
        adapter = new ConsumeRecordsAdapter(this, records);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new UmoneyConsumeItemClickListener(this));

        // Must follow setAdapter and use the same adapter and PAGE_SIZE, since the pagination
        // listener works on this list and adapter.
        pagination = new com.eltalin.momo.misc.EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
        pagination.setScrollListener(new UmoneyConsumeTabListener(this));
    }

    private void initRefreshView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.umoney_consume_refresh_view);
        refreshLayout.setOnRefreshListener(new UmoneyConsumeRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void reloadRecords() {
        // The order matters. page is reset before loadRecords so the request is for page 1, and
        // records is emptied before the response so the new page is not appended after old rows.
        // The adapter is only notified when that response arrives.
        page = 1;
        pagination.clearLoadedPages();
        records.clear();
        loadRecords();
    }

    /**
     * Sends page and PAGE_SIZE to the loader; the response arrives in ConsumeRecordsCallback.
     */
    final void loadRecords() {
        loader.loadConsumeRecords(page, PAGE_SIZE);
    }
    
    public static void start(Context context) {
        Intent i = new Intent(context, UmoneyConsumeAcitivity.class);
        context.startActivity(i);
    }

    private class ConsumeRecordsCallback extends com.eltalin.momo.model.callback.UserCenterResultListener {
        @Override
        public void onConsumeRecords(ConsumeRecordsResult result) {
            if (result != null) {
                // A status other than 1 toasts the server's content and keeps the current rows.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    if (records != null) {
                        List<ConsumeRecordsResult.UMessage> data = result.getMessage();
                        // Each successful page is appended, so after pages 1 and 2 of 20 rows,
                        // records holds 40 items in the order the responses arrived.
                        records.addAll(data);
                        handler.sendEmptyMessage(MSG_REFRESH_LIST);
                    }
                }
            }
        }
    }

    private static class ConsumeHandler extends WeakHandler<UmoneyConsumeAcitivity> {

        public ConsumeHandler(UmoneyConsumeAcitivity owner) {
            super(owner);
        }

        @Override
        protected void onMessage(UmoneyConsumeAcitivity owner, Message msg) {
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
