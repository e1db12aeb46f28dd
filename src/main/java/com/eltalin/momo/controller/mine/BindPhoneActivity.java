/*
 * Shows the mobile number bound to the current account. onCreate requests the binding through
 * VoicerModel, and BindPhoneCallback writes the number returned on status 1 straight into the
 * phone text view, or otherwise shows the server's content text as a toast.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.model.VoicerModel;
import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.BindPhoneResult;
import com.eltalin.momo.util.ToastUtil;

public class BindPhoneActivity extends BaseActivity {

    private TextView phoneView;
    /**
     * This field caches the last number received and is set only by a successful result.
     */
    private String mobile;

    private VoicerModel bindPhoneModel = new VoicerModel(new BindPhoneCallback());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind);

        customCommonActionBar("手机绑定");
        initViews();
        loadPhone();
    }

    private void initViews() {
        phoneView = (TextView) findViewById(R.id.phone_num);
    }

    private void loadPhone() {
        bindPhoneModel.requestMobileBinding();
    }

    private class BindPhoneCallback extends VoicerResultListener {

        @Override
        public void requestBindPhoneResult(BindPhoneResult result) {
            // The base listener runs before this screen handles the result, and a null result
            // leaves the view unchanged.
            super.requestBindPhoneResult(result);
            if (result != null){
                if (result.getStatus() == 1){
                    mobile = result.getMobile();
                    // Unlike the other screens here, the callback sets the view directly rather
                    // than posting to a handler.
                    phoneView.setText(mobile);
                }else
                    ToastUtil.showToast(result.getContent());
            }
        }
    }

    public static void start(Context context){
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }
}
