/*
 * Edits an existing delivery address passed in by the caller, or shows an empty form when started
 * without one. onCreate reads the Intent extras into fields before building the views, then copies
 * the fields onto the views. The type extra decides what the two buttons do. For "manage", cancel
 * deletes and confirm updates the address on the server, and success is reported through handler
 * messages that finish with RESULT_OK; for any other type, cancel just closes and confirm hands
 * the edited values back through returnResult. Region choosers work as on the add screen, writing
 * into the shared province, city and district fields.
 */
package com.eltalin.momo.controller.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.entry.City;
import com.eltalin.momo.entry.District;
import com.eltalin.momo.entry.Province;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.AddressDelResult;
import com.eltalin.momo.model.entry.AddressQueryResult;
import com.eltalin.momo.model.entry.AddressUpdateResult;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressEditActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener{
    private String address;
    private String consignee;
    private String tel;
    private String provinceName;
    private String cityName;
    private String districtName;
    private boolean phoneValid;
    private TextView provinceView;
    private TextView cityView;
    private TextView districtView;
    private EditText recipientView;
    private EditText telView;
    private EditText addressView;
    private TextView cancelView;
    private TextView confirmView;
    private int provinceId;
    private int cityId;
    private int districtId;
    /**
     * Server id of the edited address, used by both delete and update; 0 when started without
     * addressData.
     */
    private int addressId;
    /**
     * Copied from the address's default1 value and sent back on delete, so the list screen can
     * tell whether the default address was removed.
     */
    private int defaultFlag;
    /**
     * "manage" switches the buttons to server delete and update; null or any other value keeps the
     * local close and return behaviour.
     */
    private String type;

    /**
     * handler codes posted after a delete or update reports status 1.
     */
    private static final int MSG_DELETE=1;
    private static final int MSG_UPDATE=2;

    private UserModel addressApi=new UserModel(new EditAddressApiCallback());
    private WeakHandler<AddressEditActivity> handler=new EditAddressHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        customCommonActionBar("编辑地址");
        // Must run before initViews so that type is known when the cancel label is set. The views
        // are still null at this point, so bindRegion fills only fields and fillViews copies them
        // onto the views afterwards.
        readArguments();
        initViews();
        fillViews();
    }

    private void readArguments() {
        // Without extras, every field keeps its default and the form starts empty.
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            AddressQueryResult.AddressQuery address= (AddressQueryResult.AddressQuery) bundle.getSerializable("addressData");
            bindAddress(address);
            type = bundle.getString("type");
        }
    }

    /**
     * A null address leaves all fields untouched.
     */
    private void bindAddress(AddressQueryResult.AddressQuery address) {
        if (address!=null){
            this.address=address.getAddress();
            addressId=address.getAddress_id();
            consignee=address.getConsignee();
            tel=address.getTel();
            defaultFlag=address.getDefault1();
            bindRegion(address.getProvince(),address.getCity(),address.getDistrict());
        }
    }

    private void initViews() {
        provinceView= (TextView) findViewById(R.id.edit_province);
        cityView= (TextView) findViewById(R.id.edit_city);
        districtView= (TextView) findViewById(R.id.edit_district);
        provinceView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        districtView.setOnClickListener(this);
        recipientView= (EditText) findViewById(R.id.edit_recipients);
        telView= (EditText) findViewById(R.id.edit_recipients_phone);
        addressView= (EditText) findViewById(R.id.edit_address_detail);
        cancelView= (TextView) findViewById(R.id.edit_address_cancel);
        confirmView= (TextView) findViewById(R.id.edit_address_confirm);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        telView.setOnFocusChangeListener(this);
        // In manage mode the cancel button is relabelled, and onClick treats it as delete.
        if (!TextUtils.isEmpty(type)&& type.equals("manage")) {
            cancelView.setText("删除");
        }
    }

    private void fillViews() {
        // Uses a non-empty tel as the sign that an address was bound; otherwise no field is
        // written to the views.
        if(!TextUtils.isEmpty(tel)) {
            recipientView.setText(consignee);
            addressView.setText(address);
            telView.setText(tel);
            provinceView.setText(provinceName);
            cityView.setText(cityName);
            districtView.setText(districtName);
        }
    }

    /**
     * Resets phoneValid, then checks empty, length and pattern in that order, showing a toast only
     * for the first failure.
     */
    private void validatePhone(String phone) {
        phoneValid = false;
        if(TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("未输入手机号码");
        }else if(phone.length()<11) {
            ToastUtil.showToast("输入手机号位数不够");
        } else if (!isValidPhone(phone)) {
            ToastUtil.showToast("输入手机号非正确格式");
        } else {
            phoneValid = true;
        }
    }

    /**
     * Accepts eleven characters: 13 or 18 plus any digit, 15 plus a digit other than 4, or 176 to
     * 178, then eight digits. For example, "18612345678" passes, while "1861234567" is stopped
     * earlier by the length check.
     */
    private boolean isValidPhone(String phone) {
        Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\" + "D])|(17[6-8])|(18[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * Copies the text fields into state and returns false, with a toast, at the first empty one,
     * checked in the order detail, name, phone. A true result means the fields hold the values to
     * send or return.
     */
    private boolean validateAndSave() {
        address=addressView.getText().toString();
        consignee=recipientView.getText().toString();
        tel=telView.getText().toString();
        if(TextUtils.isEmpty(address)){
            ToastUtil.showToast("未填收货详细地址");
            return false;
        }else if(TextUtils.isEmpty(consignee)){
            ToastUtil.showToast("未填收件人姓名");
            return false;
        }else if(TextUtils.isEmpty(tel)){
            ToastUtil.showToast("未填手机号");
            return false;
        }else if(!TextUtils.isEmpty(provinceName)&&TextUtils.isEmpty(cityName)){
        }
        return true;
    }

    /**
     * Uses the same keys as the add screen's result, with consignee stored under "recipient", so a
     * caller can read either screen's result the same way.
     */
    private void returnResult() {
        Intent intent=new Intent();
        intent.putExtra("address",address);
        intent.putExtra("recipient",consignee);
        intent.putExtra("tel", tel);
        intent.putExtra("provinceId",provinceId);
        intent.putExtra("cityId",cityId);
        intent.putExtra("districtId",districtId);
        intent.putExtra("provinceName",provinceName);
        intent.putExtra("cityName",cityName);
        intent.putExtra("districtName",districtName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * context must be an Activity or the cast throws ClassCastException. The result comes back
     * under request code 3.
     */
    public static void start(Context context){
        Intent intent=new Intent(context,AddressEditActivity.class);
        ((Activity)context).startActivityForResult(intent, AddressAddActivity.REQUEST_CODE_ADD);
    }

    /**
     * The address is stored as the addressData extra that readArguments reads. The result comes
     * back under REQUEST_CODE_EDIT, the code AddressListActivity checks for.
     */
    public static void startWithAddress(Context context,AddressQueryResult.AddressQuery address, String type){
        Intent intent=new Intent(context,AddressEditActivity.class);
        intent.putExtra("addressData",address);
        intent.putExtra("type",type);
        ((Activity)context).startActivityForResult(intent, AddressListActivity.REQUEST_CODE_EDIT);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            validatePhone(telView.getText().toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_province:
                ChooseProvinceActivity.start(this, AddressAddActivity.REQUEST_CODE_ADD);
                break;
            case R.id.edit_city:
                if (TextUtils.isEmpty(provinceName)) {
                    ToastUtil.showToast("先选择省份");
                } else {
                    ChooseCityActivity.start(this, new Province(provinceId, provinceName), AddressAddActivity.REQUEST_CODE_ADD);
                }
                break;
            case R.id.edit_district:
                if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
                    ToastUtil.showToast("先选择省份和地级市");
                } else {
                    ChooseDistrictActivity.start(AddressEditActivity.this, new Province(provinceId, provinceName), new City(cityId, cityName));
                }
                break;
            case R.id.edit_address_cancel:
                if (!TextUtils.isEmpty(type)&& type.equals("manage")) {
                    // The screen stays open until requestAddressDelResult reports status 1.
                    addressApi.deleteAddress(addressId);
                } else {
                    finish();
                }
                break;
            case R.id.edit_address_confirm:
                // Forces the phone check because the phone field may still have focus.
                onFocusChange(telView, false);
                if (phoneValid) {
                    // validateAndSave has already shown a toast for the missing field.
                    if (!validateAndSave()) {
                        break;
                    }
                    if (!TextUtils.isEmpty(type)&& type.equals("manage")) {
                        // Success arrives in requestAddressUpdateResult, which finishes the screen
                        // through MSG_UPDATE.
                        addressApi.updateAddress(addressId, consignee, provinceId, cityId,  districtId, address, tel);
                    } else {
                        returnResult();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
            case 3:
            case 19:
                if (resultCode == RESULT_OK&&data!=null) {
                    applyRegion(data);
                }
                break;
        }
    }

    /**
     * Only the parts present in the Intent replace the current ones, so the bound address's city
     * and district stay until replaced.
     */
    private void applyRegion(Intent data) {
        Province province = (Province) data.getSerializableExtra("province");
        City city = (City) data.getSerializableExtra("city");
        District district = (District) data.getSerializableExtra("district");
        if (province != null) {
            provinceName = province.getRegion_name();
            provinceId = province.getRegion_id();
            if (provinceView != null) {
                provinceView.setText(provinceName);
            }
        }
        if (city != null) {
            cityName = city.getRegion_name();
            cityId = city.getRegion_id();
            if (cityView != null) {
                cityView.setText(cityName);
            }
        }
        if (district != null) {
            districtName = district.getRegion_name();
            districtId=district.getRegion_id();
            if (districtView != null) {
                districtView.setText(districtName);
            }
        }
    }

    /**
     * Same steps as applyRegion, but fed from the bound address. During readArguments the views
     * are null, so only the fields change.
     */
    private void bindRegion(Province province,City city,District district){
        if (province != null) {
            provinceName = province.getRegion_name();
            provinceId = province.getRegion_id();
            if (provinceView != null) {
                provinceView.setText(provinceName);
            }
        }
        if (city != null) {
            cityName = city.getRegion_name();
            cityId = city.getRegion_id();
            if (cityView != null) {
                cityView.setText(cityName);
            }
        }
        if (district != null) {
            districtName = district.getRegion_name();
            districtId=district.getRegion_id();
            if (districtView != null) {
                districtView.setText(districtName);
            }
        }
    }

    private static class EditAddressHandler extends WeakHandler<AddressEditActivity>{
        public EditAddressHandler(AddressEditActivity host) {
            super(host);
        }

        /**
         * Delete returns isDeleted and default1 so the list can reassign the default; update
         * returns RESULT_OK with no data.
         */
        @Override
        protected void onMessage(AddressEditActivity host, Message msg) {
            switch (msg.what){
                case MSG_DELETE:
                    Intent intent=new Intent();
                    intent.putExtra("isDeleted",true);
                    intent.putExtra("default1",host.defaultFlag);
                    host.setResult(RESULT_OK,intent);
                    host.finish();
                    break;
                case MSG_UPDATE:
                    host.setResult(RESULT_OK);
                    host.finish();
                    break;
            }
        }
    }

    /**
     * Only status 1 posts a message. A null or failed result is ignored without a toast and leaves
     * the screen open.
     */
    private class EditAddressApiCallback extends LoginResultListener{

        @Override
        public void requestAddressDelResult(AddressDelResult addressDelResult) {
            super.requestAddressDelResult(addressDelResult);
            if (addressDelResult!=null && addressDelResult.getStatus()==1){
                handler.sendEmptyMessage(MSG_DELETE);
            }
        }

        @Override
        public void requestAddressUpdateResult(AddressUpdateResult addressUpdateResult) {
            super.requestAddressUpdateResult(addressUpdateResult);
            if (addressUpdateResult!=null && addressUpdateResult.getStatus()==1){
                handler.sendEmptyMessage(MSG_UPDATE);
            }
        }
    }
}
