/*
 * Shows the message center as a paged list. reload resets pageNo and the pager, then asks
 * ChatServiceApi for a page. MessageCallback appends each successful page to notifications, the
 * list the adapter reads, and posts MSG_REFRESH so MessageHandler shows or hides the empty text
 * and refreshes the adapter. Later pages go through the EndlessScrollListener with
 * MessageLoadMoreListener attached. Opening the screen also clears the unread system-message flag
 * in SystemConfig.
 */
package com.eltalin.xys.controller.circle;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.xys.adapter.MessageAdapter;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.ChatServiceApi;
import com.eltalin.momo.model.callback.MessageResultListener;
import com.eltalin.momo.model.entry.MessageCenterResult;
import com.eltalin.momo.model.entry.NotificationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged message-center list, filled PAGE_SIZE items at a time through ChatServiceApi.
 */
public class MsgCenterActivity extends BaseActivity {
    private static final int PAGE_SIZE = 10;

    private static final int MSG_REFRESH = 1;

    private ListView listView;

    private TextView emptyView;

    private MessageAdapter adapter;

    private EndlessScrollListener pager;

    /**
     * Starts at 1; loadPage sends whatever this holds, so it has to be set before each request.
     */
    int pageNo = 1;

    /**
     * Built with its callback at field init, so results arrive in MessageCallback.
     */
    private ChatServiceApi model = new ChatServiceApi(new MessageCallback());

    private List<NotificationInfo> notifications = new ArrayList<>();

    private WeakHandler<MsgCenterActivity> handler = new MessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        customCommonActionBar("消息中心");

        initViews();
        // Must follow initViews, because reload uses pager, which initViews creates.
        reload();
        SystemConfig.getInstance().updateUnreadSystemMsg(false);
    }

    private void initViews() {
        emptyView = (TextView) findViewById(R.id.msg_center_tv);

        listView = (ListView) findViewById(R.id.msg_center_list);
        adapter = new MessageAdapter(this, notifications);
        listView.setAdapter(adapter);
        // PAGE_SIZE is shared with the request size, so the pager and the server agree on 10 items
        // per page.
        pager = new EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
        pager.setScrollListener(new MessageLoadMoreListener(this));
    }


    private void reload() {
        pageNo = 1;
        // notifications is not cleared here; at its one call site in onCreate the list is still
        // empty.
        pager.clearLoadedPages();
        loadPage();
    }

    final void loadPage() {
        model.loadMessageCenter(pageNo, PAGE_SIZE);
    }

    private class MessageCallback extends MessageResultListener {
        @Override
        public void requestMessageCenterResult(MessageCenterResult result) {
            // The base listener runs first, then this screen's own handling.
            super.requestMessageCenterResult(result);

            if (result != null) {
                // A failed status shows the message and posts no refresh, so the list and empty
                // view keep their previous state.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<NotificationInfo> infos = result.getNotificationInfo();
                    // A null list still triggers a refresh, so an empty first page ends with the
                    // empty view visible.
                    if (infos != null) {
                        notifications.addAll(infos);
                    }
                    handler.sendEmptyMessage(MSG_REFRESH);
                }
            }
        }
    }

    private static class MessageHandler extends WeakHandler<MsgCenterActivity> {
        public MessageHandler(MsgCenterActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(MsgCenterActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    // Checked after the append, so the empty text shows only when no page so far
                    // has held any notification.
                    if (activity.notifications.isEmpty()) {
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
