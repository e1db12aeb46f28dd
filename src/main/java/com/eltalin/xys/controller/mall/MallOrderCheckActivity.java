/*
 * Checks an order's phone number by SMS code before returning to the caller. start() opens it for
 * a result with REQUEST_CODE and passes the phone, which is shown but only gives a tip when
 * tapped. The request button validates the number, then asks AddressModel to send a code; on
 * success the button is disabled and the shared SmsCountdown is reset and started. Countdown ticks
 * arrive through onCountdown, which posts messages to VerifyHandler to show the remaining seconds
 * and finally re-enable the button. The confirm button sends the code; a correct code sets
 * RESULT_OK and finishes. The countdown listener is added in onCreate and removed in onDestroy.
 */
package com.eltalin.xys.controller.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.data.sms.SmsCountdown;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.AddressModel;
import com.eltalin.xys.model.callback.VoipUserCallback;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.KeyboardUtil;
import com.eltalin.xys.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MallOrderCheckActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener,SmsCountdown.CountdownListener{

    /**
     * Passed to startActivityForResult by start(); a caller must compare its requestCode against
     * this value to see the RESULT_OK set here.
     */
    public static final int REQUEST_CODE = 0x11;
    private static final int MSG_VERIFIED = 1;
    private static final int MSG_COUNTDOWN = 2;
    private static final int MSG_RESEND_ENABLED = 3;
    private EditText codeInput;
    private TextView phoneInput;
    private Button requestButton;
    Button confirmButton;
    /**
     * validatePhone only ever sets this to true; a failed check leaves the earlier value in place.
     */
    private boolean phoneValid;
    private AddressModel smsService = new AddressModel(new SmsCallback());
    /**
     * Latest seconds reported by SmsCountdown, read by the handler when drawing the button.
     */
    private int countdownSeconds;
    private String checkPhone;
    private String sentTip;
    private String resendLabel;
    private String regetLabel;
    private String inputCodeTip;
    private String emptyPhoneTip;
    private String modifyTip;
    private String shortPhoneTip;
    private String wrongFormatTip;
    private WeakActivityHandler<MallOrderCheckActivity> handler = new VerifyHandler(this);
    private static class VerifyHandler extends WeakActivityHandler<MallOrderCheckActivity>{

        public VerifyHandler(MallOrderCheckActivity activity) {
            super(activity);
        }

        @Override
        protected void handleHostMessage(MallOrderCheckActivity host, Message msg) {
            switch (msg.what){
                case MSG_VERIFIED:
                    ToastUtil.show(host.sentTip);
                    //提交验证码之后
                    host.disableRequest();
                    // Starts the countdown without resetting it first, unlike the SMS result
                    // callback.
                    SmsCountdown.getInstance().start();
                    break;
                case MSG_COUNTDOWN:
                    // Example: with 42 seconds left the button shows "42s" followed by the resend
                    // label.
                    host.requestButton.setText(host.countdownSeconds+"s"+host.resendLabel);
                    break;
                case MSG_RESEND_ENABLED:
                    host.enableRequest(host.regetLabel);
                    break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_msg);
        //加载提示语
        sentTip = getResources().getString(R.string.activity_login_have_sent_message);
        resendLabel = getResources().getString(R.string.activity_login_resend);
        regetLabel = getResources().getString(R.string.activity_login_reget);
        inputCodeTip = getResources().getString(R.string.activity_login_input_checkcode);
        emptyPhoneTip = getResources().getString(R.string.activity_address_uninput_phoneNum);
        modifyTip = getResources().getString(R.string.activity_mall_order_check_modify);
        shortPhoneTip = getResources().getString(R.string.activity_address_phoneNum_not_enough);
        wrongFormatTip = getResources().getString(R.string.activity_address_phoneNum_wrong_format);

        customCommonActionBar(inputCodeTip);
        Bundle bundle = getIntent().getExtras();
        // Expects the start intent to carry extras, as start() always does.
        checkPhone = bundle.getString("checkPhoneNum");
        phoneInput = (TextView) findViewById(R.id.mall_order_check_input_phonenum);
        phoneInput.setOnClickListener(this);
        phoneInput.setText(checkPhone);
        codeInput = (EditText) findViewById(R.id.mall_order_check_verification_code);
        codeInput.addTextChangedListener(new VerificationCodeWatcher(this));
        phoneInput.setOnFocusChangeListener(this);
        requestButton = (Button) findViewById(R.id.mall_order_check_request);
        requestButton.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.mall_order_check_confirm);
        confirmButton.setOnClickListener(this);
        //注册 监听
        SmsCountdown.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销 监听
        SmsCountdown.getInstance().removeListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mall_order_check_request:
                //先对手机号进行检测
                onFocusChange(phoneInput,false);
                if(phoneValid){
                    String phone = phoneInput.getText().toString();
                    // Sends the SMS request with the fixed type value 3.
                    smsService.requestSms(phone ,3);//请求验证码
                }
                break;
            case R.id.mall_order_check_confirm:
                String code = codeInput.getText().toString();
                // Blank or whitespace-only codes only show a tip; no request is sent.
                if(code.trim().isEmpty()){
                    //提醒
                    ToastUtil.show(inputCodeTip);
                    return;
                }
                //隐藏键盘
                KeyboardUtil.hideKeyboard(this,codeInput);
                String phone = phoneInput.getText().toString();
                smsService.verifyCode(phone, code);
                break;
            case R.id.mall_order_check_input_phonenum://如果点击手机号
                ToastUtil.show(modifyTip);
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String phone = phoneInput.getText().toString();
        if(!hasFocus){ //光标一离开
            validatePhone(phone);
        }
    }

    private void validatePhone(String phone) {
        if(TextUtils.isEmpty(phone)){
            ToastUtil.show(emptyPhoneTip);
            return;
        }
        // Shorter numbers stop here; longer ones go on to the regex, which needs exactly eleven
        // digits.
        if(phone.length() < 11){
            ToastUtil.show(shortPhoneTip);
            return;
        }
        if(!isValidPhone(phone)){
            ToastUtil.show(wrongFormatTip);
            return;
        }
        phoneValid = true;
    }

    private boolean isValidPhone(String phone){
        // Accepts eleven digits: 13 or 18 followed by any digit, 15 followed by any digit except
        // 4, or 17 followed by 6 to 8, then eight more digits; a number starting 154 fails.
        String regex = "^((13[0-9])|(15[^4,\\D])|(17[6-8])|(18[0-9]))\\d{8}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(phone);
        return m.matches();
    }
    public static void start(Activity activity,String phoneNum){
        Intent intent = new Intent(activity,MallOrderCheckActivity.class);
        intent.putExtra("checkPhoneNum",phoneNum);
        activity.startActivityForResult(intent,REQUEST_CODE);
    }

    private void enableRequest(String text){
        // Restores the active look and click handling; disableRequest reverses both and leaves the
        // text for the countdown to overwrite.
        requestButton.setBackgroundResource(R.drawable.button_pink_half);
        requestButton.setText(text);
        requestButton.setFocusable(true);
        requestButton.setClickable(true);
    }

    private void disableRequest(){
        requestButton.setBackgroundResource(R.drawable.button_gray_half);
        requestButton.setClickable(false);
        requestButton.setFocusable(false);
    }

    /* 倒计时回调，结束后可以重新获取 */
    @Override
    public void onCountdown(int time) {
        countdownSeconds = time;
        // Zero or below ends the countdown and re-enables the request button with the reget label.
        if(time <= 0){
            handler.sendEmptyMessage(MSG_RESEND_ENABLED);
        }else {
            handler.sendEmptyMessage(MSG_COUNTDOWN);//发送倒计时
        }
    }
    private class SmsCallback extends VoipUserCallback{

        @Override
        public void requestSMSResult(StatusResult result) {
            if(result!=null){
                if(result.getStatus() == 1){
                    //提交验证码之后
                    disableRequest();
                    //重新开始倒计时
                    SmsCountdown.getInstance().reset();
                    SmsCountdown.getInstance().start();
                }else{
                    ToastUtil.show(result.getContent());
                }
            }
        }


        @Override
        public void requestVerificationCodeResult(StatusResult result) {
            if(result!=null){
                if(result.getStatus() == 1){
                    //验证码正确，返回上一页跳转
                    setResult(RESULT_OK);
                    finish();
                }else{
                    ToastUtil.show(result.getContent());
                }
            }
        }

    }
}
