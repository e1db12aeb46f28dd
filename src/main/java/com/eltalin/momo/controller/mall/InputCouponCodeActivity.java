/*
 * Dialog-style screen where the user types a coupon code and redeems it. The OK button rejects
 * empty input with a toast; otherwise submitCode passes the text to ShopModel.exchangePackage. The
 * answer arrives in CouponCallback.onCollectionStatus. Status 1 posts MSG_ADD_SUCCESS, whose
 * handler shows a success toast and closes the screen. Any other status shows the server's content
 * and keeps the dialog open for another try.
 */
package com.eltalin.momo.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.util.ToastUtil;

public class InputCouponCodeActivity extends BaseActivity {
    EditText codeInput;
    private static final int MSG_ADD_SUCCESS=1;
    private ShopModel model=new ShopModel(new CouponCallback());
    private WeakHandler<InputCouponCodeActivity> handler=new CouponHandler(this);
    private static class CouponHandler extends WeakHandler<InputCouponCodeActivity>{
        public CouponHandler(InputCouponCodeActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(InputCouponCodeActivity context, Message message) {
            switch (message.what){
                case MSG_ADD_SUCCESS:
                    ToastUtil.showToast("优惠码添加成功");
                    // Finishing closes the dialog, and no result is set for the caller.
                    context.finish();
                    break;
            }
        }
    }
    private class CouponCallback extends MallResultListener{
        @Override
        public void onCollectionStatus(StatusResult result) {
            super.onCollectionStatus(result);
            if (result!=null){
                // A null result is ignored, so the dialog neither closes nor shows a message.
                if (result.getStatus()!=1){
                    ToastUtil.showToast(result.getContent());
                }else {
                    handler.sendEmptyMessage(MSG_ADD_SUCCESS);
                }
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_input);
        codeInput=(EditText)findViewById(R.id.input_coupon_code);
        findViewById(R.id.dialog_coupon_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.dialog_coupon_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text=codeInput.getText().toString();
                // Only an empty string is rejected; spaces are submitted as typed.
                if (TextUtils.isEmpty(text)){
                    ToastUtil.showToast("请输入优惠码");
                }else {
                    //submit
                    submitCode(text);
                }
            }
        });
    }
    /**
     * Sends the code exactly as entered. Each OK tap with non-empty text sends its own request.
     */
    void submitCode(String code){
        model.exchangePackage(code);
    }

    /**
     * Uses a plain startActivity, so the caller gets nothing back; the user sees only the toast.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,InputCouponCodeActivity.class));
    }
}
