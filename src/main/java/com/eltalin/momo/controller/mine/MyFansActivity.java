/*
 * Paged list of a user's fans. reload resets to page 1, clears the list and the pager's record of
 * loaded pages, then requests the first page. Each answer arrives in FansCallback, which appends
 * the rows to weiboInfos and posts MSG_NOTIFY. The handler then toggles the empty view and
 * refreshes the adapter. A successful follow or unfollow posts MSG_RELOAD, which runs the same
 * reload, so the rows are fetched again from page 1.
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
import com.eltalin.momo.adapter.VisitorFansAdapter;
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
 * Paged fan list of a user; on the signed-in user's own list each fan can be followed back or
 * unfollowed.
 */
public class MyFansActivity extends BaseActivity {

    /**
     * Used both as the request size and as the pager's page size, so one page asked for and one
     * page counted by the pager are the same length.
     */
    private static final int PAGE_SIZE = 10;
    /** Type sent to the fans request: 1 lists a user's fans (2 lists the users they follow). */
    private static final int TYPE_FANS = 1;

    /**
     * Handler codes: MSG_NOTIFY redraws the list after rows are appended, and MSG_RELOAD restarts
     * from page 1.
     */
    private static final int MSG_NOTIFY = 1;
    static final int MSG_RELOAD = 2;

    /**
     * The user whose fans are listed. It falls back to the signed-in user's id when the intent
     * carries no "uid".
     */
    int uid;
    /**
     * Read by loadFans for each request; reload sets it back to 1.
     */
    int currentPage = 1;
    /**
     * The same list object is given to the adapter, so appending here and then notifying is what
     * shows new rows.
     */
    List<MyFansResult.WeiboInfo> weiboInfos = new ArrayList<MyFansResult.WeiboInfo>();

    SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private TextView emptyView;
    private VisitorFansAdapter adapter;
    private EndlessScrollListener pager;

    /**
     * Every answer from this model goes to FansCallback, which is bound to this activity.
     */
    AlbumController fansModel = new AlbumController(new FansCallback());
    WeakHandler<MyFansActivity> handler = new FansHandler(this);

    public static void start(Context context, int uid) {
        Intent intent = new Intent(context, MyFansActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        // When the extra is missing, the default makes this screen show the signed-in user's own
        // fans.
        uid = getIntent().getIntExtra("uid", UserConfig.getInstance().getUserId());
        initViews();
        reload();
    }

    private void initViews() {
        findViewById(R.id.my_fans_back).setOnClickListener(new MyFansCloseListener(this));
        TextView title = (TextView) findViewById(R.id.my_fans_title);
        // self picks both the title and whether the adapter shows follow buttons.
        boolean self = uid == UserConfig.getInstance().getUserId();
        title.setText(self ? "我的粉丝" : "Ta的粉丝");
        emptyView = (TextView) findViewById(R.id.my_fans_empty);
        listView = (ListView) findViewById(R.id.my_fans_list);
        // Follow buttons are shown only on one's own fan list.
        adapter = new VisitorFansAdapter(this, weiboInfos, listView, self);
        adapter.setListener(new MyFansItemActionListener(this));
        listView.setAdapter(adapter);
        // The pager must be set up before reload runs in onCreate, because reload calls
        // pager.clearLoadedPages().
        pager = new EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
        pager.setScrollListener(new MyFansPageSelectedListener(this));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.my_fans_refresh_view);
        refreshLayout.setOnRefreshListener(new MyFansRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * The list is cleared and the adapter notified before the new request, so old rows never stay
     * on screen next to page 1 of the new answer.
     */
    private void reload() {
        currentPage = 1;
        weiboInfos.clear();
        // Clearing the pager's record lets later pages be asked for again after a restart.
        pager.clearLoadedPages();
        adapter.notifyDataSetChanged();
        loadFans();
    }

    final void loadFans() {
        // The last argument is 60 dp converted to pixels for the device; for example, it is 120 at
        // a density of 2.0.
        fansModel.loadFans(currentPage, PAGE_SIZE, uid, TYPE_FANS, DisplayUtil.dpToPx(60.0F));
    }

    private class FansCallback extends UserCenterResultListener {

        @Override
        public void onFans(MyFansResult result) {
            // A null result is ignored, and the list and empty view stay as they were.
            if (result != null) {
                if (result.getStatus() == 1) {
                    // A successful answer without a row list still posts MSG_NOTIFY, so the empty
                    // view is shown when nothing has been loaded.
                    if (result.getWeiboInfo() != null) {
                        weiboInfos.addAll(result.getWeiboInfo());
                    }
                    handler.sendEmptyMessage(MSG_NOTIFY);
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }

        @Override
        public void onFollowed(StatusResult result) {
            // A follow and a status change are handled the same way.
            onRelationChanged(result);
        }

        @Override
        public void onFollowStatus(StatusResult result) {
            onRelationChanged(result);
        }

        /**
         * A follow or unfollow answer reloads the list so each row shows its new state.
         */
        private void onRelationChanged(StatusResult result) {
            if (result != null) {
                // The server's content text is shown whether the change succeeded or not; only
                // status 1 triggers a reload.
                ToastUtil.showToast(result.getContent());
                if (result.getStatus() == 1) {
                    handler.sendEmptyMessage(MSG_RELOAD);
                }
            }
        }
    }

    /**
     * Runs the list and view updates that the callbacks post as messages, on the activity passed
     * to onMessage.
     */
    static class FansHandler extends WeakHandler<MyFansActivity> {

        FansHandler(MyFansActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(MyFansActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_NOTIFY:
                    // The empty text appears only when no rows are held, checked after each
                    // append.
                    activity.emptyView.setVisibility(activity.weiboInfos.isEmpty() ? View.VISIBLE : View.GONE);
                    activity.adapter.notifyDataSetChanged();
                    break;
                case MSG_RELOAD:
                    activity.reload();
                    break;
            }
        }
    }
}
