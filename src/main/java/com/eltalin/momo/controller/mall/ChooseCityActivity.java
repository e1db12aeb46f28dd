/*
 * Lists the cities of one province and returns the picked province and city. onCreate reads the
 * province and depth from the Intent, and loadCities then requests the cities for the province's
 * region id. CityListCallback replaces the cities list and posts a message so the handler
 * refreshes the adapter. A result goes back either through the status callback of statusPresenter
 * or by forwarding a ChooseDistrictActivity result with selectedCity added. The province extra
 * must be present, because initViews and loadCities both dereference it.
 */
package com.eltalin.momo.controller.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.CityAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.entry.City;
import com.eltalin.momo.entry.Province;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.CityListResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 重新选择城市Activity
 * <ul>
 * <p>
 * <li>点击城市进入重新选择区县，或者显示下级城市选择列表</li>
 * </ul>
 */
public class ChooseCityActivity extends BaseActivity {
    public static final int REQUEST_CITY_RESULT = 1;

    /**
     * Request code used by start; ChooseProvinceActivity matches it in its onActivityResult.
     */
    public static final int REQUEST_CITY = 19;

    private static final int MSG_REFRESH_CITIES = 18;

    private ListView cityListView;

    Province province;

    private TextView provinceLabel;

    /**
     * Taken from the extras, 0 when there are no extras.
     */
    int depth;

    List<City> cities = new ArrayList<City>();

    private CityAdapter cityAdapter;

    /**
     * City list responses arrive in CityListCallback.
     */
    private UserModel cityPresenter = new UserModel(new CityListCallback());

    private static class CityHandler extends WeakHandler<ChooseCityActivity> {

        public CityHandler(ChooseCityActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(ChooseCityActivity activity, Message msg) {
            // Every message refreshes the adapter, whatever its msg.what.
            activity.cityAdapter.notifyDataSetChanged();
        }

    }

    private WeakHandler<ChooseCityActivity> messageHandler = new CityHandler(this);

    private class CityListCallback extends LoginResultListener {

        @Override
        public void requestCityListResult(CityListResult result) {
            // A null result is ignored, a status other than 1 shows the server's text, and null
            // data leaves the previous list in place.
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());

                } else {

                    List<City> citiesList = result.getData();
                    if (citiesList != null) {
                        cities.clear();
                        cities.addAll(citiesList);
                        messageHandler.sendEmptyMessage(MSG_REFRESH_CITIES);
                    }
                }
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_citiy);
        customCommonActionBar("选择城市");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            province = (Province) bundle.getSerializable("province");
            depth = bundle.getInt("depth");
        }

        initViews();
        loadCities();
    }

    private void initViews() {
        provinceLabel = (TextView) findViewById(R.id.choose_province_label);
        cityListView = (ListView) findViewById(R.id.choose_city_list);
        // province is only set from the extras, so a launch without it stops here with a
        // NullPointerException.
        provinceLabel.setText(province.getRegion_name());
        cityAdapter = new CityAdapter(this, cities);
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(new ChooseCityItemClickListener(this));
        findViewById(R.id.choose_province_button).setOnClickListener(
                new ChooseCityBackClickListener(this));
    }

    /**
     * The result comes back to the given activity under REQUEST_CITY.
     */
    public static void start(Activity context, Province province, int depth) {
        Intent intent = new Intent(context, ChooseCityActivity.class);
        intent.putExtra("province", province);
        intent.putExtra("depth", depth);
        context.startActivityForResult(intent, REQUEST_CITY);
    }

    private void loadCities() {
        cityPresenter.loadCities(province.getRegion_id());
    }

    /**
     * City returned by both result paths; onActivityResult adds it only when it is not null, while
     * SetResultCallback puts it as it is.
     */
    City selectedCity;

    /**
     * On status 1 this screen closes with RESULT_OK and the chosen province and city.
     */
    AlbumController statusPresenter = new AlbumController(new SetResultCallback());

    private class SetResultCallback extends UserCenterResultListener {

        @Override
        public void onStatus(StatusResult result) {
            if (null != result) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("province", province).putExtra("city", selectedCity));
                    finish();

                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This matches ChooseDistrictActivity's request code 3. Any district result carrying
            // data closes this screen with RESULT_OK, whatever resultCode was, and the chosen city
            // is added to that Intent.
            case ChooseDistrictActivity.REQUEST_DISTRICT:
                if (data != null) {
                    if (selectedCity != null) {
                        data.putExtra("city", selectedCity);
                    }
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;

            default:
                break;
        }
    }
}
