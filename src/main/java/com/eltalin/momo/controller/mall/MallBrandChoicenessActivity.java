/*
 * Shows a paged grid of featured brands below a header view. loadPage requests the current page of
 * 12 brands from ShopModel. BrandCallback appends each successful page to brands, the list behind
 * BrandChoicenessAdapter, and posts MSG_NOTIFY_ADAPTER so the handler redraws the grid and stops
 * the pull-to-refresh spinner. Page 1 is requested in onCreate and later pages come from the
 * endless-scroll pager. A pull-to-refresh posts MSG_RELOAD, which empties the list and starts
 * again from page 1.
 */
package com.eltalin.momo.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.BrandChoicenessAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.entry.BrandListResult;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.HeaderGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌精选
 */
public class MallBrandChoicenessActivity extends BaseActivity{
    private static final int MSG_NOTIFY_ADAPTER=1;
    static final int MSG_RELOAD=2;
    private TextView backButton;
    private static final int PAGE_SIZE=12;
    private HeaderGridView gridView;
    private BrandChoicenessAdapter brandAdapter;
    private EndlessScrollListener pager;
    /**
     * Page to request next. The pager callback increments it and reload resets it to 1.
     */
    int page=1;
    private ShopModel model=new ShopModel(new BrandCallback());
    List<BrandListResult.BrandDetail> brands=new ArrayList<BrandListResult.BrandDetail>();
    WeakHandler<MallBrandChoicenessActivity> handler=new BrandHandler(this);
    SwipeRefreshLayout refreshLayout;
    private static class BrandHandler extends WeakHandler<MallBrandChoicenessActivity>{
        public BrandHandler(MallBrandChoicenessActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(MallBrandChoicenessActivity context, Message message) {
            switch (message.what){
                case MSG_NOTIFY_ADAPTER:
                    context.brandAdapter.notifyDataSetChanged();
                    // The spinner is stopped once a page has been added, so a pull-to-refresh
                    // stays visible until page 1 arrives.
                    context.refreshLayout.setRefreshing(false);
                    break;
                case MSG_RELOAD:
                    context.reload();
                    break;
            }
        }
    }
    private class BrandCallback extends MallResultListener{
        @Override
        public void onBrandList(BrandListResult result) {
            super.onBrandList(result);
            if (result!=null){
                // A status other than 1 only shows the server message; brands and page are left as
                // they are.
                if (result.getStatus()!=1){
                    ToastUtil.showToast(result.getContent());
                }else {
                    List<BrandListResult.BrandDetail> tmp=result.getData();
                    // Pages are appended in arrival order. reload is the only place that clears
                    // the list.
                    brands.addAll(tmp);
                    handler.sendEmptyMessage(MSG_NOTIFY_ADAPTER);
                }
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_brand_choiceness);
        initViews();
        loadPage();
    }

    private void initViews(){
        backButton=(TextView)findViewById(R.id.return_back);
        gridView=(HeaderGridView)findViewById(R.id.mall_band_grid);
        // The header is inflated without a parent and added to the grid before setAdapter is
        // called.
        View header=LayoutInflater.from(this).inflate(R.layout.brand_choiceness_headerview,null);
        gridView.addHeaderView(header);
        brandAdapter=new BrandChoicenessAdapter(this,brands,gridView);
        gridView.setAdapter(brandAdapter);
        gridView.setOnItemClickListener(new BrandItemClickListener(this));
        refreshLayout=(SwipeRefreshLayout)findViewById(R.id.brand_choiceness_refresh_view);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.sendEmptyMessage(MSG_RELOAD);
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        pager=new EndlessScrollListener(brandAdapter,gridView,PAGE_SIZE,true,false);
        pager.setScrollListener(new EndlessScrollListener.PageLoadListener() {
            @Override
            public void onPageLoad(int p) {
                // The pager's argument is ignored; page is advanced here and read by loadPage.
                page++;
                loadPage();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Resets paging and clears brands, so a pull-to-refresh shows page 1 again from the start.
     */
    private void reload(){
        brands.clear();
        // Notifying at once empties the grid while page 1 is loading.
        brandAdapter.notifyDataSetChanged();
        pager.clearLoadedPages();
        page=1;
        loadPage();
    }
    final void loadPage(){
        // Asks for PAGE_SIZE (12) brands of the current page.
        model.loadBrandList(page,PAGE_SIZE);
    }
    /**
     * Launches without extras; nothing is read from the intent.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,MallBrandChoicenessActivity.class));
    }
}
