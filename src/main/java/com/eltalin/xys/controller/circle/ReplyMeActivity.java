/*
 * Shows one of three reply lists, chosen by the replyType extra, in a pull-to-refresh list that
 * loads more pages as it scrolls. onCreate sets the title, clears the matching reminder flag in
 * AppPrefs, builds the list and the refresh layout, and then loads page one. Each request goes
 * through BannerModel. Its callback passes successful results to the handler, which appends them
 * to replyList, the same list the adapter holds, and updates the empty notice. reloadFirstPage
 * must run after initListView, because it resets the ListPager that initListView creates.
 */
package com.eltalin.xys.controller.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.ReplyMeAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.data.ListPager;
import com.eltalin.xys.data.settings.AppPrefs;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.BannerModel;
import com.eltalin.xys.model.callback.ApiCallback;
import com.eltalin.xys.model.entry.ReplyMeResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReplyMeActivity extends BaseActivity {

    /**
     * Codes for ReplyMeHandler: MSG_LOAD_DATA appends a page of records, and MSG_RESET reloads
     * from page one.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_RESET = 2;
    /**
     * Number of records asked for in each request; the same value is given to the ListPager.
     */
    private static final int PAGE_SIZE = 10;
    public static final int TYPE_MY_REPLY = 1;//我的回复
    public static final int TYPE_REPLY_ME = 2;//回复我的
    public static final int TYPE_MENTION = 3;//提到我的

    private TextView emptyView;
    private ListView listView;
    private ReplyMeAdapter adapter;
    private ListPager loadHelper;
    /**
     * Page number sent with each request; reloadFirstPage sets it back to 1.
     */
    int page;
    SwipeRefreshLayout refreshLayout;
    /**
     * The adapter is built on this same list object, so rows appear by adding to it and then
     * calling notifyDataSetChanged.
     */
    List<ReplyMeResult.ReplymeInfo> replyList = new ArrayList<>();
    /**
     * The model reports results to ReplyMeCallback, an inner class that can reach this activity's
     * handler.
     */
    private BannerModel model = new BannerModel(new ReplyMeCallback());
    WeakActivityHandler<ReplyMeActivity> handler = new ReplyMeHandler(this);
    private int replyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        // Defaults to TYPE_REPLY_ME when the extra is missing; any other unknown value keeps the
        // generic activity_msg title and clears no reminder.
        replyType = getIntent().getIntExtra("replyType", TYPE_REPLY_ME);

        String title = getResources().getString(R.string.activity_msg);
        switch (replyType) {
            case TYPE_MY_REPLY:
                title = getResources().getString(R.string.activity_my_reply);
                // Opening a list clears the reminder for that list only.
                AppPrefs.getInstance().setMyReplyRemind(false);
                break;
            case TYPE_REPLY_ME:
                title = getResources().getString(R.string.activity_reply_me);
                AppPrefs.getInstance().setReplyMeRemind(false);
                break;
            case TYPE_MENTION:
                title = getResources().getString(R.string.activity_mention);
                AppPrefs.getInstance().setMentionRemind(false);
                break;
        }
        customCommonActionBar(title);
        initListView();
        initRefreshLayout();
        reloadFirstPage();
    }

    /**
     * type should be one of the TYPE_ constants; for example, start(ctx, TYPE_MENTION) opens the
     * mentions list with the mention reminder cleared.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, ReplyMeActivity.class);
        starter.putExtra("replyType", type);
        context.startActivity(starter);
    }

    private class ReplyMeCallback extends ApiCallback {
        @Override
        public void onResult(ReplyMeResult data) {
            super.onResult(data);
            if (data != null) {
                if (data.getStatus() != 1) {
                    ToastUtil.show(data.getContent());
                } else {
                    List<ReplyMeResult.ReplymeInfo> aboutmeInfo = data.getAboutmeInfo();
                    // The page and the view update go through the handler so they run on the main
                    // thread and are dropped if the activity is gone.
                    handler.obtainMessage(MSG_LOAD_DATA, aboutmeInfo).sendToTarget();
                }
            }
        }
    }

    /**
     * Shows a type-specific empty notice when no records are loaded and hides it otherwise, then
     * always redraws the list. Only TYPE_REPLY_ME has its own notice text.
     */
    private void updateEmptyView() {
        if (replyList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            String string;
            switch (replyType) {
                case TYPE_MY_REPLY:
                    string = getResources().getString(R.string.mine_reply_empty_notify);
                    break;
                case TYPE_REPLY_ME:
                    string = getResources().getString(R.string.reply_me_empty_notify);
                    break;
                case TYPE_MENTION:
                    string = getResources().getString(R.string.mine_reply_empty_notify);
                    break;
                default:
                    string = getResources().getString(R.string.mine_reply_empty_notify);
                    break;
            }
            emptyView.setText(string);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    private void initListView() {
        emptyView = (TextView) findViewById(R.id.reply_me_tv);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new ReplyMeAdapter(this, replyList, replyType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ReplyMeItemClickListener(this));
        //设置上拉加载
        loadHelper = new ListPager(adapter, listView, PAGE_SIZE, false, false);
        loadHelper.setOnLoadMoreListener(new ReplyMeLoadMoreListener(this));
    }

    private void initRefreshLayout() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.reply_me_refresh_view);
        //设置刷新监听
        refreshLayout.setOnRefreshListener(new ReplyMeRefreshListener(this));
        //设置刷新进度条颜色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * Starts over: page 1, an emptied list, a reset pager, and a new request. The cleared list is
     * only redrawn when the next MSG_LOAD_DATA calls updateEmptyView.
     */
    private void reloadFirstPage() {
        page = 1;
        replyList.clear();
        loadHelper.reset();
        requestPage();
    }

    /**
     * Package-private and final. Sends page, PAGE_SIZE and replyType to the model, which answers
     * through ReplyMeCallback.
     */
    final void requestPage() {
        model.loadReplies(page, PAGE_SIZE, replyType);
    }

    private static class ReplyMeHandler extends WeakActivityHandler<ReplyMeActivity> {
        public ReplyMeHandler(ReplyMeActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(ReplyMeActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A null page still reaches updateEmptyView, so the empty notice shows when
                    // the first response brings no records.
                    if (msg.obj != null) {
                        activity.replyList.addAll((List<ReplyMeResult.ReplymeInfo>) msg.obj);
                    }
                    activity.updateEmptyView();
                    break;
                case MSG_RESET:
                    // MSG_RESET restarts loading from page one on the handler's thread.
                    activity.reloadFirstPage();
                    break;
            }
        }
    }
}
