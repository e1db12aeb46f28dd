/*
 * Lists the provinces and passes back the region chosen further down the chain. onCreate stores
 * depth from the extras, and loadProvinces then requests the list. ProvinceListCallback refills
 * provinces and posts a message so the handler refreshes the adapter. When ChooseCityActivity
 * returns RESULT_OK, its Intent becomes this screen's result with selectedProvince added.
 */
package com.eltalin.momo.controller.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.ProvinceAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.entry.Province;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.ProvinceListResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 省会选择Activity
 * <ul>
 * <p>
 * <li>点击选择城市。</li>
 * </ul>
 */
public class ChooseProvinceActivity extends BaseActivity {
    /**
     * Request code used by start for this screen's result.
     */
    public static final int REQUEST_PROVINCE_RESULT = 2;

    private static final int MSG_REFRESH_PROVINCES = 1;

    private ListView provinceListView;

    /**
     * Taken from the extras, 0 when there are no extras.
     */
    int depth;

    private ProvinceAdapter provinceAdapter;

    /**
     * Backing list shared with provinceAdapter and refilled in place.
     */
    List<Province> provinces = new ArrayList<Province>();

    private UserModel provincePresenter = new UserModel(new ProvinceListCallback());

    private static class ProvinceHandler extends WeakHandler<ChooseProvinceActivity> {

        public ProvinceHandler(ChooseProvinceActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(ChooseProvinceActivity activity, Message msg) {
            // Every message refreshes the adapter, whatever its msg.what.
            activity.provinceAdapter.notifyDataSetChanged();
        }

    }

    private WeakHandler<ChooseProvinceActivity> messageHandler = new ProvinceHandler(this);

    private class ProvinceListCallback extends LoginResultListener {

        @Override
        public void requestProvinceListResult(ProvinceListResult result) {
            // A null result is ignored, a status other than 1 shows the server's text, and null
            // data keeps the current list.
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());

                } else {
                    List<Province> provinceList = result.getData();
                    if (provinceList != null) {
                        provinces.clear();
                        provinces.addAll(provinceList);
                        messageHandler.sendEmptyMessage(MSG_REFRESH_PROVINCES);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_province);
        customCommonActionBar("选择省");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            depth = bundle.getInt("depth");
        }

        initViews();
        loadProvinces();
    }

    private void initViews() {
        provinceListView = (ListView) findViewById(R.id.choose_province_list);
        provinceAdapter = new ProvinceAdapter(this, provinces);
        provinceListView.setAdapter(provinceAdapter);
        provinceListView.setOnItemClickListener(new ChooseProvinceItemClickListener(this));
    }

    private void loadProvinces() {
        provincePresenter.loadProvinces();
    }

    /**
     * Added to the forwarded result only when not null.
     */
    Province selectedProvince;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ChooseCityActivity.REQUEST_CITY:
                // A cancelled city screen leaves this one open; RESULT_OK with null data finishes
                // without setting a result.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        if (selectedProvince != null) {
                            data.putExtra("province", selectedProvince);
                        }
                        setResult(Activity.RESULT_OK, data);
                    }
                    finish();
                }
                break;

            default:
                break;
        }
    }

    /**
     * The result comes back to the given activity under REQUEST_PROVINCE_RESULT.
     */
    public static void start(Activity context, int depth) {
        Intent intent = new Intent(context, ChooseProvinceActivity.class);
        intent.putExtra("depth", depth);
        context.startActivityForResult(intent, REQUEST_PROVINCE_RESULT);
    }

}
