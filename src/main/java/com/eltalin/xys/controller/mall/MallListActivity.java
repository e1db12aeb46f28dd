/*
 * Shows the goods of one type in a four-page ViewPager with matching tab labels, each page a
 * GoodsListFragment for a different sort order. The type id comes from the "typeid" extra and is
 * given to every fragment. TabPagerAdapter builds each fragment by reflection from fragmentClasses
 * and assigns the sort key at the same index. ViewPagerTab binds the tab labels to the pager. The
 * back button closes the screen and the search bar opens GoodsSearchActivity.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ak;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseFragmentActivity;
import com.eltalin.xys.controller.fragment.GoodsListFragment;
import com.eltalin.xys.view.ViewPagerTab;

import java.util.ArrayList;
import java.util.List;

public class MallListActivity extends BaseFragmentActivity implements View.OnClickListener{

    /**
     * Sort keys handed to each page's fragment, indexed in parallel with fragmentClasses.
     */
    private static final String SORT_CLICK_COUNT = "click_count";
    private static final String SORT_SALES_NUMBER = "sales_number";
    private static final String SORT_LAST_UPDATE = "last_update";
    private static final String SORT_SHOP_PRICE = "shop_price";

    private ViewPager viewPager;
    private ViewPagerTab tabBar;
    private List<TextView> tabViews ;
    /**
     * Stays 0 when the start intent carries no "typeid" extra.
     */
    private int typeId;
    private TabPagerAdapter pagerAdapter;
    //注意：如果该参数跟fragmentClasses数量不一致会造成崩溃问题
    String[] sortKeys = new String[]{SORT_CLICK_COUNT
            ,SORT_SALES_NUMBER
            ,SORT_LAST_UPDATE
            ,SORT_SHOP_PRICE};
    private Class[] fragmentClasses = new Class[]{GoodsListFragment.class
                            ,GoodsListFragment.class
                            ,GoodsListFragment.class
                            ,GoodsListFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_malllist);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            typeId = bundle.getInt("typeid");
        }
        initViews();
    }

    private void initViews() {

        findViewById(R.id.malllist_back).setOnClickListener(this);
        findViewById(R.id.mall_search_layout).setOnClickListener(this);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.malllist_viewpager);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the first page, sorted by "click_count".
        viewPager.setCurrentItem(0);

        tabViews = new ArrayList<TextView>();
        tabViews.add((TextView) findViewById(R.id.mall_tab_text1));
        tabViews.add((TextView) findViewById(R.id.mall_tab_text2));
        tabViews.add((TextView) findViewById(R.id.mall_tab_text3));
        tabViews.add((TextView) findViewById(R.id.mall_tab_text4));
        tabBar = (ViewPagerTab) findViewById(R.id.viewpager_tab);
        tabBar.bindViewPager(viewPager, tabViews);
        tabBar.setOnViewPagerChangeListener(new PageChangeListener(this));
    }

    /**
     * Set by getItem only when the last page, the "shop_price" one, is built.
     */
    GoodsListFragment currentFragment;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.malllist_back:
                finish();
                break;
            case R.id.mall_search_layout:
                startActivity(new Intent(this, GoodsSearchActivity.class));
                break;
        }
    }

    private class TabPagerAdapter extends ak{

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            GoodsListFragment fragment = null;
            try {
                fragment = (GoodsListFragment) fragmentClasses[position].newInstance();
                fragment.setSortKey(sortKeys[position]);
                fragment.setTypeId(MallListActivity.this.typeId);
                if(position == fragmentClasses.length-1) {
                        currentFragment = fragment;
                }
            } catch (Exception e) {
                e.printStackTrace();
                fragment = null;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows fragmentClasses, so sortKeys must have at least as many
            // entries.
            return fragmentClasses.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        	super.destroyItem(container, position, object);
        }

    }
    public static void start(Context context,int typeId){
        Intent intent = new Intent(context,MallListActivity.class);
        intent.putExtra("typeid", typeId);
        context.startActivity(intent);
    }
}
