/*
 * Lists the districts of a chosen city. onCreate reads the province and city from the extras and
 * shows both names in labels, and loadDistricts then requests the districts by the city's region
 * id. DistrictListCallback refills the districts list and posts MSG_REFRESH_DISTRICTS so the
 * handler refreshes the adapter. Both extras must be present, because initViews and loadDistricts
 * dereference them, and any result from a screen started here closes this one.
 */
package com.eltalin.momo.controller.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.DistrictAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.entry.City;
import com.eltalin.momo.entry.District;
import com.eltalin.momo.entry.Province;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.DistrictListResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 区县选择Activity
 */
public class ChooseDistrictActivity extends BaseActivity {

    /**
     * Request code used by start; ChooseCityActivity checks for it in onActivityResult.
     */
    public static final int REQUEST_DISTRICT = 3;

    private static final int MSG_REFRESH_DISTRICTS = 1;

    private ListView districtListView;

    City city;

    Province province;

    private TextView provinceLabel;

    private TextView cityLabel;

    List<District> districts = new ArrayList<District>();

    /**
     * Holds the same districts list that the callback refills in place.
     */
    private DistrictAdapter districtAdapter;

    private UserModel districtPresenter = new UserModel(new DistrictListCallback());

    private static class DistrictHandler extends WeakHandler<ChooseDistrictActivity> {

        public DistrictHandler(ChooseDistrictActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(ChooseDistrictActivity activity, Message msg) {
            // Only MSG_REFRESH_DISTRICTS has an effect; any other code is ignored.
            switch (msg.what) {
                case MSG_REFRESH_DISTRICTS:
                    activity.districtAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }

    }

    private WeakHandler<ChooseDistrictActivity> messageHandler = new DistrictHandler(this);

    private class DistrictListCallback extends LoginResultListener {

        @Override
        public void requestDistrictListResult(DistrictListResult result) {
            // A null result is ignored, a status other than 1 shows the server's text, and null
            // data keeps the current list.
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());

                } else {
                    List<District> districtList = result.getData();
                    if (districtList != null) {
                        districts.clear();
                        districts.addAll(districtList);
                        messageHandler.sendEmptyMessage(MSG_REFRESH_DISTRICTS);
                    }
                }
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_area);
        customCommonActionBar("选择区");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            city = (City) bundle.getSerializable("city");
            province = (Province) bundle.getSerializable("province");
        }

        initViews();
        loadDistricts();
    }

    private void initViews() {
        provinceLabel = (TextView) findViewById(R.id.province_text_label);
        cityLabel = (TextView) findViewById(R.id.city_text_label);
        districtListView = (ListView) findViewById(R.id.choose_area_list);
        districtAdapter = new DistrictAdapter(this, districts);
        districtListView.setAdapter(districtAdapter);

        // Both labels need the extras; without them province or city is null and this throws.
        provinceLabel.setText(province.getRegion_name());
        cityLabel.setText(city.getRegion_name());

        findViewById(R.id.choose_city_button).setOnClickListener(new ChooseDistrictBackClickListener(this));
        findViewById(R.id.choose_province_button).setOnClickListener(
                new ChooseDistrictConfirmClickListener(this));
        districtListView.setOnItemClickListener(new ChooseDistrictItemClickListener(this));
    }

    private void loadDistricts() {
        // The district request is keyed by the city's region id, not by the province.
        districtPresenter.loadDistricts(city.getRegion_id());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning result closes this screen, whatever the request or result code, and no
        // result of its own is set here.
        finish();
    }

    /**
     * The context is cast to Activity for startActivityForResult, so it must be one.
     */
    public static void start(Context context, Province province,
                             City city) {
        Intent intent = new Intent(context, ChooseDistrictActivity.class);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        ((Activity) context).startActivityForResult(intent, REQUEST_DISTRICT);
    }

}
