/*
 * Paged list of the user's saved goods. reload resets to page 1, clears the goods list and the
 * pager's record, then asks ShopModel for the first page. CollectionCallback appends each returned
 * page and posts MSG_NOTIFY so the handler updates the empty view and the adapter. When a change
 * to the collection succeeds, MSG_RELOAD makes the whole list load again from page 1.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.CollectionAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.model.entry.CollectionList;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved goods, page by page; each can be opened or, after a confirmation, removed.
 */
public class MyGoodsCollectionActivity extends BaseActivity {

    /**
     * Used both as the request size and as the pager's page size.
     */
    private static final int PAGE_SIZE = 10;
    private static final int MSG_NOTIFY = 1;
    /**
     * Private here, so only this activity posts a reload.
     */
    private static final int MSG_RELOAD = 2;

    /**
     * Read by loadCollection; reload sets it back to 1.
     */
    int currentPage = 1;
    /**
     * Shared with the adapter; appended by the callback and cleared by reload.
     */
    List<CollectionList.CollectionGoods> goods = new ArrayList<CollectionList.CollectionGoods>();

    private ListView listView;
    private View emptyView;
    private CollectionAdapter adapter;
    private EndlessScrollListener pager;

    /**
     * Answers arrive in CollectionCallback, which is bound to this activity.
     */
    ShopModel collectionModel = new ShopModel(new CollectionCallback());
    WeakHandler<MyGoodsCollectionActivity> handler = new CollectionHandler(this);

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyGoodsCollectionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_commodity_collection);
        customCommonActionBar("商品收藏");
        emptyView = findViewById(R.id.commodity_collection_empty);
        listView = (ListView) findViewById(R.id.commodity_collection_list);
        adapter = new CollectionAdapter(this, goods);
        adapter.setActionListener(new GoodsCollectionItemActionListener(this));
        listView.setAdapter(adapter);
        // Row taps and the adapter's per-row actions are handled by separate listeners, both built
        // with this activity.
        listView.setOnItemClickListener(new GoodsCollectionItemClickListener(this));
        pager = new EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
        // The pager is created before reload, which calls clearLoadedPages on it.
        pager.setScrollListener(new MyGoodsCollectionPageSelectedListener(this));
        reload();
    }

    /**
     * Clearing the list and the pager before the request means later pages are fetched again
     * instead of being taken as loaded.
     */
    private void reload() {
        currentPage = 1;
        goods.clear();
        pager.clearLoadedPages();
        adapter.notifyDataSetChanged();
        loadCollection();
    }

    final void loadCollection() {
        // Only the page and its size are sent, because the collection belongs to the signed-in
        // user.
        collectionModel.loadCollectionList(currentPage, PAGE_SIZE);
    }

    private class CollectionCallback extends MallResultListener {

        @Override
        public void onCollectionList(CollectionList result) {
            // A null answer is ignored without a message.
            if (result != null) {
                if (result.getStatus() == 1) {
                    // The notify message is posted even without data, so an empty collection shows
                    // the empty view.
                    if (result.getData() != null) {
                        goods.addAll(result.getData());
                    }
                    handler.sendEmptyMessage(MSG_NOTIFY);
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }

        /**
         * A successful removal reloads from page 1 rather than dropping the row locally.
         */
        @Override
        public void onCollectionChanged(StatusResult result) {
            if (result != null) {
                // The content text is shown for both outcomes; only status 1 triggers a reload.
                ToastUtil.showToast(result.getContent());
                if (result.getStatus() == 1) {
                    handler.sendEmptyMessage(MSG_RELOAD);
                }
            }
        }
    }

    static class CollectionHandler extends WeakHandler<MyGoodsCollectionActivity> {

        CollectionHandler(MyGoodsCollectionActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(MyGoodsCollectionActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_NOTIFY:
                    // The empty view is shown only when no goods are held after the latest append.
                    activity.emptyView.setVisibility(activity.goods.isEmpty() ? View.VISIBLE : View.GONE);
                    activity.adapter.notifyDataSetChanged();
                    break;
                case MSG_RELOAD:
                    activity.reload();
                    break;
            }
        }
    }
}
