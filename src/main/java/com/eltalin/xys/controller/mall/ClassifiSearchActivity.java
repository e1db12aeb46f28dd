/*
 * Category search screen. In onCreate it loads one list of filter rows from
 * OrderPresenter.requestClassifiFilterOther and shows it. FilterCallback appends the rows and
 * posts MSG_FILTER_LOADED so FilterHandler redraws the adapter. Tapping any row opens
 * SearchFilterActivity with a bottom slide animation, whatever the position. The search box opens
 * the search history screen, and the back button finishes.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.momo.adapter.ClassifiFilterAdapter;
import com.eltalin.momo.controller.mall.SearchFilterActivity;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.OrderPresenter;
import com.eltalin.momo.model.callback.OrderResultListener;
import com.eltalin.momo.model.entry.ClassifiFilterOtherResult;
import com.eltalin.momo.model.entry.GoodCategoryTheme;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassifiSearchActivity extends BaseActivity implements View.OnClickListener {
    private static final int MSG_FILTER_LOADED = 1;
    private ListView listView;
    private ClassifiFilterAdapter adapter;
    private OrderPresenter presenter = new OrderPresenter(new FilterCallback());
    /**
     * Rows are appended, never cleared. It stays a single copy because loadFilters runs only once,
     * in onCreate.
     */
    List<ClassifiFilterOtherResult.ClassifiFilterOther> filterOthers = new ArrayList<ClassifiFilterOtherResult.ClassifiFilterOther>();
    private FilterHandler handler = new FilterHandler(this);


    static class FilterHandler extends WeakHandler<ClassifiSearchActivity>{

        public FilterHandler(ClassifiSearchActivity activity) {

            super(activity);
        }

        @Override
        protected void onMessage(ClassifiSearchActivity activity, Message msg) {
            switch (msg.what){
                case MSG_FILTER_LOADED:
                    activity.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classifi_search);
        initViews();
        loadFilters();
    }



    private void initViews() {
        findViewById(R.id.classifi_search_editor).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.classifi_search_list);
        adapter = new ClassifiFilterAdapter(this, filterOthers);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClassifiSearchActivity.this.startActivity(new Intent(ClassifiSearchActivity.this, SearchFilterActivity.class));
                // Called right after startActivity so the opening screen uses the bottom slide
                // animations.
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
            }
        });
        findViewById(R.id.classifi_search_actionbar_back).setOnClickListener(this);
    }

    public static void launch(Context activity){
        activity.startActivity(new Intent(activity, ClassifiSearchActivity.class));
    }

    private void loadFilters() {
        presenter.requestClassifiFilterOther();
    }

    /**
     * Returns a new list that always holds exactly one theme built from the four arguments.
     */
    public List<GoodCategoryTheme> createCategoryThemes(int image, String title, String childrenTitle, int catId) {

        List<GoodCategoryTheme> list = new ArrayList<GoodCategoryTheme>();

        GoodCategoryTheme g = new GoodCategoryTheme();
        g.setImage(image);
        g.setTitle(title);
        g.setChildrentitle(childrenTitle);
        g.setCatId(catId);
        list.add(g);
        return list;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.classifi_search_actionbar_back:
                finish();
                break;
            case R.id.classifi_search_editor:
                // No break is needed because this is the last case.
                MallSearchHistoryActivity.start(this);
        }
    }

    class FilterCallback extends OrderResultListener{
        @Override
        public void requestClassifiFilterOtherResult(ClassifiFilterOtherResult result) {
            if(result == null){
                return;
            }
            if(result.getStatus()==1){
                List<ClassifiFilterOtherResult.ClassifiFilterOther> data = result.getData();
                if(data!=null){
                    filterOthers.addAll(data);
                }
                // Posted on status 1 even when data is null. That only redraws the unchanged list.
                handler.sendEmptyMessage(MSG_FILTER_LOADED);
            }else{
                // A status other than 1 shows the server's content text as a toast and leaves the
                // list unchanged.
                ToastUtil.showToast(result.getContent());
            }
        }
    }

}
