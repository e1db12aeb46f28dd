/*
 * Lists the tips given on one thread, with a total shown above the list, pull-to-refresh and paged
 * loading. tid, authorUid and ucoinNum arrive as intent extras from start; of these, only tid goes
 * into the history request. BannerModel answers through TipHistoryCallback, which appends rows to
 * tipList and stores the total, then messages the handler. The handler redraws the counter text
 * and the adapter. A successful tip status raises the counter by one without reloading the list.
 */
package com.eltalin.xys.controller.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.TipHistoryAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.popup.ActionSheetDialog;
import com.eltalin.xys.controller.popup.TipRecordApi;
import com.eltalin.xys.data.ListPager;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.BannerModel;
import com.eltalin.xys.model.callback.ApiCallback;
import com.eltalin.xys.model.entry.GiveMonyListResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.DensityUtil;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TipHistoryActivity extends BaseActivity {

    /**
     * Codes for TipHistoryHandler: MSG_LOAD_DATA redraws after a page arrives, and MSG_ADD_TIP
     * adds one to the shown total.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_ADD_TIP = 2;
    private static final int PAGE_SIZE = 10;
    /**
     * Set from extras in onCreate; these stay 0 when the activity starts without extras.
     */
    int tid;
    int authorUid;
    int ucoinNum;

    int page;
    SwipeRefreshLayout refreshLayout;

    private TipHistoryAdapter adapter;
    private ListView listView;
    private ListPager loadHelper;
    private TextView tipMoneyView;
    List<GiveMonyListResult.GiveMoney> tipList = new ArrayList<>();
    /**
     * Total from the latest page response; MSG_ADD_TIP raises it locally by one.
     */
    private int totalTip = 0;
    BannerModel model = new BannerModel(new TipHistoryCallback());
    private WeakActivityHandler<TipHistoryActivity> handler = new TipHistoryHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_history);
        customCommonActionBar(getResources().getString(R.string.activity_reward_records));
        Bundle extras = getIntent().getExtras();
        // Without extras, tid stays 0 and the first request is still sent with it.
        if (extras != null) {
            tid = extras.getInt("tid");
            authorUid = extras.getInt("authorUid");
            ucoinNum = extras.getInt("ucoinNum");
        }
        initViews();
        loadFirstPage();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.tip_history_list);
        adapter = new TipHistoryAdapter(this, tipList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TipHistoryItemClickListener(this));
        tipMoneyView = (TextView) findViewById(R.id.tip_money_button);
        findViewById(R.id.give_tip_button).setOnClickListener(new GiveTipClickListener(this));

        loadHelper = new ListPager(adapter, listView, PAGE_SIZE, true, false);
        loadHelper.setOnLoadMoreListener(new TipHistoryLoadMoreListener(this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.tip_history_refresh_view);
        refreshLayout.setOnRefreshListener(new TipHistoryRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * Both helpers build a dialog through its class-based create factory and attach two listeners,
     * each holding this activity.
     */
    final void initTipApi() {
        ActionSheetDialog tipApi = ActionSheetDialog.create(this, ActionSheetDialog.class);
        tipApi.addListener(new TipHistoryCallbackA(this));
        tipApi.addListener(new TipHistoryCallbackB(this));
    }

    final void initTipRecordApi() {
        TipRecordApi tipRecordApi = TipRecordApi.create(this, TipRecordApi.class);
        tipRecordApi.addListener(new TipRecordCallbackA(this));
        tipRecordApi.addListener(new TipRecordCallbackB(this));
    }

    private void loadFirstPage() {
        reloadFirstPage();
    }

    /**
     * Clears the rows and the pager state and requests page 1. The old total stays until the new
     * response replaces it.
     */
    final void reloadFirstPage() {
        page = 1;
        tipList.clear();
        loadHelper.reset();
        requestPage();
    }

    final void requestPage() {
        // Sends tid, page and PAGE_SIZE, plus 40dp converted to pixels for the screen density (for
        // example, 80 at density 2).
        model.loadTipHistory(tid, page, PAGE_SIZE, DensityUtil.dipToPx(40f));
    }

    /**
     * All three values travel as int extras and are read back in onCreate.
     */
    public static void start(Context context, int tid, int authorUid, int ucoinNum) {
        Intent starter = new Intent(context, TipHistoryActivity.class);
        starter.putExtra("tid", tid);
        starter.putExtra("authorUid", authorUid);
        starter.putExtra("ucoinNum", ucoinNum);
        context.startActivity(starter);
    }

    static class TipHistoryHandler extends WeakActivityHandler<TipHistoryActivity> {

        public TipHistoryHandler(TipHistoryActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(TipHistoryActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Counter text is the number followed by the activity_people_reward string,
                    // for example 12 plus that label.
                    activity.tipMoneyView.setText(activity.totalTip
                            + activity.getResources().getString(R.string.activity_people_reward));

                    activity.adapter.notifyDataSetChanged();
                    break;

                case MSG_ADD_TIP:
                    // Pre-increment: a total of 12 displays 13, and the field keeps 13 for later
                    // tips.
                    activity.tipMoneyView.setText((++activity.totalTip)
                            + activity.getResources().getString(R.string.activity_people_reward));
                    break;
            }
        }
    }

    private class TipHistoryCallback extends ApiCallback {
        @Override
        public void onResult(GiveMonyListResult data) {
            if (data != null) {
                if (data.getStatus() != 1) {
                    ToastUtil.show(data.getContent());
                } else {
                    // Each page overwrites this value, so the counter shows the server's latest
                    // total rather than a sum of pages.
                    totalTip = data.getThreadsendTotal();
                    List<GiveMonyListResult.GiveMoney> sendList = data.getThreadsendList();
                    if (sendList != null) {
                        tipList.addAll(sendList);
                        handler.sendEmptyMessage(MSG_LOAD_DATA);
                    }
                }
            }
        }

        @Override
        public void onStatus(StatusResult data) {
            if (data != null) {
                if (data.getStatus() != 1) {
                    ToastUtil.show(data.getContent());
                } else {
                    ToastUtil.show(data.getContent());
                    handler.sendEmptyMessage(MSG_ADD_TIP);
                }
            }
        }
    }
}
