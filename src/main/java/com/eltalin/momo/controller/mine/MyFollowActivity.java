/*
 * Paged list of the users that someone follows. reload resets to page 1, clears the follows list
 * and the pager's record of loaded pages, then requests again. Answers reach FollowCallback, which
 * appends the rows and posts MSG_NOTIFY so the handler refreshes the empty view and the adapter. A
 * successful unfollow posts MSG_RELOAD, which refetches the list from page 1.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.VisitorAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.MyFansResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the users someone follows; on one's own list each can be unfollowed.
 */
public class MyFollowActivity extends BaseActivity {

    /**
     * Shared by the request and the pager, so both count pages of the same length.
     */
    private static final int PAGE_SIZE = 10;
    /** Type sent to the fans request: 2 lists the users followed (1 lists fans). */
    private static final int TYPE_FOLLOWS = 2;

    /**
     * Message codes for FollowHandler. MSG_RELOAD is 3 here, and the handler only matches against
     * these two values.
     */
    private static final int MSG_NOTIFY = 1;
    static final int MSG_RELOAD = 3;

    /**
     * The user whose follows are listed. It defaults to the signed-in user when the intent has no
     * "uid".
     */
    int uid;
    /**
     * Read by loadFollows for each request; reset to 1 by reload.
     */
    int currentPage = 1;
    /**
     * The adapter shares this list object, so rows appended here show up after
     * notifyDataSetChanged.
     */
    List<MyFansResult.WeiboInfo> follows = new ArrayList<MyFansResult.WeiboInfo>();

    SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private TextView emptyView;
    private VisitorAdapter adapter;
    private EndlessScrollListener pager;

    /**
     * The same AlbumController request as the fans screen, told apart only by the type argument.
     */
    AlbumController followModel = new AlbumController(new FollowCallback());
    WeakHandler<MyFollowActivity> handler = new FollowHandler(this);

    public static void start(Context context, int uid) {
        Intent intent = new Intent(context, MyFollowActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfollow);
        uid = getIntent().getIntExtra("uid", UserConfig.getInstance().getUserId());
        initViews();
        reload();
    }

    private void initViews() {
        findViewById(R.id.my_follow_back).setOnClickListener(new MyFollowCloseListener(this));
        TextView title = (TextView) findViewById(R.id.my_follow_title);
        // self chooses the title and whether the adapter shows unfollow buttons.
        boolean self = uid == UserConfig.getInstance().getUserId();
        title.setText(self ? "我的关注" : "Ta的关注");
        emptyView = (TextView) findViewById(R.id.my_follow_empty);
        listView = (ListView) findViewById(R.id.my_follow_list);
        // Unfollow buttons are shown only on one's own list.
        adapter = new VisitorAdapter(this, follows, listView, self);
        adapter.setListener(new MyFollowItemActionListener(this));
        listView.setAdapter(adapter);
        // Created before reload runs in onCreate, which calls clearLoadedPages on it.
        pager = new EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
        pager.setScrollListener(new MyFollowPageSelectedListener(this));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.my_follow_refresh_view);
        refreshLayout.setOnRefreshListener(new MyFollowRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Clearing the list and notifying before the request keeps stale rows from showing while page
     * 1 loads.
     */
    private void reload() {
        currentPage = 1;
        follows.clear();
        pager.clearLoadedPages();
        adapter.notifyDataSetChanged();
        loadFollows();
    }

    final void loadFollows() {
        // The last argument is 60 dp in device pixels; for example, it is 180 at a density of 3.0.
        followModel.loadFans(currentPage, PAGE_SIZE, uid, TYPE_FOLLOWS, DisplayUtil.dpToPx(60.0F));
    }

    private class FollowCallback extends UserCenterResultListener {

        @Override
        public void onFans(MyFansResult result) {
            // A null answer is ignored, and nothing on screen changes.
            if (result != null) {
                if (result.getStatus() == 1) {
                    // The notify message is sent even when the answer has no rows, so the empty
                    // view still updates.
                    if (result.getWeiboInfo() != null) {
                        follows.addAll(result.getWeiboInfo());
                    }
                    handler.sendEmptyMessage(MSG_NOTIFY);
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }

        /**
         * An unfollow answer reloads the list, so the unfollowed user drops out of it.
         */
        @Override
        public void onFollowStatus(StatusResult result) {
            if (result != null) {
                // The server's content text is shown for both success and failure; only status 1
                // reloads.
                ToastUtil.showToast(result.getContent());
                if (result.getStatus() == 1) {
                    handler.sendEmptyMessage(MSG_RELOAD);
                }
            }
        }
    }

    /**
     * Applies the updates posted by FollowCallback to the activity passed to onMessage.
     */
    static class FollowHandler extends WeakHandler<MyFollowActivity> {

        FollowHandler(MyFollowActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(MyFollowActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_NOTIFY:
                    // The empty text is visible only while follows holds no rows.
                    activity.emptyView.setVisibility(activity.follows.isEmpty() ? View.VISIBLE : View.GONE);
                    activity.adapter.notifyDataSetChanged();
                    break;
                case MSG_RELOAD:
                    activity.reload();
                    break;
            }
        }
    }
}
