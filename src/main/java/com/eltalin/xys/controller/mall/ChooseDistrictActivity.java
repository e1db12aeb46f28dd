/*
 * Last step of the region picker. It shows the province and city names from the extras, then loads
 * the districts for the city's region id. Tapping a district returns RESULT_OK with a "district"
 * extra and a "city" extra, then finishes. The city button closes the screen without a result. The
 * province button returns RESULT_OK with no intent. DistrictHandler redraws the list when
 * MSG_DISTRICT_LIST arrives.
 */
package com.eltalin.xys.controller.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.DistrictAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.entry.City;
import com.eltalin.xys.entry.District;
import com.eltalin.xys.entry.Province;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.AddressModel;
import com.eltalin.xys.model.callback.VoipUserCallback;
import com.eltalin.xys.model.entry.DistrictListResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseDistrictActivity extends BaseActivity {
    private static final int MSG_DISTRICT_LIST = 1;
    /**
     * Request code used by launch. ChooseCityActivity matches it.
     */
    public static final int REQUEST_DISTRICT = 3;
    private ListView districtListView;
    private DistrictAdapter districtAdapter;
    List<District> districts = new ArrayList<District>();
    private AddressModel presenter = new AddressModel(new DistrictListCallback());
    Province province;
    City city;
    private WeakActivityHandler<ChooseDistrictActivity> handler = new DistrictHandler(this);
    private TextView provinceLabel;
    private TextView cityLabel;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_area);
        title = getResources().getString(R.string.activity_district_choose);
        customCommonActionBar(title);
        Bundle bundle = getIntent().getExtras();
        // Both extras are required. initViews and loadDistricts dereference province and city
        // without null checks.
        if (bundle != null) {
            city = (City) bundle.getSerializable("city");
            province = (Province) bundle.getSerializable("province");
        }
        initViews();
        loadDistricts();
    }

    private static class DistrictHandler extends WeakActivityHandler<ChooseDistrictActivity> {
        public DistrictHandler(ChooseDistrictActivity activity) {
            super(activity);
        }

        @Override
        protected void handleActivityMessage(ChooseDistrictActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_DISTRICT_LIST:
                    activity.districtAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void initViews() {
        provinceLabel = (TextView) findViewById(R.id.province_text_label);
        cityLabel = (TextView) findViewById(R.id.city_text_label);
        districtListView = (ListView) findViewById(R.id.choose_area_list);
        districtAdapter = new DistrictAdapter(this, districts);
        districtListView.setAdapter(districtAdapter);
        provinceLabel.setText(province.getRegionName());
        cityLabel.setText(city.getRegionName());
        findViewById(R.id.choose_city_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.choose_province_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK with no intent. ChooseCityActivity forwards only non-null data, so it
                // does not close on this result.
                setResult(RESULT_OK);
                finish();
            }
        });
        districtListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                District district = districts.get(position);
                Intent intent = new Intent();
                intent.putExtra("district", district);
                // The city screen overwrites this extra with its own selected city whenever it has
                // one.
                intent.putExtra("city", city);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void loadDistricts() {
        presenter.requestDistrictList(city.getRegionId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result returned to this screen closes it, whatever the request code or result code.
        finish();
    }

    /**
     * The Context is cast to Activity, so passing anything else throws ClassCastException.
     */
    public static void launch(Context activity, Province province, City city) {
        Intent intent = new Intent(activity, ChooseDistrictActivity.class);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        ((Activity) activity).startActivityForResult(intent, REQUEST_DISTRICT);
    }

    /**
     * Refills the list only on status 1 with non-null data. Any other status shows the server's
     * text as a toast.
     */
    private class DistrictListCallback extends VoipUserCallback {
        @Override
        public void requestDistrictListResult(DistrictListResult result) {
            if (result == null) {
                return;
            }
            if (result.getStatus() == 1) {
                List<District> items = result.getData();
                if (items != null) {
                    districts.clear();
                    districts.addAll(items);
                    handler.sendEmptyMessage(MSG_DISTRICT_LIST);
                }
            } else {
                ToastUtil.show(result.getContent());
            }
        }
    }



}
