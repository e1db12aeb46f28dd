/*
 * Lists the posts of one user, either the signed-in user or the uid passed to start, with
 * pull-to-refresh and paging through ListPager. refresh() resets the page, pager and shared posts
 * list, then asks the presenter for page 1. DynamicResultCallback appends each page into posts and
 * posts REFRESH_PAGE so DynamicHandler notifies the adapter. A successful delete posts
 * REFRESH_DONE, which reloads the list from page 1.
 */
package com.eltalin.xys.controller.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.DynamicAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.data.ListPager;
import com.eltalin.xys.data.session.UserSession;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.entry.MinePostResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.DensityUtil;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalDynamicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Handler message codes: REFRESH_PAGE only redraws the current rows, while LOAD_PAGE and
     * REFRESH_DONE both trigger a full refresh().
     */
    private static final int REFRESH_PAGE = 1;
    private static final int LOAD_PAGE = 2;
    private static final int REFRESH_DONE = 3;
    /**
     * Rows per request, shared by the presenter call and ListPager.
     */
    private static final int PAGE_SIZE = 10;
    private ListView listView;
    private DynamicAdapter adapter;
    /**
     * User whose posts are shown; it defaults to the session uid when the intent carries no "uid".
     */
    private int uid;
    private ListPager pager;
    private String confirmDeleteText;
    String fastDeleteText;
    String contactServiceText;
    String viewCheckText;
    String notPassText;
    String giveUpText;
    SwipeRefreshLayout refreshLayout;
    /**
     * Backing list shared with the adapter: refresh() clears it and the result callback appends to
     * it, so its order is page order.
     */
    List<MinePostResult.MinePost> posts = new ArrayList<MinePostResult.MinePost>();
    /**
     * 1-based page index sent to the server; refresh() resets it to 1.
     */
    int page = 1;
    FocusPresenter presenter = new FocusPresenter(new DynamicResultCallback());
    WeakActivityHandler<PersonalDynamicActivity> handler = new DynamicHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_dynamic);
        uid = getIntent().getIntExtra("uid", UserSession.getInstance().getUid());
        setupViews();
        refresh();
    }

    public static void start(Context context, int uid) {
        Intent intent = new Intent(context, PersonalDynamicActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    private void setupViews() {
        confirmDeleteText = getResources().getString(R.string.activity_personal_daynamic_confirm_delete);
        fastDeleteText = getResources().getString(R.string.activity_personal_daynamic_fast_delete);
        contactServiceText = getResources().getString(R.string.activity_personal_daynamic_contact_service);
        viewCheckText = getResources().getString(R.string.activity_personal_daynamic_view_check);
        notPassText = getResources().getString(R.string.activity_personal_daynamic_not_pass);
        giveUpText = getResources().getString(R.string.event_charge_give_up);
        findViewById(R.id.personal_dynamic_back).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.personal_dynamic_list);
        // The last argument tells the adapter whether the viewer owns these posts.
        adapter = new DynamicAdapter(this, posts, uid == UserSession.getInstance().getUid());
        View view = new View(this);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(14.0F)));
        View footer = new View(this);
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(14.0F)));
        // One 14dp spacer view is added as header and another as footer to pad the top and bottom
        // of the list.
        listView.addHeaderView(view);
        listView.addFooterView(footer);
        listView.setAdapter(adapter);
        adapter.setActionListener(new DynamicActionListener(this));
        listView.setOnItemClickListener(new DynamicItemClickListener(this));
        pager = new ListPager(adapter, listView, PAGE_SIZE, true, true);
        pager.setOnLoadMoreListener(new DynamicLoadMoreListener(this));
        setupRefresh();
    }

    private void setupRefresh() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.personal_dynamic_refresh_view);
        refreshLayout.setOnRefreshListener(new DynamicRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * The list is cleared and the adapter notified before the request goes out, so old rows vanish
     * at once and the ListView never holds a changed list it was not told about.
     */
    private void refresh() {
        page = 1;
        pager.reset();
        posts.clear();
        adapter.notifyDataSetChanged();
        requestPosts();
    }

    /**
     * The viewer's own uid is sent as 0, and any other uid is sent unchanged. For example, with
     * session uid 42, viewing 42 sends 0 and viewing 7 sends 7. The screen width goes along with
     * it.
     */
    final void requestPosts() {
        int uid = this.uid == UserSession.getInstance().getUid() ? 0 : this.uid;
        presenter.requestMinePosts(page, PAGE_SIZE, uid, DensityUtil.getScreenWidth(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_dynamic_back:
                finish();
                break;
        }
    }

    /**
     * A null reply is ignored, status 1 is success, and other statuses toast the server's content.
     */
    class DynamicResultCallback extends ResultCallback {
        @Override
        public void onDeletePostResult(StatusResult result) {
            super.onDeletePostResult(result);
            if (result != null) {
                if (result.getStatus() == 1) {
                    // After a successful delete, the whole list is reloaded from page 1 rather
                    // than the row being removed locally.
                    handler.sendEmptyMessage(REFRESH_DONE);
                } else ToastUtil.show(result.getContent());
            }
        }

        @Override
        public void onMinePostResult(MinePostResult result) {
            if (result != null) {
                if (result.getStatus() == 1) {
                    List<MinePostResult.MinePost> data = result.getMythreadInfo();
                    // New rows are appended, so pages pile up until the next refresh; a null list
                    // adds nothing but still triggers a redraw.
                    if (data != null) posts.addAll(data);
                    handler.sendEmptyMessage(REFRESH_PAGE);
                } else ToastUtil.show(result.getContent());
            }
        }
    }

    /**
     * Maps each message code onto the activity it was given; unknown codes are ignored.
     */
    static class DynamicHandler extends WeakActivityHandler<PersonalDynamicActivity> {
        public DynamicHandler(PersonalDynamicActivity activity) {
            super(activity);
        }

        @SuppressLint("ValidFragment")
        @Override
        protected void handleActivityMessage(PersonalDynamicActivity activity, Message msg) {
            switch (msg.what) {
                case REFRESH_PAGE:
                    activity.adapter.notifyDataSetChanged();
                    break;
                case LOAD_PAGE:
                    activity.refresh();
                    break;
                case REFRESH_DONE:
                    activity.refresh();
                    break;
            }
        }
    }
}
