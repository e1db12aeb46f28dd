/*
 * Lets the user type a coupon code and submit it. OK sends a non-empty code through OrderPresenter
 * and closes the screen; an empty code shows a hint and keeps the screen open. The result comes
 * back to CouponCallback. A status other than 1 shows the server text. Status 1 posts MSG_SUCCESS,
 * whose handler shows the success message and finishes the activity.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.OrderPresenter;
import com.eltalin.xys.model.callback.OrderResultListener;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

/**
 * 输入优惠券码页面
 */
public class InputCouponCodeActivity extends BaseActivity {

    private static final int MSG_SUCCESS = 1;

    EditText couponInput;
    String uninputHint;
    private String successMessage;// 录入优惠券码成功提醒

    private OrderPresenter presenter = new OrderPresenter(new CouponCallback());
    private WeakActivityHandler<InputCouponCodeActivity> handler = new CouponHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_input);
        // Both strings are read once here and reused by the click listener and CouponHandler.
        uninputHint = getResources().getString(R.string.activity_code_uninput);
        successMessage = getResources().getString(R.string.activity_input_coupon_success);
        couponInput = (EditText) findViewById(R.id.input_coupon_code);
        findViewById(R.id.dialog_coupon_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.dialog_coupon_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = couponInput.getText().toString();
                // TextUtils.isEmpty refuses only a zero-length code; spaces count as input.
                if (!TextUtils.isEmpty(code)) {
                    submit(code);
                    // finish is called right after the request is sent, without waiting for its
                    // result.
                    finish();
                } else {
                    ToastUtil.show(uninputHint);
                }

            }
        });
    }

    private void submit(String couponCode) {
        presenter.requestInputCouponCode(couponCode);
    }

    private class CouponCallback extends OrderResultListener {
        @Override
        public void onInputCouponCodeResult(StatusResult resp) {
            super.onInputCouponCodeResult(resp);
            // A null response shows nothing.
            if (resp != null) {
                if (resp.getStatus() != 1) {
                    ToastUtil.show(resp.getContent());
                } else {
                    handler.sendEmptyMessage(MSG_SUCCESS);
                }
            }
        }
    }

    private static class CouponHandler extends WeakActivityHandler<InputCouponCodeActivity> {
        
        public CouponHandler(InputCouponCodeActivity activity) {
            super(activity);
        }

        @Override
        protected void onHandleMessage(InputCouponCodeActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS:
                    ToastUtil.show(activity.successMessage);
                    activity.finish();
                    break;
            }
        }
    }

    /**
     * 启动页面
     *
     * @param context {@link Context}
     */
    public static void start(Context context) {
        // Needs no extras.
        context.startActivity(new Intent(context, InputCouponCodeActivity.class));
    }

}
