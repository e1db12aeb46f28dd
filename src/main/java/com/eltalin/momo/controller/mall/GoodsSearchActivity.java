/*
 * Searches goods by name and shows the matches in a paged list, with an autocomplete box fed by
 * saved search history. search() captures the typed text as keyword and restarts from page 1.
 * loadPage sends keyword and page to ShopModel, and the endless-scroll pager asks for the
 * following pages with the same keyword. A successful answer saves the keyword in SearchConfig,
 * appends the page to results and posts MSG_NOTIFY_ADAPTER, whose handler redraws the list and
 * rebuilds the suggestions. A failed status swaps the list for a text view showing the server's
 * message.
 */
package com.eltalin.momo.controller.mall;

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

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.SearchResultAdapter;
import com.eltalin.momo.controller.base.BaseFragmentActivity;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.preference.SearchConfig;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.entry.SearchKeyWordResult;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GoodsSearchActivity extends BaseFragmentActivity implements View.OnClickListener{
    private AutoCompleteTextView searchInput;
    private TextView searchButton;
    private ListView listView;
    private TextView emptyText;
    private EndlessScrollListener pager;
    private ArrayAdapter<String> suggestAdapter;
    private SearchResultAdapter resultAdapter;
    private static final int PAGE_SIZE=10;
    /**
     * Last requested page, starting at 1. search() resets it and the pager callback increments it.
     */
    int page=1;
    /**
     * Captured when the search button is pressed. Later pages reuse it, even if the input text has
     * changed since.
     */
    private String keyword="";
    private SearchConfig historyManager=SearchConfig.getInstance();
    /**
     * Backs resultAdapter. Each new search clears it and each arriving page is appended.
     */
    List<SearchKeyWordResult.SearchResult> results=new ArrayList<SearchKeyWordResult.SearchResult>();
    private static final int MSG_NOTIFY_ADAPTER=1;
    /**
     * Backing list of the suggestion adapter, refilled from SearchConfig after each successful
     * page.
     */
    private List<String> history=new ArrayList<String>();
    private ShopModel model=new ShopModel(new SearchCallback());
    private WeakHandler<GoodsSearchActivity> handler=new SearchHandler(this);
    private static class SearchHandler extends WeakHandler<GoodsSearchActivity>{
        public SearchHandler(GoodsSearchActivity activity) {
            super(activity);
        }
        @Override
        protected void onMessage(GoodsSearchActivity context, Message message) {
            switch (message.what){
                case MSG_NOTIFY_ADAPTER:
                    context.resultAdapter.notifyDataSetChanged();
                    // A new suggestion adapter is built each time, so the drop-down includes the
                    // keyword just saved.
                    context.initSuggestions();
                    break;
            }
        }
    }
    private class SearchCallback extends MallResultListener{
        @Override
        public void onSearchKeyWord(SearchKeyWordResult result) {
            super.onSearchKeyWord(result);
            if (result!=null){
                // Any status other than 1 hides the list and shows the content text both in the
                // empty view and as a toast. Results already loaded stay in results.
                if (result.getStatus()!=1){
                    listView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText(result.getContent());
                    ToastUtil.showToast(result.getContent());
                }else {
                    listView.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                    List<SearchKeyWordResult.SearchResult> searchResults=result.getData();
                    // With null data only the visibility switch above happens. With data, the
                    // keyword is saved to history on every page that arrives, not only the first.
                    if (searchResults!=null){
                        hideKeyboard();
                        historyManager.addSearchHistory(keyword);
                        // This local name shadows the results field, which is why
                        // GoodsSearchActivity.this.results is used below.
                        Set<String> results=historyManager.getSearchHistory();
                        if (results!=null){
                            history.clear();
                            history.addAll(results);
                        }
                        GoodsSearchActivity.this.results.addAll(searchResults);
                        handler.sendEmptyMessage(MSG_NOTIFY_ADAPTER);
                    }
                }
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_search);
        customCommonActionBar("商品");

        initViews();
        initSuggestions();
    }
    private void initViews(){
        searchInput=(AutoCompleteTextView)findViewById(R.id.goods_input);
        searchButton=(TextView)findViewById(R.id.goods_search_button);
        listView=(ListView)findViewById(R.id.search_goods_listview);
        emptyText=(TextView)findViewById(R.id.search_not_find);
        searchButton.setOnClickListener(this);
        resultAdapter=new SearchResultAdapter(this,results,listView);
        listView.setAdapter(resultAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //good detail
                MallGoodDetailsActivity.start(GoodsSearchActivity.this, results.get(position).getId());
            }
        });
        pager=new EndlessScrollListener(resultAdapter,listView,PAGE_SIZE,false,false);
        pager.setScrollListener(new EndlessScrollListener.PageLoadListener() {
            @Override
            public void onPageLoad(int p) {
                // The pager's argument is ignored; the activity's page counter drives the request.
                page++;
                loadPage();
            }
        });

    }
    private void initSuggestions(){
       Set<String> set= historyManager.getSearchHistory();
        if(set!=null){
            history.clear();
            history.addAll(set);
        }
        suggestAdapter = new ArrayAdapter<String>(this, R.layout.search_drop_down_item,history);
        searchInput.setAdapter(suggestAdapter);
        searchInput.setDropDownAnchor(R.id.goods_input);
        searchInput.setCompletionHint("最近的10条记录");
        // Suggestions appear after the first typed character.
        searchInput.setThreshold(1);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.goods_search_button:
                search();
                break;
        }
    }
    private void search(){
        String text=searchInput.getText().toString();
        // Empty input is ignored. Whitespace-only text is not empty to TextUtils, so it is
        // searched.
        if (!TextUtils.isEmpty(text)){
            page=1;
            keyword=text;
            results.clear();
            // The pager's loaded pages, the counter and the list are all reset together, so the
            // new query starts at page 1 on all three.
            pager.clearLoadedPages();
            loadPage();
        }
    }
    final void loadPage(){
        model.searchProductByNameSorted(keyword,page,PAGE_SIZE);
    }
   private void hideKeyboard(){
       InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
       imm.hideSoftInputFromWindow(searchInput.getWindowToken(),0);
    }
}
