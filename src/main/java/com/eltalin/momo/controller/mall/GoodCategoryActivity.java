/*
 * Lists the goods of one mall category in a paged grid, with two drop-down filters: a subcategory
 * picker and a sort order. Loading happens in two steps. First, loadData fetches the subcategory
 * headers for the category id from the intent. When they arrive, onCatHeader and then
 * updateCategories on the handler select the first subcategory and request page 1 of its goods.
 * Every goods request is built in loadPage from currentCatId, sortType and page, and each page
 * that arrives is appended to results, which backs the grid adapter. Endless scrolling,
 * pull-to-refresh and drop-down picks all change these values and call loadPage again.
 */
package com.eltalin.momo.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.DropDownAdapter;
import com.eltalin.momo.adapter.YouthGoodsAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.entry.CatHeaderResult;
import com.eltalin.momo.model.entry.CatHeaderResult.CatHeader;
import com.eltalin.momo.model.entry.SearchResult;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodCategoryActivity extends BaseActivity implements View.OnClickListener{

    private static final int MSG_LOAD_CATEGORY=1;
    private static final int MSG_NOTIFY_ADAPTER=2;
    static final int MSG_RESET = 3;
    /**
     * The same value is given to the pager and to every goods request.
     */
    private static final int PAGE_SIZE=10;
    TextView classText;
    TextView categoryText;
    private LinearLayout classLayout;
    private LinearLayout categoryLayout;
    private LinearLayout allLayout;
    private ImageView changeImage;
    private ImageView classImage;
    private GridView gridView;
    private String title;
    /**
     * Parent category from the intent, used only to fetch the subcategory headers. Goods are
     * requested with currentCatId instead.
     */
    private int categoryId;
    /**
     * Subcategory whose goods are shown. It is set to the first header on load, changed by the
     * category drop-down, and stays 0 until headers arrive.
     */
    int currentCatId;
    private YouthGoodsAdapter adapter;
    private View popupView;
    private EndlessScrollListener pager;
    /**
     * Page number of the latest goods request, starting at 1. The pager callback advances it, and
     * it returns to 1 whenever the list restarts.
     */
    int page=1;
    SwipeRefreshLayout refreshLayout;
    /**
     * Records which drop-down is open, and decides what a tap on each filter header does in
     * onClick.
     */
    public enum CategoryState{
        NONE,
        CATEGORY,
        CLASS
    }
    /**
     * Must be one of sortKeys, because updateCategories looks up its label by that index.
     */
    String sortType="sale";
    private List<String> categoryNames=new ArrayList<String>();
    /**
     * classNames and sortKeys are parallel lists. The label at index i in the sort drop-down maps
     * to the key at index i, so tapping position 2 (价格) sets sortType to "price". Keep their order
     * and length in step.
     */
    private List<String> classNames=new ArrayList<String>(Arrays.asList("销量","新品","价格","综合"));
    List<String> sortKeys=new ArrayList<String>(Arrays.asList(new String[]{"sale","new","price","all"}));
    /**
     * Parallel to categoryNames: position i in the category drop-down maps to categoryIds.get(i).
     * Both lists are rebuilt together in updateCategories.
     */
    List<Integer> categoryIds=new ArrayList<Integer>();
    private List<CatHeader> categories=new ArrayList<CatHeader>();
    /**
     * Null while no drop-down is open. A new PopupWindow is created each time one is shown, and
     * dismissDropDown clears it.
     */
    private PopupWindow popupWindow=null;
    CategoryState state=CategoryState.NONE;
    List<SearchResult.SearchData> results=new ArrayList<SearchResult.SearchData>();
    private ShopModel model=new ShopModel(new CategoryCallback());
    WeakHandler<GoodCategoryActivity> handler=new CategoryHandler(this);
    private static class CategoryHandler extends WeakHandler<GoodCategoryActivity>{
        public CategoryHandler(GoodCategoryActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(GoodCategoryActivity context, Message message) {
            switch (message.what){
                case MSG_LOAD_CATEGORY:
                    context.updateCategories();
                    break;
                case MSG_NOTIFY_ADAPTER:
                    context.adapter.notifyDataSetChanged();
                    break;
                // The refresh indicator is switched off as soon as page 1 has been requested, not
                // when it arrives.
                case MSG_RESET:
                    context.refresh();
                    context.refreshLayout.setRefreshing(false);
                    break;
            }
        }
    }
    private class CategoryCallback extends MallResultListener{
        @Override
        public void onCatHeader(CatHeaderResult result) {
            super.onCatHeader(result);
            if (result!=null){
                // On status 1 the header list is replaced wholesale. The UI rebuild is then posted
                // to the handler rather than done in this callback.
                if (result.getStatus()==1){
                    List<CatHeader> cats=result.getData();
                    categories.clear();
                    categories.addAll(cats);
                    handler.sendEmptyMessage(MSG_LOAD_CATEGORY);
                }
            }
        }

        @Override
        public void onSearchBrand(SearchResult result) {
            super.onSearchBrand(result);
            if (result!=null){
                if (result.getStatus()==1){
                    List<SearchResult.SearchData> searchDatas=result.getData();
                    if (searchDatas!=null){
                        // Pages are appended here. refresh and updateCategories clear results
                        // first, so a new query starts empty. Other statuses and null data leave
                        // the grid unchanged.
                        results.addAll(searchDatas);
                        handler.sendEmptyMessage(MSG_NOTIFY_ADAPTER);
                    }
                }
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_category_list);
        Intent intent=getIntent();
        Bundle bundle=intent.getExtras();
        if (bundle!=null){
            title=bundle.getString("title");
            categoryId=bundle.getInt("catId");
            customCommonActionBar(title);
        }
        initViews();
        // Fetches only the headers. Goods are requested once onCatHeader succeeds.
        loadData();
    }

    private void initViews(){
        allLayout=(LinearLayout)findViewById(R.id.good_category_all_layout);
        categoryLayout=(LinearLayout)findViewById(R.id.good_category_layout);
        classLayout=(LinearLayout)findViewById(R.id.good_class_layout);
        changeImage=(ImageView)findViewById(R.id.good_change_img);
        classImage=(ImageView)findViewById(R.id.good_class_img);
        categoryText=(TextView)findViewById(R.id.good_category_tv);
        classText=(TextView)findViewById(R.id.good_class_tv);
        gridView=(GridView)findViewById(R.id.good_category_gridview);
        adapter=new YouthGoodsAdapter(this, results,gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GoodCategoryItemClickListener(this));
        // The pager's page argument is ignored. The activity's own page counter is advanced and
        // used, so it is reset together with pager.clearLoadedPages().
        pager=new EndlessScrollListener(adapter,gridView,PAGE_SIZE,false,false);
        pager.setScrollListener(new EndlessScrollListener.PageLoadListener() {
            @Override
            public void onPageLoad(int p) {
                page++;
                loadPage();
            }
        });
        refreshLayout=(SwipeRefreshLayout)findViewById(R.id.category_refresh_view);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.sendEmptyMessage(MSG_RESET);
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        categoryLayout.setOnClickListener(this);
        classLayout.setOnClickListener(this);
        // Both drop-downs share one popup layout. showDropDown swaps its grid's adapter and item
        // listener each time, and a tap on its space_area closes it.
        popupView= LayoutInflater.from(this).inflate(R.layout.good_category_list_popwindow,null);
        popupView.findViewById(R.id.space_area).setOnClickListener(this);
    }
    /**
     * Resets paging and fetches the subcategory headers for categoryId. The goods list is reset
     * later, in updateCategories, when the headers arrive.
     */
    private void loadData(){
        pager.clearLoadedPages();
        page=1;
       model.loadCatHeader(categoryId);
    }

    /**
     * Restarts the current query: clears loaded pages and results, then requests page 1. The
     * adapter is not notified here; the grid redraws when onSearchBrand posts MSG_NOTIFY_ADAPTER.
     */
    final void refresh(){
        pager.clearLoadedPages();
        page=1;
        results.clear();
        loadPage();
    }
    final void loadPage(){
        // Uses whatever currentCatId, sortType and page hold at call time, and also sends the
        // screen width.
        model.loadCatGoods(currentCatId,sortType,page,PAGE_SIZE, DisplayUtil.getScreenWidth(this));
    }
    private void updateCategories(){
        // Closes any open drop-down first, because its grid was built over the lists rebuilt
        // below.
        dismissDropDown();
        categoryNames.clear();
        categoryIds.clear();
        results.clear();
        for (int i=0;i<categories.size();i++){
            String catName=categories.get(i).getCatName();
            int catId=categories.get(i).getCatId();
            categoryNames.add(catName);
            categoryIds.add(catId);
        }
        // If the header list is empty, currentCatId keeps its previous value (0 on the first load)
        // and goods are still requested with it.
        if (categories.size()>0){
            categoryText.setText(categories.get(0).getCatName());
            currentCatId=categories.get(0).getCatId();
        }
        // Example: sortType "new" is at index 1 in sortKeys, so the label becomes
        // classNames.get(1), 新品.
        classText.setText(classNames.get(sortKeys.indexOf(sortType)));
        page=1;
        loadPage();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.good_category_layout:
                categoryLayout.setSelected(true);
                classLayout.setSelected(false);
                // From NONE this opens the category list. From CLASS it closes the sort popup and
                // opens the category list. If the category list is already open, it closes it.
                if (state==CategoryState.NONE){
                    showCategoryDropDown();
                }else if (state==CategoryState.CLASS){
                    // Dismissed directly rather than through dismissDropDown, so the selection
                    // flags just set are kept. showCategoryDropDown then replaces popupWindow and
                    // state.
                    popupWindow.dismiss();
                    showCategoryDropDown();
                }else {
                    dismissDropDown();
                }
                break;
            case R.id.good_class_layout:
                categoryLayout.setSelected(false);
                classLayout.setSelected(true);
                // Same toggle as the category case, for the sort list.
                if (state==CategoryState.NONE){
                    showClassDropDown();
                }else if (state==CategoryState.CATEGORY){
                    popupWindow.dismiss();
                    showClassDropDown();
                }else {
                    dismissDropDown();
                }
                break;
            case R.id.space_area:
                dismissDropDown();
                break;
            case R.id.return_back:
                finish();
                break;
        }
    }
    private void showDropDown(List<String> dropDownList,String type){
        GridView gridView=(GridView)popupView.findViewById(R.id.drop_caegory_gridview);
        gridView.setAdapter(new DropDownAdapter(this,dropDownList));
        // The popup opens below the whole filter bar (allLayout), at full width and sized to its
        // content.
        popupWindow.showAsDropDown(allLayout);
        // The listener keeps the list it was shown with, so a tapped position maps to the same
        // data the grid displays.
        gridView.setOnItemClickListener(new ItemListener(type,dropDownList));
    }
    private void showCategoryDropDown(){
        // The opened header gets the top-arrow drawable, and the other header's icon is reset to
        // the drop-down drawable.
        state=CategoryState.CATEGORY;
        classImage.setBackgroundResource(R.drawable.mall_drop_down2_1);
        popupWindow=new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        changeImage.setBackgroundResource(R.drawable.global_arrow_top2_1);
        showDropDown(categoryNames,"category");
    }
    private void showClassDropDown(){
        state=CategoryState.CLASS;
        changeImage.setBackgroundResource(R.drawable.mall_drop_down2_1);
        popupWindow=new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        classImage.setBackgroundResource(R.drawable.global_arrow_top2_1);
        showDropDown(classNames,"class");
    }
    final void dismissDropDown(){
        // Does nothing when no popup exists, so state and header selection are reset only when a
        // popup was open.
        if (popupWindow!=null){
            state=CategoryState.NONE;
            popupWindow.dismiss();
            popupWindow=null;
            classImage.setBackgroundResource(R.drawable.mall_drop_down2_1);
            changeImage.setBackgroundResource(R.drawable.mall_drop_down2_1);
            categoryLayout.setSelected(false);
            classLayout.setSelected(false);
        }
    }
    private class ItemListener implements AdapterView.OnItemClickListener{
        String type;
        List<String> data;
        public ItemListener(String type, List<String> data) {
            this.type = type;
            this.data = data;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // type is "category" or "class". Any other value is treated as a sort pick.
            if (type.equals("category")){
               int mCatId=categoryIds.get(position);
               // Picking the subcategory already shown does nothing and leaves the popup open.
               // Otherwise the new id is stored before refresh, so loadPage uses it.
               if (mCatId!=currentCatId){
                   dismissDropDown();
                   categoryText.setText(data.get(position));
                   currentCatId=mCatId;
                   //request for products

                   refresh();
               }
            }else {
                String sortKey=sortKeys.get(position);
                // Re-picking the current sort key is ignored. A new key is stored before refresh
                // requests page 1 with it.
                if (!sortKey.equals(sortType)){
                    dismissDropDown();
                    sortType=sortKey;
                    classText.setText(data.get(position));
                    //request
                    refresh();

                }
            }
        }
    }


    /**
     * Takes a display title and the parent category id, which onCreate reads back as extras.
     */
    public static void start(Context context,String title,int catId){
        Intent intent=new Intent(context,GoodCategoryActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("catId",catId);
        context.startActivity(intent);
    }
}
