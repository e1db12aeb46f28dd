/*
 * Form for adding or editing a receiving address: region (province, city, district), street
 * detail, receiver name and phone. It is opened blank by start, with a pre-picked region by
 * startWithRegion, or filled from an existing address by startEdit, which sets isUpdate; onCreate
 * copies those extras into fields and initView shows them. Submitting checks the phone first, then
 * the text fields and region, and then updates on the server, adds on the server, or, for an
 * unregistered user, returns the address locally. Server replies arrive in AddressEditCallback and
 * become handler messages, so an add can chain into setting the default, re-querying the list and
 * returning the default address to the caller.
 */
package com.eltalin.xys.controller.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.momo.controller.mall.ChooseProvinceActivity;
import com.eltalin.momo.controller.mall.ChooseCityActivity;
import com.eltalin.momo.controller.mall.ChooseDistrictActivity;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.entry.City;
import com.eltalin.momo.entry.District;
import com.eltalin.momo.entry.Province;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.AddressAddResult;
import com.eltalin.momo.model.entry.AddressAddResult.AddressInfo;
import com.eltalin.momo.model.entry.AddressQueryResult;
import com.eltalin.momo.model.entry.AddressQueryResult.AddressQuery;
import com.eltalin.momo.model.entry.AddressUpdateResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加收货地址页面，提供需要的区域的信息和收件人的信息.
 * <p/>
 * 通过三种方式进行启动.
 */
public class AddressReceiveEditActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener{

