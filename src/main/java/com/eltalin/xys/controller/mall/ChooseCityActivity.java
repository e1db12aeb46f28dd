/*
 * Second step of the region picker. It takes a province from the extras, loads that province's
 * cities by region id and lists them. Tapping a city remembers it and opens ChooseDistrictActivity
 * for a result. When that screen returns an intent, the chosen city is added and the intent is
 * passed back with RESULT_OK. CityHandler redraws the list on any message. SubmitCallback closes
 * the screen with RESULT_OK when a FocusPresenter request reports status 1.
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
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.CityAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.entry.City;
import com.eltalin.xys.entry.Province;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.AddressModel;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.model.callback.VoipUserCallback;
import com.eltalin.xys.model.entry.CityListResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends BaseActivity {
    private static final int MSG_CITY_LIST = 18;
    /**
     * Request code passed by launch. ChooseProvinceActivity matches it in its onActivityResult.
     */
    public static final int REQUEST_CITY = 19;
    public static final int RESULT_PROVINCE = 1;
    private ListView cityListView;
    private TextView provinceLabel;
    private CityAdapter cityAdapter;
    List<City> cities = new ArrayList<City>();
    private AddressModel cityPresenter = new AddressModel(new CityListCallback());
    /**
     * initViews and loadCities dereference this, so the launching intent must carry a "province"
     * extra.
     */
    Province province;
    City selectedCity;
    FocusPresenter submitter = new FocusPresenter(new SubmitCallback());
    private WeakActivityHandler<ChooseCityActivity> handler =  new CityHandler(this);
    private String title;
    String hainanLabel;
    String haikouLabel;
    String zhanhouLabel;
    /**
     * Read with getInt, which gives 0 when the extra is absent.
     */
    int depth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_citiy);
        title = getResources().getString(R.string.activity_city_choose);
        customCommonActionBar(title);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            province = (Province) bundle.getSerializable("province");
            depth = bundle.getInt("depth");
        }
        initViews();
        loadCities();
    }



    private void initViews() {
        hainanLabel = getResources().getString(R.string.activity_city_hainan);
        haikouLabel = getResources().getString(R.string.activity_city_haikou);
        zhanhouLabel = getResources().getString(R.string.activity_city_zhanhou);
        provinceLabel = (TextView) findViewById(R.id.choose_province_label);
        cityListView = (ListView) findViewById(R.id.choose_city_list);
        provinceLabel.setText(province.getRegionName());
        cityAdapter = new CityAdapter(this, cities);
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept so onActivityResult can add the chosen city to the district result.
                selectedCity = cities.get(position);
                ChooseDistrictActivity.launch(ChooseCityActivity.this, province, selectedCity);
            }
        });
        // Finishes without setResult, so the caller receives RESULT_CANCELED and keeps its
        // province list open.
        findViewById(R.id.choose_province_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static void launch(Activity activity, Province province, int depth) {
        Intent intent = new Intent(activity, ChooseCityActivity.class);
        intent.putExtra("province", province);
        intent.putExtra("depth", depth);
        activity.startActivityForResult(intent, REQUEST_CITY);
    }

    private void loadCities() {
        cityPresenter.requestCityList(province.getRegionId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only a non-null data intent is checked; the result code is not. The district
            // screen's province button returns RESULT_OK with no intent, so this screen stays open
            // in that case.
            case ChooseDistrictActivity.REQUEST_DISTRICT:
                if(data!=null){
                    if (selectedCity != null) {
                        // Overwrites the "city" extra that the district screen already put in.
                        data.putExtra("city", selectedCity);
                    }
                    setResult(RESULT_OK, data);
                    finish();
                }
        }
    }

    /**
     * Status 1 closes with RESULT_OK and no data. Any other status shows the server's text.
     */
    private class SubmitCallback extends ResultCallback {
        @Override
        public void requestStatusResult(StatusResult result) {
            if (result == null) {
                return;
            }
            if(result.getStatus()==1){
                setResult(RESULT_OK);
                finish();
            }else{
                ToastUtil.show(result.getContent());
            }
        }
    }




    /**
     * Replaces the list only when status is 1 and data is non-null. A failed status shows a toast,
     * and a null list is ignored.
     */
    private class CityListCallback extends VoipUserCallback {
        @Override
        public void requestCityListResult(CityListResult result) {
            if (result == null) {
                return;
            }
            if(result.getStatus()==1){
                List<City> items = result.getData();
                if (items != null) {
                    cities.clear();
                    cities.addAll(items);
                    handler.sendEmptyMessage(MSG_CITY_LIST);
                }
            }else{
                ToastUtil.show(result.getContent());
            }

        }
    }

    private static class CityHandler extends WeakActivityHandler<ChooseCityActivity> {
        public CityHandler(ChooseCityActivity activity) {
            super(activity);
        }

        @Override
        protected void handleActivityMessage(ChooseCityActivity activity, Message msg) {
            // Ignores msg.what and always redraws.
            activity.cityAdapter.notifyDataSetChanged();
        }
    }
}
