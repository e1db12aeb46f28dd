/*
 * Collects birthday and place of residence, then on confirm asks for the affective status in
 * MarryInfoDialog before the profile is sent. The date picker writes year, month and day straight
 * into fields, and the residence comes back from ChooseProvinceActivity through onActivityResult.
 * PersonalInfoPresenter.submitInfo sends those fields with the chosen status through
 * UserModel.updateProfile; the reply reaches PersonalInfoResultCallback, which shows the server
 * text on failure or posts message 511 and finishes.
 */
package com.eltalin.momo.controller.login;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.MarryInfoDialog;
import com.eltalin.momo.controller.mall.ChooseProvinceActivity;
import com.eltalin.momo.entry.City;
import com.eltalin.momo.entry.Province;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 注册页面 生日、居住地、感情状态，最后一步
 */
public class RegistPersonalInfo extends BaseActivity implements View.OnClickListener {
    private TextView birthdayText;
    private TextView resideText;
    /**
     * 0 means no birthday yet; confirm refuses to go on while it stays 0.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Province and city are set together from one picker result; only city is checked on confirm.
     */
    private String province;
    private String city;
    /**
     * 上次选中的感情状态，再次打开对话框时标出
     */
    private String affectiveStatus;

    PersonalInfoPresenter personalInfoPresenter = new PersonalInfoPresenter();

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegistPersonalInfo.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_personal_info);
        birthdayText = (TextView) findViewById(R.id.regist_personal_birthday);
        resideText = (TextView) findViewById(R.id.regist_personal_reside);
        birthdayText.setOnClickListener(this);
        resideText.setOnClickListener(this);
        findViewById(R.id.back_regist_personalinfo).setOnClickListener(this);
        findViewById(R.id.regist_personal_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_regist_personalinfo:
                finish();
                break;
            case R.id.regist_personal_birthday:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int y, int m, int d) {
                        year = y;
                        // 月份同 Calendar 从0起存，SettingAgeActivity 即如此读
                        month = m;
                        day = d;
                        // E.g. picking 3 March 1995 stores month 2 and shows "1995-3-3", unpadded.
                        birthdayText.setText(year + "-" + (month + 1) + "-" + day);
                    }
                }, year == 0 ? 1995 : year, month, day == 0 ? 1 : day).show();
                break;
            case R.id.regist_personal_reside:
                // The picked region is read back in onActivityResult.
                ChooseProvinceActivity.start(this, 2);
                break;
            case R.id.regist_personal_confirm:
                if (year == 0 || city == null) {
                    ToastUtil.showToast("请填写生日和居住地");
                    return;
                }
                // 选好感情状态即提交
                MarryInfoDialog dialog = CustomDialogFragment.showDialog(this, MarryInfoDialog.class);
                // The previous status and the stored gender go to the dialog text helper;
                // PersonalInfoConfirmCallback handles the choice.
                dialog.setTextCallback(new OrientationDialogText(this, affectiveStatus,
                        UserConfig.getInstance().getGender()));
                dialog.setActionListener(new PersonalInfoConfirmCallback(this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ChooseProvinceActivity.REQUEST_PROVINCE_RESULT && resultCode == RESULT_OK
                && data != null) {
            Province p = (Province) data.getSerializableExtra("province");
            City c = (City) data.getSerializableExtra("city");
            // Both extras must be present; otherwise the earlier residence and its text stay as
            // they were.
            if (p != null && c != null) {
                province = p.getRegion_name();
                city = c.getRegion_name();
                resideText.setText(province + " " + city);
            }
        }
    }

    /**
     * Inner class so submitInfo can read the activity's birthday and residence fields.
     */
    class PersonalInfoPresenter {
        private UserModel profileService = new UserModel(new PersonalInfoResultCallback());

        void submitInfo(String affectivestatus) {
            // Stored before the request goes out, so the choice is kept whether or not the submit
            // succeeds.
            affectiveStatus = affectivestatus;
            // month is sent 0-based, as stored from the picker.
            profileService.updateProfile(year, month, day, affectivestatus, province, city);
        }
    }

    class PersonalInfoResultCallback extends LoginResultListener {
        @Override
        public void requestRegistOtherInfoSubmitResult(StatusResult result) {
            // A null reply is ignored.
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // 511：完善资料成功
                    Message msg = Message.obtain();
                    msg.what = 511;
                    EventBus.getDefault().post(msg);
                    finish();
                }
            }
        }
    }
}
