/*
 * First step of the region picker. It loads every province, and tapping one opens
 * ChooseCityActivity with that province and the depth from the extras. When the city step returns
 * RESULT_OK with data, the chosen province is added and the intent is passed back. After a full
 * pass, that intent carries "district" and "city" from the district screen, the city again from
 * the city screen, and "province" from here. ProvinceHandler redraws the list on any message.
 */
package com.eltalin.xys.controller.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.ProvinceAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.entry.Province;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.AddressModel;
import com.eltalin.xys.model.callback.VoipUserCallback;
import com.eltalin.xys.model.entry.ProvinceListResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseProvinceActivity extends BaseActivity {
    private static final int MSG_PROVINCE_LIST = 1;
    /**
     * Request code passed by launch, so callers can recognise this picker's result.
     */
    public static final int REQUEST_PROVINCE = 2;
    private ListView provinceListView;
    private ProvinceAdapter provinceAdapter;
    List<Province> provinces = new ArrayList<Province>();
    private AddressModel presenter = new AddressModel(new ProvinceListCallback());
    private WeakActivityHandler<ChooseProvinceActivity> handler = new ProvinceHandler(this);
    Province selectedProvince;
    private String title;
    /**
     * Passed unchanged to the city screen. getInt gives 0 when the extra is absent.
     */
    int depth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_province);
        title = getResources().getString(R.string.activity_province_choose);
        customCommonActionBar(title);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            depth = bundle.getInt("depth");
        }
        initViews();
        loadProvinces();
    }

    private static class ProvinceHandler extends WeakActivityHandler<ChooseProvinceActivity> {
        public ProvinceHandler(ChooseProvinceActivity activity) {
            super(activity);
        }

        @Override
        protected void handleActivityMessage(ChooseProvinceActivity activity, Message msg) {
            // Ignores msg.what and always redraws.
            activity.provinceAdapter.notifyDataSetChanged();
        }
    }



    private void initViews() {
        provinceListView = (ListView) findViewById(R.id.choose_province_list);
        provinceAdapter = new ProvinceAdapter(this, provinces);
        provinceListView.setAdapter(provinceAdapter);
        provinceListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedProvince = provinces.get(position);
                ChooseCityActivity.launch(ChooseProvinceActivity.this, selectedProvince,depth);
            }
        });
    }

    private void loadProvinces() {
        presenter.requestProvinceList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ChooseCityActivity.REQUEST_CITY:
                // Any other result code leaves this screen open so the user can pick again.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        if (selectedProvince != null) {
                            data.putExtra("province", selectedProvince);
                        }
                        // With no data, setResult is skipped, so the caller receives
                        // RESULT_CANCELED even though this screen finishes.
                        setResult(RESULT_OK, data);
                    }
                    finish();
                }
        }
    }

    public static void launch(Activity activity, int depth) {
        Intent intent = new Intent(activity, ChooseProvinceActivity.class);
        intent.putExtra("depth", depth);
        activity.startActivityForResult(intent, REQUEST_PROVINCE);
    }

    /**
     * Replaces the list only on status 1 with non-null data. Any other status shows the server's
     * text as a toast.
     */
    private class ProvinceListCallback extends VoipUserCallback {
        @Override
        public void requestProvinceListResult(ProvinceListResult result) {
            if (result == null) {
                return;
            }
            if (result.getStatus() == 1) {
                List<Province> items = result.getData();
                if (items != null) {
                    provinces.clear();
                    provinces.addAll(items);
                    handler.sendEmptyMessage(MSG_PROVINCE_LIST);
                }
            } else {
                ToastUtil.show(result.getContent());
            }
        }
    }

}
