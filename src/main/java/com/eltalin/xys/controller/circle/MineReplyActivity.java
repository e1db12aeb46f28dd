/*
 * Lists the user's own replies page by page. reload resets pageNo, the list and the pager, then
 * asks CircleDataModel for the first page. ReplyCallback appends each successful page to replies,
 * the list the adapter reads, and posts MSG_REFRESH so ReplyHandler shows or hides the empty text
 * and refreshes the adapter. Later pages go through the EndlessScrollListener with
 * ReplyLoadMoreListener attached. Opening the screen also clears the unread-reply flag in
 * SystemConfig.
 */
package com.eltalin.xys.controller.circle;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.MyReplyAdapter;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.CircleDataModel;
import com.eltalin.momo.model.callback.BaseCircleCallback;
import com.eltalin.momo.model.entry.MyReplyResult;

import java.util.ArrayList;
import java.util.List;

public class MineReplyActivity extends BaseActivity {
    private static final int PAGE_SIZE = 10;

    private static final int MSG_REFRESH = 1;

    private TextView emptyView;

    private ListView listView;

    private MyReplyAdapter adapter;

    private EndlessScrollListener pager;

    /**
     * Starts at 1; loadPage sends whatever this holds, so it has to be set before each request.
     */
    int pageNo = 1;

    List<MyReplyResult.MyReplyInfo> replies = new ArrayList<>();

    private WeakHandler<MineReplyActivity> handler = new ReplyHandler(this);

    private CircleDataModel replyModel = new CircleDataModel(new ReplyCallback());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        customCommonActionBar("我的回复");

        initViews();
        // Must follow initViews, because reload uses pager, which initViews creates.
        reload();
        SystemConfig.getInstance().updateUnreadMyReply(false);
    }

    private void initViews() {
        emptyView = (TextView) findViewById(R.id.reply_me_tv);

        listView = (ListView) findViewById(R.id.listview);
        adapter = new MyReplyAdapter(this, replies, listView);
        listView.setOnItemClickListener(new ReplyItemClickListener(this));
        listView.setAdapter(adapter);
        // PAGE_SIZE is shared with the request size, so the pager and the server agree on 10 items
        // per page.
        pager = new EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
        pager.setScrollListener(new ReplyLoadMoreListener(this));
    }


    private void reload() {
        pageNo = 1;
        // Clearing before the request means the appended first page is not mixed with older rows.
        replies.clear();
        pager.clearLoadedPages();
        loadPage();
    }

    final void loadPage() {
        replyModel.requestMyReplies(pageNo, PAGE_SIZE);
    }

    private class ReplyCallback extends BaseCircleCallback {
        @Override
        public void onMyReplyResult(MyReplyResult result) {
            super.onMyReplyResult(result);
            if (result != null) {
                // A failed status shows the message and posts no refresh, so the list and empty
                // view keep their previous state.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<MyReplyResult.MyReplyInfo> infos = result.getForumPostInfo();
                    // A null list still triggers a refresh, so an empty first page ends with the
                    // empty view visible.
                    if (infos != null) {
                        replies.addAll(infos);
                    }
                    handler.sendEmptyMessage(MSG_REFRESH);
                }
            }
        }
    }

    private static class ReplyHandler extends WeakHandler<MineReplyActivity> {
        public ReplyHandler(MineReplyActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(MineReplyActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    // Checked after the append, so the empty text shows only when no page so far
                    // has held any reply.
                    if (activity.replies.isEmpty()) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyView.setVisibility(View.GONE);
                    }
                    activity.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

}
