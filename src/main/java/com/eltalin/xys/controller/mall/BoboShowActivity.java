/*
 * Shows a paged, pull-to-refresh feed fetched with OrderPresenter.requestBoboShow, PAGE_SIZE rows
 * per request. EndlessScrollListener asks for further pages by setting currentPage and calling
 * requestPage. The callback then appends the rows to boboShows and posts MSG_APPEND so the adapter
 * redraws. Pulling to refresh posts MSG_RELOAD, and refresh() resets paging, empties the list and
 * bumps reloadCount. Each BoboShowCallback captures reloadCount when it is created, so answers to
 * requests made before a reload are ignored. Tapping a row opens goods details, and the share
 * button opens the album of the current user.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.momo.adapter.BoboShowAdapter;
import com.eltalin.momo.controller.mall.MallGoodDetailsActivity;
import com.eltalin.momo.controller.mine.AlbumActivity;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.OrderPresenter;
import com.eltalin.momo.model.callback.OrderResultListener;
import com.eltalin.momo.model.entry.BoboShowResult;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BoboShowActivity extends BaseActivity {
    private static final int MSG_APPEND = 1;
    private static final int MSG_RELOAD = 4;
    private static final int PAGE_SIZE = 10;
    SwipeRefreshLayout refreshLayout;
    private EndlessScrollListener pagedLoader;
    private ListView listView;
    private BoboShowAdapter adapter;
    /**
     * 1-based page number; the pager sets it before each request, so the second request asks for
     * page 2.
     */
    int currentPage;
    private List<BoboShowResult.BoboShow> boboShows = new ArrayList<BoboShowResult.BoboShow>();
    /**
     * Reload generation, declared volatile so a change is visible to any thread reading it. It is
     * declared before presenter, so the first callback captures 0. The refresh in onCreate raises
     * it to 1 and builds a new presenter whose callback captures 1. Any late answer to the first
     * presenter is then discarded.
     */
    private volatile int reloadCount;
    private OrderPresenter presenter = new OrderPresenter(new BoboShowCallback());
    BoboShowHandler handler = new BoboShowHandler(this);

    static class BoboShowHandler extends WeakHandler<BoboShowActivity> {

        public BoboShowHandler(BoboShowActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(BoboShowActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_APPEND:
                    activity.adapter.notifyDataSetChanged();
                    break;
                case MSG_RELOAD:
                    activity.refresh();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boboshow);
        // Order matters here: initLoadMore needs the adapter and listView from initList, and
        // refresh needs pagedLoader from initLoadMore.
        initList();
        initRefresh();
        initLoadMore();
        refresh();
    }


    private void initList() {
        findViewById(R.id.boboshow_share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumActivity.start(BoboShowActivity.this, UserConfig.getInstance().getUserId());
            }
        });
        listView = (ListView) findViewById(R.id.boboshow_list);
        adapter = new BoboShowAdapter(this, boboShows);
        listView.setAdapter(adapter);
        adapter.setListener(new BoboShowAdapter.ShowClick() {
            @Override
            public void onClickShow(int id) {
                MallGoodDetailsActivity.start(BoboShowActivity.this, id);
            }
        });
        findViewById(R.id.boboshow_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initRefresh() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.boboshow_refresh_view);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs through the handler. The spinner is hidden at once, not when the
                // data arrives.
                handler.sendEmptyMessage(MSG_RELOAD);
                refreshLayout.setRefreshing(false);
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    public void initLoadMore() {
        pagedLoader = new EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
        pagedLoader.setScrollListener(new EndlessScrollListener.PageLoadListener() {
            @Override
            public void onPageLoad(int page) {
                // A failed page is not retried, so the next scroll skips that page.
                currentPage = page;
                requestPage();
            }
        });
    }

    private void refresh() {
        // Paging restarts at page 1. clearLoadedPages lets the pager request pages again after the
        // reload.
        currentPage = 1;
        pagedLoader.clearLoadedPages();
        // The counter is raised before the new presenter is created, so the new callback captures
        // the new generation.
        reloadCount++;
        presenter = new OrderPresenter(new BoboShowCallback());
        // Old rows are cleared and redrawn before the first page is requested, so stale items
        // never mix with the new page.
        boboShows.clear();
        adapter.notifyDataSetChanged();
        requestPage();
    }


    final void requestPage() {
        // Reads currentPage at call time, so the caller must set it first.
        presenter.requestBoboShow(currentPage, PAGE_SIZE);
    }

    class BoboShowCallback extends OrderResultListener {
        private final int generation = reloadCount;

        @Override
        public void requestBoboShowResult(BoboShowResult result) {
            // Drops both null results and answers from an older generation.
            if (result == null || generation != reloadCount) {
                return;
            }
            if (result.getStatus() == 1) {
                List<BoboShowResult.BoboShow> boboshows = result.getData();
                if (boboshows != null) {
                    boboShows.addAll(boboshows);
                }
                // Also posted when status is 1 but data is null. That only redraws the unchanged
                // list.
                handler.sendEmptyMessage(MSG_APPEND);
            } else {
                // Any other status shows the server's content text as a toast.
                ToastUtil.showToast(result.getContent());
            }
        }
    }

    public static void launch(Context activity) {
        activity.startActivity(new Intent(activity, BoboShowActivity.class));
    }

}
