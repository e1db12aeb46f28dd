/*
 * Shows the user's shipping addresses in a list and hands a chosen one back to the screen that
 * started it. onStart asks UserModel for the addresses each time the screen becomes visible.
 * AddressResultListener replaces the list, marks the default address as selected in the adapter
 * and posts MSG_REFRESH_LIST, and the handler then refreshes the adapter. A successful address-set
 * response posts message 3, and the handler packs the address fields into a result Intent and
 * finishes. Those fields are filled by applyAddress and saveRegion, so they must hold the wanted
 * address before message 3 is handled; a region picked in the province screens is passed on to
 * AddressReceiveEditActivity.
 */
package com.eltalin.momo.controller.mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.AddressQueryAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.xys.controller.mall.AddressReceiveEditActivity;
import com.eltalin.momo.entry.City;
import com.eltalin.momo.entry.District;
import com.eltalin.momo.entry.Province;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.AddressQueryResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址及地址管理Activity
 * <ul>
 * <p>
 * <li>网络请求地址列表；</li>
 * <li>进行地址设置；</li>
 * </ul>
 */
public class ChooseAddressActivity extends BaseActivity {

    /**
     * Message code that tells the handler to refresh the adapter after the address list has been
     * replaced.
     */
    public static final int MSG_REFRESH_LIST = 1;

    public static final int REQUEST_ADD_ADDRESS = 2;

    /**
     * Request code used by start, so the caller receives this screen's result under 3.
     */
    public static final int REQUEST_SELECT_ADDRESS = 3;

    public static final int REQUEST_EDIT_ADDRESS = 4;

    private ListView addressListView;

    /**
     * Backing list shared with addressAdapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    List<AddressQueryResult.AddressQuery> addressQueries = new ArrayList<AddressQueryResult.AddressQuery>();

    private AddressQueryAdapter addressAdapter;

    /**
     * Responses to queryAddresses and to the address-set request both arrive in
     * AddressResultListener.
     */
    UserModel queryPresenter = new UserModel(new AddressResultListener());

    WeakHandler<ChooseAddressActivity> messageHandler = new AddressHandler(
            this);

