/*
 * Searches goods by keyword and shows the results in a paged list, with earlier keywords offered
 * as suggestions under the input. The search button starts a new search from page 1 with the typed
 * text, and later pages reuse the stored keyword. A successful response with data hides the
 * keyboard, saves the keyword in SearchHistoryStore, appends the results and posts MSG_UPDATE. The
 * handler then redraws the list and rebuilds the suggestion adapter. A failed status hides the
 * list and shows the server text in its place, and tapping a result opens its goods detail.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.SearchResultAdapter;
import com.eltalin.xys.controller.base.BaseFragmentActivity;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.manager.ListPager;
import com.eltalin.xys.manager.settings.SearchHistoryStore;
import com.eltalin.xys.model.OrderPresenter;
import com.eltalin.xys.model.callback.OrderResultListener;
import com.eltalin.xys.model.entry.SearchKeyWordResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 商品搜索页面
 */
public class GoodsSearchActivity extends BaseFragmentActivity implements View.OnClickListener {

    private String title;
    // 最近搜索记录内容
    private String recentRecordsHint;

    private static final int PAGE_SIZE = 10;

    private static final int MSG_UPDATE = 1;

    // 当前页码
    int page = 1;
    /**
     * Keyword of the current search, kept apart from the input so that later pages use the same
     * text even if the input is edited meanwhile.
     */
    private String keyword = "";

    private SearchHistoryStore historyStore = SearchHistoryStore.getInstance();

    List<SearchKeyWordResult.SearchResult> results = new ArrayList<SearchKeyWordResult.SearchResult>();
    /**
     * Backing list for historyAdapter. It is refilled from the store's set, so its order is
     * whatever that set yields.
     */
    private List<String> history = new ArrayList<String>();

    private ArrayAdapter<String> historyAdapter;

    private ListView resultList;
    private SearchResultAdapter adapter;
    private TextView emptyText;
    private AutoCompleteTextView searchInput;
    private ListPager loadMoreHelper;
    private TextView searchButton;

    private OrderPresenter presenter = new OrderPresenter(new SearchCallback());
    private WeakActivityHandler<GoodsSearchActivity> handler = new SearchHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getResources().getString(R.string.activity_goods_search);
        setContentView(R.layout.activity_good_search);
        customCommonActionBar(title);
        initViews();
        initHistory();
    }

    @SuppressWarnings("ConstantConditions")
    private void initViews() {
        recentRecordsHint = getResources().getString(R.string.activity_goods_search_recent_records);
        searchInput = (AutoCompleteTextView) findViewById(R.id.goods_input);
        searchButton = (TextView) findViewById(R.id.goods_search_button);
        resultList = (ListView) findViewById(R.id.search_goods_listview);
        emptyText = (TextView) findViewById(R.id.search_not_find);
        searchButton.setOnClickListener(this);

        adapter = new SearchResultAdapter(this, results);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SearchKeyWordResult.SearchResult item = adapter.getItem(i);
                GoodsDetailActivity.start(GoodsSearchActivity.this, item.getGoodsId(), item.getGiftId());
            }
        });
        loadMoreHelper = new ListPager(adapter, resultList, PAGE_SIZE, false, false);
        loadMoreHelper.setOnLoadMoreListener(new ListPager.OnLoadMore() {
            @Override
            public void onLoadMore() {
                // Each load-more advances page by one and requests it with the stored keyword and
                // the same PAGE_SIZE the pager uses.
                page++;
                loadPage();
            }
        });
    }

    private void initHistory() {
        Set<String> set = historyStore.getHistory();
        // A null set leaves the previous history in place.
        if (set != null) {
            history.clear();
            history.addAll(set);
        }

        // A new adapter over history is built and attached on each call, and initHistory runs
        // again after every update.
        historyAdapter = new ArrayAdapter<String>(this, R.layout.search_drop_down_item, history);
        searchInput.setAdapter(historyAdapter);
        searchInput.setDropDownAnchor(R.id.goods_input);//指定显示下拉列表的View
        searchInput.setCompletionHint(recentRecordsHint);
        searchInput.setThreshold(1);//输入一个字符开始提示
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_search_button:
                search();
                break;

            default:
                break;
        }
    }

    private void search() {
        String s = searchInput.getText().toString();
        // Empty input starts nothing; the current results, page and keyword stay as they were.
        if (!TextUtils.isEmpty(s)) {
            // Everything from the previous search is dropped before page 1 is requested: page,
            // keyword, results and pager state.
            page = 1;
            keyword = s;
            results.clear();
            adapter.notifyDataSetChanged();
            loadMoreHelper.reset();
            loadPage();
        }
    }

    final void loadPage() {
        // Sends keyword, not the input text. Searching "shoe" and then scrolling sends ("shoe", 2,
        // 10) for the second page.
        presenter.requestSearchGoods(keyword, page, PAGE_SIZE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the input's window token; flag 0 adds no extra conditions to hiding.
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    private class SearchCallback extends OrderResultListener {
        @Override
        public void onSearchKeyWordResult(SearchKeyWordResult resp) {
            super.onSearchKeyWordResult(resp);
            if (resp != null) {
                // A status other than 1 replaces the list with the empty text, filled with the
                // server message, which is also shown as a toast.
                if (resp.getStatus() != 1) {
                    resultList.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText(resp.getContent());
                    ToastUtil.show(resp.getContent());
                } else {
                    resultList.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                    List<SearchKeyWordResult.SearchResult> data = resp.getData();
                    // With null data the list is made visible but nothing is added, the keyword is
                    // not saved and no update is posted.
                    if (data != null) {
                        hideKeyboard();
                        // The keyword is saved only once the server returns data, and the history
                        // list is refilled from the store right away.
                        historyStore.addHistory(keyword);
                        Set<String> set = historyStore.getHistory();
                        if (set != null) {
                            history.clear();
                            history.addAll(set);
                        }
                        results.addAll(data);
                        handler.sendEmptyMessage(MSG_UPDATE);
                    }
                }
            }
        }
    }

    private static class SearchHandler extends WeakActivityHandler<GoodsSearchActivity> {
        
        public SearchHandler(GoodsSearchActivity activity) {
            super(activity);
        }

        @Override
        protected void onHandleMessage(GoodsSearchActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_UPDATE:
                    // The list is redrawn first, and the suggestion adapter is then rebuilt so a
                    // newly saved keyword is offered.
                    activity.adapter.notifyDataSetChanged();
                    activity.initHistory();
                    break;
            }
        }
    }
}
