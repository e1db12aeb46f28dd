/*
 * Shows a paged mall product list filtered by category id and keyword and ordered by a sort
 * string. Each sort change resets to page one, empties the list and asks ShopModel for the first
 * page. Later pages are requested through PageSelectListener when the paging helper reports one,
 * and MallListCallback appends each loaded page to items before posting a handler message that
 * refreshes the adapter. setCategoryId and setKeyword only store their values, so they must be
 * called before the view is created, or before the next reload, to take effect.
 */
package com.eltalin.momo.controller.main;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.MallListAdapter;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.controller.base.BaseFragment;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.entry.MallListResult;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城商品列表, 一级列表, 商品信息;
 */
public class MallListFragment extends BaseFragment {

    /**
     * Current page, counted from 1; reset by reloadWithSort and set by PageSelectListener.
     */
    int page = 1;
    private static final int DEFAULT_PAGE = 1;
    private static final int PAGE_SIZE = 15;

    private int categoryId;
    private String keyword;
    private String sortOrder = "desc";

    /**
     * Shared with the adapter and with MallItemClickListener; pages are appended here in the order
     * they load.
     */
    List<MallListResult.MallList> items = new ArrayList<>();
    private MallListAdapter adapter;
    private EndlessScrollListener pagingHelper;
    private ListView listView;

    private WeakHandler<MallListFragment> handler = new MallListHandler(this);
    private ShopModel mallModel = new ShopModel(new MallListCallback());

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_malllist_page, container, false);
        initViews(contentView);
        // Runs on every view creation, so a recreated view starts again from page one in
        // descending order.
        loadDefaultSort();
        return contentView;
    }

    private void initViews(View contentView) {
        listView = (ListView) contentView.findViewById(R.id.malllist_listview);
        adapter = new MallListAdapter(getActivity(), items, listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MallItemClickListener(this));

        // The adapter and list must exist first, since the paging helper is built on both.
        pagingHelper = new EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
        pagingHelper.setScrollListener(new PageSelectListener(this));
    }


    private void loadDefaultSort() {
        String defaultSort = "desc";
        reloadWithSort(defaultSort);
    }


    public void sortBy(String sort) {
        reloadWithSort(sort);
    }


    private void reloadWithSort(String sortBy) {
        this.sortOrder = sortBy;
        this.page = DEFAULT_PAGE;
        // Loaded-page state is cleared along with the items, so paging restarts from the first
        // page instead of continuing under the old sort.
        pagingHelper.clearLoadedPages();
        items.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }


    final void loadData() {
        mallModel.searchProductById(categoryId, keyword, page, PAGE_SIZE, sortOrder);
    }


    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    private class MallListCallback extends MallResultListener {
        @Override
        public void onMallList(MallListResult mallListResult) {
            if (mallListResult != null) {
                if (mallListResult.getStatus() != 1) { // 错误
                    ToastUtil.showToast(mallListResult.getContent());
                } else { // 成功
                    List<MallListResult.MallList> loadedItems = mallListResult.getData();
                    // Items are appended, not replaced, so each result adds one page; a null data
                    // list adds nothing but still triggers a refresh.
                    if (loadedItems != null) items.addAll(loadedItems);
                    handler.sendEmptyMessage(1);
                }
            }
        }
    }

    private static class MallListHandler extends WeakHandler<MallListFragment> {

        public MallListHandler(MallListFragment owner) {
            super(owner);
        }

        @Override
        protected void onMessage(MallListFragment fragment, Message msg) {
            switch (msg.what) {
                case 1:
                    fragment.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