    /**
     * onActivityResult routes codes 2 and 3, together with 19, to applyRegion.
     */
    private static final int REQUEST_PICK_PROVINCE = 2;
    private static final int REQUEST_PICK_CITY = 3;
    private static final int REQUEST_PICK_DISTRICT = 4;
    private static final int REQUEST_EDIT = 5;
    private static final int REQUEST_UPDATE = 6;
    /**
     * Every start method uses this code, so callers see one request code for add and edit alike.
     */
    public static final int REQUEST_ADD = 1;
    private String provinceFirstTip, regionFirstTip, detailEmptyTip, receiverEmptyTip, phoneEmptyTip, phoneUninputTip, phoneShortTip, phoneFormatTip;
    private EditText receiverEdit, phoneEdit;
    private TextView provinceText, cityText, districtText;
    private EditText detailEdit;
    private String provinceName, cityName, districtName;
    private int provinceId, cityId, districtId;
    private int addressId;
    private String address;
    private String consignee;
    private String telphone;
    /**
     * Written only by validatePhone and false at first, so submit runs only after a passing check
     * in the action click.
     */
    private boolean phoneValid;
    /**
     * Passed in by startWithRegion; when false, a successful add goes on to make the new address
     * the default. The other start methods leave it false.
     */
    private boolean hasDefaultAddress;
    /**
     * Filled by findDefault from the query that follows setting a default, and handed back to the
     * caller in the final result.
     */
    private AddressQuery defaultAddress;
    private boolean isUpdate = false;
    private UserModel model = new UserModel(new AddressEditCallback());
    private WeakHandler<AddressReceiveEditActivity> handler = new EditResultHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_receive_edit);

        // getExtras is null when start opens a blank form, so every field keeps its default: names
        // null, ids 0, isUpdate false.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            Province nProvince = (Province) args.getSerializable("province");
            City nCity = (City) args.getSerializable("city");
            District nDistrict = (District) args.getSerializable("district");
            if (nProvince != null) {
                provinceName = nProvince.getRegion_name();
                provinceId = nProvince.getRegion_id();
            }
            if (nCity != null) {
                cityName = nCity.getRegion_name();
                cityId  = nCity.getRegion_id();
            }
            if (nDistrict != null) {
                districtName = nDistrict.getRegion_name();
                districtId = nDistrict.getRegion_id();
            }
            // startWithRegion supplies none of these keys, so there addressId reads 0, the texts
            // null and isUpdate false; startEdit supplies all but hasDefaultAddress.
            hasDefaultAddress = args.getBoolean("hasDefaultAddress");
            addressId = args.getInt("addressId");
            address = args.getString("address");
            telphone = args.getString("telphoneNum");
            consignee = args.getString("consignee");
            isUpdate = args.getBoolean("isUpdate");
        }

		initView();
        loadData();
    }

    private void initView() {
        provinceFirstTip = getResources().getString(R.string.activity_address_choose_province_first);
        regionFirstTip = getResources().getString(R.string.activity_address_choose_pc_first);
        detailEmptyTip = getResources().getString(R.string.activity_address_unfill_detail);
        receiverEmptyTip = getResources().getString(R.string.activity_address_unfill_receiver);
        phoneEmptyTip = getResources().getString(R.string.activity_address_unfill_phoneNum);
        phoneUninputTip = getResources().getString(R.string.activity_address_uninput_phoneNum);
        phoneShortTip = getResources().getString(R.string.activity_address_phoneNum_not_enough);
        phoneFormatTip = getResources().getString(R.string.activity_address_phoneNum_wrong_format);
        findViewById(R.id.actionbar_common_back).setOnClickListener(this);
        findViewById(R.id.actionbar_common_action).setOnClickListener(this);

        receiverEdit = (EditText) findViewById(R.id.address_receiver_name);
        phoneEdit = (EditText) findViewById(R.id.address_phonenum);

        provinceText = (TextView) findViewById(R.id.address_region_province);
        cityText = (TextView) findViewById(R.id.address_region_city);
        districtText = (TextView) findViewById(R.id.address_region_district);
        detailEdit = (EditText) findViewById(R.id.address_designated_name);

        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        districtText.setOnClickListener(this);

        // Only non-empty values are written, so blank fields keep the layout's initial text.
        if (!TextUtils.isEmpty(provinceName)) {
            provinceText.setText(provinceName);
        }

        if (!TextUtils.isEmpty(cityName)) {
            cityText.setText(cityName);
        }

        if (!TextUtils.isEmpty(districtName)) {
            districtText.setText(districtName);
        }
        if (!TextUtils.isEmpty(address)) {
            detailEdit.setText(address);
        }
        if (!TextUtils.isEmpty(consignee)) {
            receiverEdit.setText(consignee);
        }
        if (!TextUtils.isEmpty(telphone)) {
            phoneEdit.setText(telphone);
        }
    }



    private void loadData() {
    }
    
    /**
     * Opens the form with a region already chosen; hasDefaultAddress decides whether the new
     * address is later made the default.
     */
    public static void startWithRegion(Activity context, Province province, City city, District district, boolean hasDefaultAddress) {
        Intent intent = new Intent(context, AddressReceiveEditActivity.class);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("district", district);
        intent.putExtra("hasDefaultAddress", hasDefaultAddress);
        context.startActivityForResult(intent, REQUEST_ADD);
    }

    /**
     * Region parts are put only when present, so a missing district arrives as null and leaves
     * districtName empty; isUpdate true sends the save to updateAddress.
     */
    public static void startEdit(Activity context, AddressQuery address) {
        Intent intent = new Intent(context, AddressReceiveEditActivity.class);
        Province nProvince = address.getProvince();
        if (nProvince != null) {
            intent.putExtra("province", nProvince);

        }
        City nCity = address.getCity();
        if (nCity != null) {
            intent.putExtra("city", nCity);

        }
        District nDiscrit = address.getDistrict();
        if (nDiscrit != null) {
            intent.putExtra("district", nDiscrit);
        }
        intent.putExtra("addressId", address.getAddressId());
        intent.putExtra("consignee", address.getConsignee());
        intent.putExtra("address", address.getAddress());
        intent.putExtra("telphoneNum", address.getTel());
        intent.putExtra("isUpdate", true);
        context.startActivityForResult(intent, REQUEST_ADD);
    }

    public static void start(Activity context) {
        context.startActivityForResult(new Intent(context, AddressReceiveEditActivity.class), REQUEST_ADD);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_PROVINCE:
    	    case REQUEST_PICK_CITY:
            case 19:
    		    if (resultCode == RESULT_OK && data != null) {
                    applyRegion(data);
                }
    		    break;
    	    default:
    		    break;
        }
    }

    /**
     * Each part overwrites only when present: a result holding just a province and city leaves any
     * earlier district name and id in place.
     */
    private void applyRegion(Intent data) {
        Province province = (Province) data.getSerializableExtra("province");
        City city = (City) data.getSerializableExtra("city");
        District district = (District) data.getSerializableExtra("district");
        if (province != null) {
            provinceName = province.getRegion_name();
            provinceId = province.getRegion_id();
            provinceText.setText(provinceName);
        }
        if (city != null) {
            cityName = city.getRegion_name();
            cityId = city.getRegion_id();
            cityText.setText(cityName);
        }
        if (district != null) {
            districtName = district.getRegion_name();
            districtId = district.getRegion_id();
            districtText.setText(districtName);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_common_back:
                finish();
                break;

            case R.id.actionbar_common_action:
                // Calling the focus handler with hasFocus false forces a phone check even if the
                // field never lost focus, and the outcome in phoneValid gates submit.
                onFocusChange(phoneEdit, false);
                if (phoneValid) {
                    submit();
                }
                break;

            case R.id.address_region_province:
                // The picker is started with code 3, which onActivityResult passes to applyRegion.
                ChooseProvinceActivity.start(this, REQUEST_PICK_CITY);
                break;
            case R.id.address_region_city:
                // City needs a province first and district needs both; otherwise a toast explains
                // and no picker opens.
                if (!TextUtils.isEmpty(provinceName)) {
                    ChooseCityActivity.start(this, new Province(provinceId, provinceName), REQUEST_PICK_CITY);
                } else {
                    ToastUtil.showToast(provinceFirstTip);
                    return;
                }
                    break;
            case R.id.address_region_district:
                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
                    ChooseDistrictActivity.start(this, new Province(provinceId, provinceName), new City(cityId, cityName));
                } else {
                    ToastUtil.showToast(regionFirstTip);
                    return;
                }
                break;
    	    
        }
    }

    private void submit() {
        // Current text replaces any values taken from the extras.
        telphone = phoneEdit.getText().toString();
        consignee = receiverEdit.getText().toString();
        address = detailEdit.getText().toString();

        // Checks run in this order and stop at the first failure: detail, receiver, phone, then
        // region, where a missing province or city returns without any toast. District is not
        // required, so districtId can still be 0.
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast(detailEmptyTip);
            return;
        }
        if (TextUtils.isEmpty(consignee)) {
            ToastUtil.showToast(receiverEmptyTip);
            return;
        }
        if (TextUtils.isEmpty(telphone)) {
            ToastUtil.showToast(phoneEmptyTip);
            return;
        }
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
            return;
        }


        if (!isUpdate) {
            // An unregistered user gets no server call: the form is packed into an AddressQuery
            // under "addressQuery" and returned with RESULT_OK.
            if (UserConfig.getInstance().isRegistered()) {
                model.addAddress(consignee, provinceId, cityId, districtId, address, telphone);
            } else {
                Intent intent = new Intent();
                AddressQuery query = new AddressQuery(-1, consignee, new Province(provinceId, provinceName), new City(cityId, cityName), new District(districtName, districtId), address, 0, telphone);
                intent.putExtra("addressQuery", query);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            // Edits reuse addressId from the extras; the reply arrives in
            // requestAddressUpdateResult and ends the page through message 5.
            model.updateAddress(addressId, consignee, provinceId, cityId, districtId, address, telphone);
        }

    }

    /**
     * If several entries have getDefault1() of 1 the last one wins; if none does, defaultAddress
     * stays null and message 6 returns it as null.
     */
    private void findDefault(List<AddressQuery> addresses) {
            for (AddressQuery address : addresses) {
                if (address.getDefault1() == 1) {
                    defaultAddress = address;
                 }
            }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing; only losing focus, or the forced call from the action
        // button, validates.
        if (!hasFocus) {
            validatePhone(phoneEdit.getText().toString());
        }
    }

    private void validatePhone(String phone) {
        // Reset first so a failing check blocks submit even after an earlier pass.
        phoneValid = false;
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(phoneUninputTip);
        } else if (phone.length() < 11) {
            ToastUtil.showToast(phoneShortTip);
        } else if (!matchPhone(phone)) {
            ToastUtil.showToast(phoneFormatTip);
        } else {
            phoneValid = true;
        }

    }

    private boolean matchPhone(String phoneNum) {
        // Eleven digits: a 13x prefix, 15x except 154, 176 to 178, or 18x, then 8 more digits.
        // Example: 13812345678 matches, 15412345678 and 17912345678 do not, and 138123456789
        // passes the length check but fails here.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(17[6-8])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(phoneNum);
        return m.matches();
    }



    private class AddressEditCallback extends LoginResultListener {

        @Override
        public void requestAddressAddResult(AddressAddResult result) {
            super.requestAddressAddResult(result);
            // Only status 1 counts; otherwise the page stays open with no message. If data is
            // null, addressId keeps its earlier value (0 for a new form) when message 2 runs.
            if (result != null && result.getStatus() == 1) {

                AddressInfo data = result.getData();

                if (data != null) {
                    addressId = data.getAddressId();
                }
                handler.sendEmptyMessage(2);

            }
        }



        @Override
        public void requestAddressSetResult(StatusResult result) {
            super.requestAddressSetResult(result);
            if (result != null && result.getStatus() == 1) {
                // A default was set, so message 4 re-queries the list to find which entry is now
                // the default.
                handler.sendEmptyMessage(4);
            }
        }

        @Override
        public void requestAddressUpdateResult(AddressUpdateResult result) {
            super.requestAddressUpdateResult(result);
            if (result != null && result.getStatus() == 1) {
                handler.sendEmptyMessage(5);
            }
        }

        @Override
        public void requestAddressQueryResult(AddressQueryResult result) {
            super.requestAddressQueryResult(result);
            // findDefault runs only on non-null data, but message 6 is posted either way, so the
            // page still closes.
            if (result != null && result.getStatus() == 1) {
                List<AddressQuery> data = result.getData();
                if (data != null) {
                    findDefault(data);
                }
                handler.sendEmptyMessage(6);
            }
        }
    }
    
    private static class EditResultHandler extends WeakHandler<AddressReceiveEditActivity> {
        
        public EditResultHandler(AddressReceiveEditActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(AddressReceiveEditActivity activity, Message msg) {
            // These what-codes belong to this handler alone and are unrelated to the request codes
            // with the same numbers.
            switch (msg.what) {
                case 2:
                    // Add chain: message 2, then without an existing default setDefaultAddress,
                    // whose reply posts 4, which queries, whose reply posts 6 to return the
                    // default. With an existing default the page closes at once with an empty
                    // result.
                    if (!activity.hasDefaultAddress) { 
                        activity.model.setDefaultAddress(activity.addressId, UserConfig.getInstance().getUserId());
                    } else {
                        activity.setResult(RESULT_OK, new Intent());
                        activity.finish();
                    }

                    break;
                case 4:
                    activity.model.queryAddresses();
                    break;
                case 5:
                    // Update path: the result carries no address data.
                    activity.setResult(RESULT_OK, new Intent());
                    activity.finish();
                    break;
                case 6:
                    Intent intent = new Intent();
                    // The extra is whatever findDefault picked from the latest query, or null if
                    // no entry was marked default.
                    intent.putExtra("addressQuery", activity.defaultAddress);
                    activity.setResult(RESULT_OK, intent);
                    activity.finish();
                    break;
            }
        }
    }

}
