/*
 * Shows the phone number bound to the current account. onCreate finds the text view and then asks
 * BindPhoneModel for the number; BindPhoneCallback writes it into the view on success or shows the
 * server message otherwise.
 */
package com.eltalin.xys.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.model.BindPhoneModel;
import com.eltalin.xys.model.callback.AccountCallback;
import com.eltalin.xys.model.entry.BindPhoneResult;
import com.eltalin.xys.util.ToastUtil;

/**
 * 绑定手机号页面。
 */
public class BindPhoneActivity extends BaseActivity {
    private String title;
    private TextView phoneView;
    private String phone;
    private BindPhoneModel model = new BindPhoneModel(new BindPhoneCallback());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind);
        title = getResources().getString(R.string.activity_bind_phone_title);
        customCommonActionBar(title);

        initViews();
        loadPhone();
    }

    private void initViews() {
        phoneView = (TextView) findViewById(R.id.phone_num);

    }

    private void loadPhone() {
        model.requestBindPhone();
    }

    private class BindPhoneCallback extends AccountCallback {
        @Override
        public void requestBindPhoneResult(BindPhoneResult result) {
            // The base implementation runs first; a null result leaves the view unchanged.
            super.requestBindPhoneResult(result);
            if(result != null){
                if(result.getStatus() != 1){
                    ToastUtil.show(result.getContent());
                } else {
                    // The number is kept in phone and set on the view directly in the callback,
                    // not through a handler.
                    phone = result.getMobile();
                    phoneView.setText(phone);
                }
            }
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }
}
