/*
 * Shows the income or expense entries for one day, as chosen by the caller through start. onCreate
 * reads the "inout" and "dayStr" extras, sets the title from the type, and builds the list with an
 * adapter told whether the entries are income. loadDetails sends the day, type, page and PAGE_SIZE
 * to loader. InOutComeCallback appends the returned entries and posts MSG_REFRESH_LIST, so
 * InOutComeHandler redraws the adapter.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.entry.InOutComeDetailResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class UmoneyInOutComeDetailActivity extends BaseActivity {

    /**
     * Values for the "inout" extra, passed on unchanged as the request's type.
     */
    public static final int TYPE_INCOME = 1;
    public static final int TYPE_EXPENSE = 2;

    private static final int PAGE_SIZE = 20;
    private static final int MSG_REFRESH_LIST = 1;

    /**
     * Starts at 1, like the sibling screens.
     */
    int page = 1;

    private ListView listView;
    /**
     * Read once from the intent; it is -1 when the extra is absent.
     */
    private int type;
    /**
     * Day key from the "dayStr" extra, sent as-is with each request; it is null if the extra is
     * missing.
     */
    private String dayString;

    private List<InOutComeDetailResult.InOutComeDetail> details = new ArrayList<InOutComeDetailResult.InOutComeDetail>();

    private com.eltalin.momo.model.AlbumController loader = new com.eltalin.momo.model.AlbumController(new InOutComeCallback());

    private com.eltalin.momo.adapter.InOutComeDetailAdapter adapter;
    private com.eltalin.momo.misc.EndlessScrollListener pagination;

    private InOutComeHandler handler = new InOutComeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umoney_inout_detail);
        type = getIntent().getIntExtra("inout", -1);
        dayString = getIntent().getStringExtra("dayStr");
        // Only TYPE_INCOME and TYPE_EXPENSE get a title; any other value, including the -1
        // default, calls finish().
        if (type == TYPE_INCOME) {
            customCommonActionBar("收入详情");
        } else if (type == TYPE_EXPENSE) {
            customCommonActionBar("消费详情");
        } else {
            finish();
        }

        initListView();
        loadFirstPage();
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.inout_detail_list);
        // The boolean is true only for TYPE_INCOME, so TYPE_EXPENSE gives the adapter false.
        adapter = new com.eltalin.momo.adapter.InOutComeDetailAdapter(this, details, type == TYPE_INCOME);
        listView.setAdapter(adapter);

        // Paged with the same PAGE_SIZE that loadDetails requests.
        pagination = new com.eltalin.momo.misc.EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
        pagination.setScrollListener(new UmoneyDetailTabListener(this));
    }

    /**
     * No reset is needed here because page starts at 1 and details starts empty.
     */
    private void loadFirstPage() {
        loadDetails();
    }
    
    final void loadDetails() {
        // Example: start(context, dayStr, TYPE_EXPENSE) leads to a request for that day with type
        // 2, page 1 and 20 rows.
        loader.loadAccountChanges(dayString, type, page, PAGE_SIZE);
    }

    public static void start(Context context, String dayStr, int inout) {
        Intent intent = new Intent(context, UmoneyInOutComeDetailActivity.class);
        // These keys must match the ones read in onCreate, or the type falls back to -1 and the
        // day to null.
        intent.putExtra("dayStr", dayStr);
        intent.putExtra("inout", inout);
        context.startActivity(intent);
    }

    class InOutComeCallback extends com.eltalin.momo.model.callback.UserCenterResultListener {
        @Override
        public void onAccountChanges(InOutComeDetailResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<InOutComeDetailResult.InOutComeDetail> data = result.getData();
                    // A null list adds nothing, but the refresh is still posted.
                    if (data != null) {
                        details.addAll(data);
                    }
                    UmoneyInOutComeDetailActivity.this.handler.sendEmptyMessage(MSG_REFRESH_LIST);
                }
            }
        }
    }

    static class InOutComeHandler extends WeakHandler<UmoneyInOutComeDetailActivity> {

        public InOutComeHandler(UmoneyInOutComeDetailActivity owner) {
            super(owner);
        }

        @Override
        protected void onMessage(UmoneyInOutComeDetailActivity owner, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_LIST:
                    owner.adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }
}