    private static class AddressHandler extends
            WeakHandler<ChooseAddressActivity> {

        public AddressHandler(ChooseAddressActivity addressActivity) {
            super(addressActivity);
        }

        @Override
        protected void onMessage(ChooseAddressActivity activity, Message msg) {
            // Only MSG_REFRESH_LIST and 3 have an effect; any other code is ignored.
            switch (msg.what) {
                case MSG_REFRESH_LIST:
                    activity.addressAdapter.notifyDataSetChanged();
                    break;

                case 3: {
                    // address set successfully: return the chosen address to the caller
                    Intent intent = new Intent();
                    // Sends whatever applyAddress last stored; fields it never filled go out as
                    // null or 0.
                    activity.putAddressExtras(intent);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    break;
                }

                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        customCommonActionBar("收货地址");
        // Address id from the caller, 0 when the extra is absent; it becomes the adapter's first
        // selected id, before any list has loaded.
        addressId = getIntent().getIntExtra("addressId", 0);
        initViews();
    }

    private void initViews() {
        @SuppressLint("InflateParams")
        View head_view = getLayoutInflater().inflate(
                R.layout.head_of_list_address, null);
        addressListView = (ListView) findViewById(R.id.address_list);
        // The header takes list position 0, so item positions passed to the click listener are one
        // higher than indexes in addressQueries.
        addressListView.addHeaderView(head_view);
        addressAdapter = new AddressQueryAdapter(this, addressQueries,
                addressId);
        addressListView.setAdapter(addressAdapter);

        addressListView.setOnItemClickListener(new ChooseAddressItemClickListener(
                this));

        findViewById(R.id.address_manage_button).setOnClickListener(
                new ChooseAddressAddClickListener(this)
        );
        findViewById(R.id.add_address_button).setOnClickListener(
                new ChooseAddressRegionClickListener(this)
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate fetches the list again each time the screen returns
        // to the foreground, e.g. after the edit screen closes.
        loadAddresses();
    }

    private void loadAddresses() {
        queryPresenter.queryAddresses();
    }

    private class AddressResultListener extends LoginResultListener {

        @Override
        public void requestAddressQueryResult(AddressQueryResult result) {
            super.requestAddressQueryResult(result);
            // A null result is ignored, a status other than 1 shows the server's text, and status
            // 1 with null data leaves the current list unchanged.
            if (null != result) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    if (result.getData() == null) {
                        return;
                    }
                    addressQueries.clear();
                    addressQueries.addAll(result.getData());
                    // The first entry with getDefault1() == 1 replaces the selected id; e.g.
                    // entries [id 5 default 0, id 9 default 1] select 9. With no default entry the
                    // adapter keeps its previous selection.
                    for (int i = 0; i < addressQueries.size(); i++) {
                        AddressQueryResult.AddressQuery query = addressQueries
                                .get(i);
                        if (query.getDefault1() == 1) {
                            addressAdapter.setSelectedId(query.getAddress_id());
                            break;
                        }
                    }
                    // The refresh goes through the handler instead of touching the adapter
                    // directly in the callback.
                    messageHandler.sendEmptyMessage(MSG_REFRESH_LIST);
                }
            }
        }

        @Override
        public void requestAddressSetResult(StatusResult result) {
            super.requestAddressSetResult(result);
            if (null != result) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // Message 3 makes the handler return the stored address fields and close the
                    // screen.
                    messageHandler.sendEmptyMessage(3);
                }
            }
        }
    }

    /**
     * Each level is copied only when non-null, so a missing city or district keeps the name and id
     * stored earlier.
     */
    private void saveRegion(Province p, City c, District d) {
        if (p != null) {
            provinceName = p.getRegion_name();
            provinceId = p.getRegion_id();
        }
        if (c != null) {
            cityName = c.getRegion_name();
            cityId = c.getRegion_id();
        }
        if (d != null) {
            districtName = d.getRegion_name();
            districtId = d.getRegion_id();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // On RESULT_OK with data, the province, city and district from the region screens go
            // to the edit screen; the last argument is true when at least one address is already
            // listed.
            case REQUEST_ADD_ADDRESS:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Province p = (Province) data.getSerializableExtra("province");
                        City c = (City) data.getSerializableExtra("city");
                        District d = (District) data.getSerializableExtra("district");

                        AddressReceiveEditActivity.startWithRegion(ChooseAddressActivity.this, p, c, d, !addressQueries.isEmpty());
                    }
                }
            // There is no break above, so a REQUEST_ADD_ADDRESS result also runs this branch and
            // reloads the list when resultCode is RESULT_OK.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    loadAddresses();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 启动
     *
     * @param context   上下文
     * @param addressId 地址Id
     */
    public static void start(Context context, int addressId) {
        // The context is cast to Activity for startActivityForResult, so it must be one.
        Intent intent = new Intent(context, ChooseAddressActivity.class);
        intent.putExtra("addressId", addressId);
        ((Activity) context).startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
    }

    /**
     * Copies the recipient, street address, phone, id and region of one list entry into the fields
     * that putAddressExtras returns.
     */
    void applyAddress(AddressQueryResult.AddressQuery address) {
        consignee = address.getConsignee();
        this.address = address.getAddress();
        tel = address.getTel();
        addressId = address.getAddress_id();
        Province province = address.getProvince();
        City city = address.getCity();
        District district = address.getDistrict();
        saveRegion(province, city, district);

    }
    private int addressId;

    private String consignee;

    private String address;

    private String tel;

    private String provinceName;

    private int provinceId;

    private String cityName;

    private int cityId;

    private String districtName;

    private int districtId;

    /**
     * These keys are what the caller reads from the result; addressId holds the id from
     * applyAddress, or the launch id if applyAddress never ran.
     */
    private void putAddressExtras(Intent intent) {
        intent.putExtra("address", address);
        intent.putExtra("recipient", consignee);
        intent.putExtra("tel", tel);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("districtId", districtId);
        intent.putExtra("provinceName", provinceName);
        intent.putExtra("cityName", cityName);
        intent.putExtra("districtName", districtName);
        intent.putExtra("addressId", addressId);
    }

}
