/*
 * Lists the user's saved goods with paging, pull-to-refresh and delete. Requests go through an
 * OrderPresenter whose CollectionCallback appends each successful page to goods and posts
 * MSG_UPDATE. The handler then toggles the empty message and redraws the list. reload resets to
 * page 1 and fetches again; it runs at start, on pull-to-refresh and after a successful removal.
 * Deleting asks for confirmation first, and tapping an item opens the order confirmation for that
 * goods.
 */
package com.eltalin.xys.controller.mall;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.momo.adapter.CollectionAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.mall.OrderConfirmActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.model.OrderPresenter;
import com.eltalin.momo.model.callback.OrderResultListener;
import com.eltalin.momo.model.entry.CollectionList;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsCollectionActivity extends BaseActivity {

    private static final int PAGE_SIZE = 10;

    private String title;
    // 删除收藏的二级确认提醒
    String deleteHint;

    private static final int MSG_UPDATE = 1;
    private static final int MSG_RELOAD = 2;

    /**
     * Defaults to 0 until reload sets it to 1 in onCreate; each further page adds one.
     */
    int page;
    private List<CollectionList.CollectionGoods> goods = new ArrayList<CollectionList.CollectionGoods>();

    private EndlessScrollListener loadMoreHelper;

    private ListView goodsList;
    private CollectionAdapter adapter;
    private View emptyView;
    SwipeRefreshLayout refreshLayout;

    OrderPresenter presenter = new OrderPresenter(new CollectionCallback());
    /**
     * The callback posts MSG_UPDATE here, and onMessage applies it to the activity.
     */
    WeakHandler<GoodsCollectionActivity> handler = new CollectionHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_collection);
        title = getResources().getString(R.string.activity_goods_collection);
        customCommonActionBar(title);
        // The order matters. initLoadMore needs the adapter created in initViews, and reload needs
        // loadMoreHelper, so swapping these calls would reach a null field.
        initViews();
        initRefresh();
        initLoadMore();
        reload();
    }

    @SuppressWarnings("ConstantConditions")
    private void initViews() {
        deleteHint = getResources().getString(R.string.activity_goods_collection_delete);
        goodsList = (ListView) findViewById(R.id.goods_collection_list);
        // The button in the empty state closes this screen.
        findViewById(R.id.mall_collection_empty_turnto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = findViewById(R.id.mall_collection_empty_message);
        adapter = new CollectionAdapter(this, goods);
        goodsList.setAdapter(adapter);
        adapter.setActionListener(new CollectionAdapter.CollectionActionListener() {
            @Override
            public void onDelete(CollectionList.CollectionGoods collectionGoods) {
                // The goods id is what removeCollection receives. It is captured as final for use
                // in the dialog's click listener.
                final int favoriteId = collectionGoods.getGoodsId();
                Dialog dialog = new AlertDialog.Builder(GoodsCollectionActivity.this)
                        .setMessage(deleteHint)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Runs only on OK; cancel closes the dialog and keeps the item.
                                // The result arrives in onCollectionChanged.
                                presenter.removeCollection(favoriteId);
                            }
                        })
                        .create();
                dialog.show();
            }

            @Override
            public void onSelect(CollectionList.CollectionGoods collectionGoods) {
            }

            // A tap on the goods orders it directly.
            @Override
            public void onOpen(CollectionList.CollectionGoods collectionGoods) {
                int goodsId = collectionGoods.getGoodsId();
                // An order from favourites always has quantity 1 and no specification chosen; the
                // order screen takes no gift.
                int num = 1;
                OrderConfirmActivity.startWithGoods(GoodsCollectionActivity.this, goodsId, num, "", false);
            }
        });
    }

    /**
     * 实现下拉刷新
     */
    public void initRefresh(){
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.goodscollection_list_refresh_view);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                reload();
                // The spinner is hidden 10 ms after page 1 is requested, independent of when the
                // response arrives.
                refreshLayout.postDelayed(new Runnable() {
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 10);
            }
        });
        // 设置下拉刷新样式
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

    }

    /**
     * 初始化加载更多
     */
    public void initLoadMore() {
        loadMoreHelper = new EndlessScrollListener(adapter, goodsList, PAGE_SIZE, false, false);
        loadMoreHelper.setScrollListener(new EndlessScrollListener.PageLoadListener() {
            @Override
            public void onPageLoad(int pageNo) {
                // The pageNo from the pager is ignored. The screen's own counter is advanced, for
                // example from 1 to 2, and that page is requested.
                page++;
                loadPage();
            }
        });
    }

    private void reload() {
        // page, the list and the pager are reset together so that page 1 replaces everything
        // shown. The adapter is told before the request so removed items vanish at once.
        page = 1;
        goods.clear();
        adapter.notifyDataSetChanged();
        loadMoreHelper.clearLoadedPages();
        loadPage();
    }

    final void loadPage() {
        // Requests PAGE_SIZE (10) items of the current page.
        presenter.loadCollectionList(page, PAGE_SIZE);
    }

    private class CollectionCallback extends OrderResultListener {
        @Override
        public void onCollectionList(CollectionList resp) {
            super.onCollectionList(resp);
            if (resp != null) {
                // A status other than 1 shows the server text and leaves goods unchanged; a null
                // response does nothing.
                if (resp.getStatus() != 1) {
                    ToastUtil.showToast(resp.getContent());
                } else {
                    List<CollectionList.CollectionGoods> data = resp.getData();
                    if (data != null) {
                        goods.addAll(data);
                    }
                    // Posted even when data is null, so the empty view is still updated.
                    handler.sendEmptyMessage(MSG_UPDATE);
                }
            }
        }

        @Override
        public void onCollectionChanged(StatusResult resp) {
            super.onCollectionChanged(resp);
            if (resp != null) {
                if (resp.getStatus() != 1) {
                    ToastUtil.showToast(resp.getContent());
                } else {
                    // On success the server's message is shown as well. The whole list is then
                    // fetched again from page 1, so the removed item disappears.
                    ToastUtil.showToast(resp.getContent());
                    reload();
                }
            }
        }
    }

    private static class CollectionHandler extends WeakHandler<GoodsCollectionActivity> {
        public CollectionHandler(GoodsCollectionActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(GoodsCollectionActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_UPDATE:
                    // After each successful load the empty message follows the list: it shows with
                    // zero goods and hides otherwise. Before the first response it keeps its
                    // layout state.
                    if (activity.goods.isEmpty()) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyView.setVisibility(View.GONE);
                    }
                    activity.adapter.notifyDataSetChanged();
                    break;

                case MSG_RELOAD:
                    // Does the same as calling reload directly.
                    activity.reload();
                    break;
            }
        }
    }

    /**
     * 启动页面
     *
     * @param context {@link Context}
     */
    public static void start(Context context) {
        // Needs no extras; the list is fetched in onCreate.
        context.startActivity(new Intent(context, GoodsCollectionActivity.class));
    }

}
