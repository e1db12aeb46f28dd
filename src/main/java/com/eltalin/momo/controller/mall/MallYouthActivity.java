/*
 * Lists goods in a paged grid, chosen either by a topic type or by a category id taken from the
 * launch extras. A pull or a reload message calls refresh, which clears the page loader's record,
 * sets page back to 1 and requests data from the shop model. The callback replaces goodsList on
 * page 1 and appends to it on later pages. It then posts MSG_REFRESH so the adapter redraws and
 * the refresh spinner stops. goodsList is the same list instance the adapter was given, so it is
 * changed in place and never replaced.
 */
package com.eltalin.momo.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.GridView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.MallYouthGoodsAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.model.entry.SubjectGoodResult;
import com.eltalin.momo.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class MallYouthActivity extends BaseActivity {

    private GridView goodsGrid;
    private MallYouthGoodsAdapter goodsAdapter;
    private int categoryId;
    private String type;
    private EndlessScrollListener pageLoader;
    public static final String TYPE_BAOYOU = "baoyou";//包邮专区
    public static final String TYPE_TOP = "top";
    public static final String TYPE_OTHERS = "others";

    SwipeRefreshLayout refreshLayout;
    /**
     * The adapter is given this same list, so the list is only ever changed in place and must be
     * followed by notifyDataSetChanged.
     */
    List<SubjectGoodResult.SubjectGood> goodsList = new ArrayList<>();
    WeakHandler<MallYouthActivity> handler = new RefreshHandler(this);
    private ShopModel dataModel = new ShopModel(new GoodsCallback());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_youth);
        // Without extras, type stays null and categoryId stays 0, so no title is set and loadGoods
        // sends no request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            // getInt returns 0 when "tid" is absent, and 0 is treated as "no category" here and in
            // loadGoods.
            categoryId = bundle.getInt("tid");
            // A non-empty type takes priority over a category id, matching loadGoods, but only the
            // two known types set a title.
            if(!TextUtils.isEmpty(type) && type.equals(TYPE_BAOYOU)){
                customCommonActionBar("包邮专场");
            }else if(!TextUtils.isEmpty(type) && type.equals(TYPE_TOP)){
                customCommonActionBar("热销榜单");
            }else if(categoryId != 0){
                customCommonActionBar("商品分类");
            }
        }
        initViews();
        refresh();
    }

    private void initViews() {
        goodsGrid = (GridView) findViewById(R.id.mall_youth_grid);
        goodsAdapter = new MallYouthGoodsAdapter(this, goodsList, goodsGrid);
        goodsGrid.setAdapter(goodsAdapter);
        goodsGrid.setOnItemClickListener(new GoodsItemClickListener(this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.youth_refresh_view);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // pageSize is declared further down, but field initialisers run before onCreate, so the
        // listener already receives 10.
        pageLoader = new EndlessScrollListener(goodsAdapter, goodsGrid, pageSize, false, false);
        pageLoader.setScrollListener(new LoadMoreListener(this));
    }

    private void refresh() {
        // The page loader's record is cleared before page is reset, so endless scrolling starts
        // again from the first page.
        pageLoader.clearLoadedPages();
        page = 1;
        loadGoods();
    }

    /**
     * The type is checked first, as in onCreate, so a type request is sent whenever one is set,
     * whatever categoryId holds.
     */
    final void loadGoods() {
        if(!TextUtils.isEmpty(type)){
            dataModel.loadTopicGoods(type, page, pageSize, DisplayUtil.getScreenFlag(this));
        }else if(categoryId != 0){
            dataModel.loadBannerTopic(categoryId, page, pageSize);
        }
    }

    private static final int MSG_REFRESH = 1;
    /**
     * Package-visible, unlike MSG_REFRESH.
     */
    static final int MSG_RELOAD = 2;

    private static class RefreshHandler extends WeakHandler<MallYouthActivity> {

        public RefreshHandler(MallYouthActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(MallYouthActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    // Runs after both successful and failed loads, so the spinner always stops
                    // once a response arrives.
                    activity.goodsAdapter.notifyDataSetChanged();
                    activity.refreshLayout.setRefreshing(false);
                    break;

                case MSG_RELOAD:
                    activity.refresh();
                    break;

                default:
                    break;
            }
        }
    }
    /**
     * Read by the callback, where a value of 1 or less means the response replaces the list.
     */
    int page = 1;
    private int pageSize = 10;
    private class GoodsCallback extends MallResultListener {
        @Override
        public void onSubjectGood(SubjectGoodResult result) {
            super.onSubjectGood(result);
            // A failed or null response still posts MSG_REFRESH so the spinner stops, and the list
            // keeps its earlier contents.
            if (result == null || result.getStatus() != 1) {
                handler.sendEmptyMessage(MSG_REFRESH);
                return;
            }
            final List<SubjectGoodResult.SubjectGood> data = result.getData();
            // Page 1 replaces the list and later pages append: with a page size of 10, a full page
            // 2 grows the list from 10 to 20 items.
            if (page <= 1) {
                goodsList.clear();
            }
            // Null data on page 1 leaves the list empty after the clear.
            if (data != null) {
                goodsList.addAll(data);
            }
            handler.sendEmptyMessage(MSG_REFRESH);
        }

    }

    /**
     * Only "type" is put in the intent, so categoryId reads as 0 in the new screen.
     */
    public static void startByType(Context context, String type) {
        Intent intent = new Intent(context, MallYouthActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Only "tid" is put in the intent, so type is null and the category request is the one made.
     */
    public static void startByCategory(Context context, int categoryId) {
        Intent intent = new Intent(context, MallYouthActivity.class);
        intent.putExtra("tid", categoryId);
        context.startActivity(intent);
    }
}
