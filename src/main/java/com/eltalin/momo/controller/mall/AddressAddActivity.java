/*
 * Collects a new delivery address. The user picks province, city and district through chooser
 * screens, whose results come back in onActivityResult, then types recipient, phone and street
 * detail and taps confirm. Confirm re-runs the phone check, and submit then checks the text
 * fields. Unregistered users get the address handed straight back to the caller through
 * returnResult. For registered users, addressApi saves it, a successful save chains into
 * setDefaultAddress, and only after that succeeds does returnResult run, with each step passed
 * through handler messages. The address, recipient, tel and region name and id fields are the
 * shared state that returnResult packs into the result Intent.
 */
package com.eltalin.momo.controller.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.entry.City;
import com.eltalin.momo.entry.District;
import com.eltalin.momo.entry.Province;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.AddressAddResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressAddActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private String address;
    private String recipient;
    private String tel;
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * Set only by validatePhone and read by the confirm branch of onClick, so it reflects the last
     * validation run, not necessarily the current text of telView.
     */
    private boolean phoneValid;
    private TextView provinceView;
    private TextView cityView;
    private TextView districtView;
    private EditText recipientView;
    private EditText telView;
    private EditText addressView;
    private TextView confirmView;
    /**
     * The region ids stay 0 until a chooser result supplies them, and they are sent to the server
     * or returned to the caller as they stand.
     */
    private int provinceId;
    private int cityId;
    private int districtId;
    /**
     * Stays -1 until a successful add response carries the server-side id, which setDefaultAddress
     * then sends.
     */
    private int addressId = -1;
    /**
     * MSG_ADDRESS_ADDED and MSG_ADDRESS_SET are codes for handler. REQUEST_CODE_ADD is passed to
     * the province and city choosers and is one of the codes onActivityResult accepts.
     */
    private static final int MSG_ADDRESS_ADDED = 1;
    private static final int MSG_ADDRESS_SET = 2;
    public static final int REQUEST_CODE_ADD = 3;
    /**
     * Built with the inner callback class, so server responses land in AddAddressApiCallback,
     * which writes this activity's fields directly.
     */
    private UserModel addressApi = new UserModel(new AddAddressApiCallback());
    private WeakHandler<AddressAddActivity> handler = new AddAddressHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        customCommonActionBar("新增地址");
        initViews();
    }

    private void initViews() {
        provinceView = (TextView) findViewById(R.id.province);
        cityView = (TextView) findViewById(R.id.city);
        districtView = (TextView) findViewById(R.id.district);
        provinceView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        districtView.setOnClickListener(this);
        recipientView = (EditText) findViewById(R.id.recipients);
        telView = (EditText) findViewById(R.id.recipients_phone);
        addressView = (EditText) findViewById(R.id.address_detail);
        confirmView = (TextView) findViewById(R.id.address_add_confirm);
        confirmView.setOnClickListener(this);
        // Leaving the phone field runs validatePhone, which shows a toast for a bad number.
        telView.setOnFocusChangeListener(this);
    }

    /**
     * Second server step for registered users: marks the address just created, identified by
     * addressId, as the user's default. The response arrives in requestAddressSetResult.
     */
    private void setDefaultAddress() {
        addressApi.setDefaultAddress(addressId, UserConfig.getInstance().getUserId());
    }

    /**
     * Resets phoneValid first so any failed check leaves it false. Checks run in the order empty,
     * too short, pattern, and only the first failure shows its toast; for example, "1381234" has 7
     * characters and stops at the length check.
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
     * Accepts exactly 11 characters: 13 or 18 plus any digit, 15 plus a digit other than 4, or 176
     * to 178, followed by eight digits. For example, "13812345678" matches, "15412345678" fails
     * because 4 is excluded after 15, and a 12-digit number fails on the $ anchor.
     */
    private boolean isValidPhone(String phone) {
        Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\" + "D])|(17[6-8])|(18[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * Turns callback results into steps on the activity: MSG_ADDRESS_ADDED leads to
     * setDefaultAddress and MSG_ADDRESS_SET leads to returnResult. The screen therefore closes
     * only after both the add and the set-default calls report status 1.
     */
    private static class AddAddressHandler extends WeakHandler<AddressAddActivity> {
        public AddAddressHandler(AddressAddActivity host) {
            super(host);
        }

        @Override
        protected void onMessage(AddressAddActivity host, Message msg) {
            switch (msg.what) {
                case MSG_ADDRESS_ADDED:
                    host.setDefaultAddress();
                    break;
                case MSG_ADDRESS_SET:
                    host.returnResult();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only status 1 counts as success. Other statuses show the server's content text, and a null
     * result is ignored with no message.
     */
    private class AddAddressApiCallback extends LoginResultListener {

        @Override
        public void requestAddressAddResult(AddressAddResult addressAddResult) {
            super.requestAddressAddResult(addressAddResult);
            if (addressAddResult != null) {
                if (addressAddResult.getStatus() == 1) {
                    AddressAddResult.AddressInfo addressInfo = addressAddResult.getData();
                    // A success response without data leaves addressId at -1 and ends the chain
                    // without a message.
                    if (addressInfo!=null){
                        addressId=addressInfo.getAddress_id();
                        handler.sendEmptyMessage(MSG_ADDRESS_ADDED);
                    }
                } else {
                    ToastUtil.showToast(addressAddResult.getContent());
                }
            }
        }

        @Override
        public void requestAddressSetResult(StatusResult statusResult) {
            super.requestAddressSetResult(statusResult);
            if (statusResult != null) {
                if (statusResult.getStatus() == 1) {
                    handler.sendEmptyMessage(MSG_ADDRESS_SET);
                } else {
                    ToastUtil.showToast(statusResult.getContent());
                }
            }
        }
    }

    /**
     * The caller gets the entered address back in its onActivityResult under request code 3.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddressAddActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_ADD);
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
     * Only the parts present in the Intent overwrite state. So after a new province is chosen, the
     * earlier city and district names and ids remain until they are chosen again.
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

    @Override
    public void onClick(View v) {
        // The city chooser needs a chosen province and the district chooser needs both province
        // and city, so each is blocked with a toast until those names are set.
        switch (v.getId()) {
            case R.id.province:
                ChooseProvinceActivity.start(this, REQUEST_CODE_ADD);
                break;
            case R.id.city:
                if (TextUtils.isEmpty(provinceName)) {
                    ToastUtil.showToast("先选择省份");
                } else {
                    ChooseCityActivity.start(this, new Province(provinceId, provinceName), REQUEST_CODE_ADD);
                }
                break;
            case R.id.district:
                if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
                    ToastUtil.showToast("先选择省份和地级市");
                } else {
                    ChooseDistrictActivity.start(AddressAddActivity.this, new Province(provinceId, provinceName), new City(cityId, cityName));
                }
                break;
            case R.id.address_add_confirm:
                // Runs the phone check directly, since the field may still hold focus and its
                // focus listener would not have fired.
                onFocusChange(telView, false);
                if (phoneValid) {
                    submit();
                }
                break;
        }
    }

    /**
     * Reads the three text fields into state before checking them, so returnResult sends what was
     * on screen at confirm time. Checks go in the order detail, recipient, phone, and the first
     * empty field stops the submit with its toast.
     */
    private void submit() {
        address=addressView.getText().toString();
        recipient=recipientView.getText().toString();
        tel=telView.getText().toString();
        if(TextUtils.isEmpty(address)){
            ToastUtil.showToast("未填收货详细地址");
        }else if(TextUtils.isEmpty(recipient)){
            ToastUtil.showToast("未填收件人姓名");
        }else if(TextUtils.isEmpty(tel)){
            ToastUtil.showToast("未填手机号");
        }else if(TextUtils.isEmpty(provinceName)||TextUtils.isEmpty(cityName)){
        }else {
            // Unregistered users get the address handed back instead of saved on the server
            if (!UserConfig.getInstance().isRegistered()){
                returnResult();
            }else{
                // The response arrives in requestAddressAddResult, which continues the chain to
                // setting the default.
                addressApi.addAddress(recipient, provinceId, cityId, districtId,  address, tel);
            }
        }
    }

    /**
     * Keys for the caller are address, recipient, tel, the three ids and the three names. If no
     * district was chosen, districtName is null and districtId is 0.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("address", address);
        intent.putExtra("recipient", recipient);
        intent.putExtra("tel", tel);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("districtId", districtId);
        intent.putExtra("provinceName", provinceName);
        intent.putExtra("cityName", cityName);
        intent.putExtra("districtName", districtName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            validatePhone(telView.getText().toString());
        }
    }
}
