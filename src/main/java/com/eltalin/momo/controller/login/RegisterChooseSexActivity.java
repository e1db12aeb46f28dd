/*
 * Registration step where the user picks a sex, confirms it in a dialog and sends it to the server
 * before moving on to RegistUserHonor. Tapping an image marks it selected, records 1 or 2 in
 * selectedSex and opens a ConfirmDialog. The dialog's texts come from SexDialogText, and its
 * confirm button calls updateGender through SexConfirmCallback. On a status-1 result,
 * SexResultCallback stores the value in UserConfig, and launch checks that value to skip this
 * screen later.
 */
package com.eltalin.momo.controller.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

/**
 * 注册页面 选性别
 */
public class RegisterChooseSexActivity extends BaseActivity implements View.OnClickListener {
    private TextView backButton;
    /**
     * -1 until a tap, then 1 for the man image and 2 for the woman image. Package-visible so
     * SexConfirmCallback can read it at confirm time.
     */
    int selectedSex = -1;
    private ImageView manImage;
    private ImageView womanImage;

    /**
     * Results of updateGender arrive in SexResultCallback.
     */
    UserModel profileService = new UserModel(new SexResultCallback());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_choose);
        initViews();
    }

    private void initViews() {
        backButton = (TextView) findViewById(R.id.back_registerchoosesex);
        manImage = (ImageView) findViewById(R.id.choose_man);
        womanImage = (ImageView) findViewById(R.id.choose_woman);
        backButton.setOnClickListener(this);
        manImage.setOnClickListener(this);
        womanImage.setOnClickListener(this);
    }


    public static void launch(Context context) {
        String gender = UserConfig.getInstance().getGender();
        // getGender must not return null here, since it is trimmed directly. A stored " 2 " trims
        // to "2", counts as chosen and skips to RegistUserHonor; any other value opens this
        // screen.
        if ("1".equals(gender.trim()) || "2".equals(gender.trim())) {
            RegistUserHonor.start(context);
        } else {
            context.startActivity(new Intent(context, RegisterChooseSexActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_registerchoosesex:
                finish();
                break;
            case R.id.choose_man:
                // Both selection flags change together, so only one image shows as selected; each
                // tap reopens the confirm dialog.
                manImage.setSelected(true);
                womanImage.setSelected(false);
                selectedSex = 1;
                showConfirmDialog();
                break;
            case R.id.choose_woman:
                womanImage.setSelected(true);
                manImage.setSelected(false);
                selectedSex = 2;
                showConfirmDialog();
                break;

        }
    }

    private void showConfirmDialog() {
        ConfirmDialog dialog = CustomDialogFragment.showDialog(this, ConfirmDialog.class);
        dialog.setTextCallback(new SexDialogText(this));
        dialog.setActionListener(new SexConfirmCallback(this));
    }

    class SexResultCallback extends LoginResultListener {
        @Override
        public void requestUserGenderResult(StatusResult result) {
            // A null result is ignored; any status other than 1 only shows a toast, and the user
            // stays on this screen.
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // After a woman choice this stores "2", a value launch recognises.
                    UserConfig.getInstance().setGender(String.valueOf(selectedSex));
                    SystemConfig.getInstance().setNotifyCompleteInfo(false);
                    RegistUserHonor.start(RegisterChooseSexActivity.this);
                    finish();
                }
            }
        }
    }


}
