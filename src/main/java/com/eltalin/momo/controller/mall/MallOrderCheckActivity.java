/*
 * Runs an order-verification screen that checks a phone number by SMS code and reports success to
 * the screen that opened it. The phone number is checked when its field loses focus and again
 * before a code is requested. The model sends the SMS, then checks the typed code, and answers
 * through SmsResultCallback. The countdown timer calls onTick, which posts messages to
 * CountdownHandler so the request button shows the remaining seconds and becomes clickable again
 * at zero. The screen registers with the timer in onCreate and must unregister in onDestroy.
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
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.timing.CallCountdownTimer;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.KeyboardUtil;
import com.eltalin.momo.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MallOrderCheckActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, CallCountdownTimer.TickListener {

    /**
     * The callback is a non-static inner class, so the model's results run with access to this
     * activity's views and to setResult and finish.
     */
    private UserModel verifyModel = new UserModel(new SmsResultCallback());

    private EditText phoneInput, codeInput;
    private TextView requestButton;
    /**
     * Written only by validatePhone and read by the request click, so it starts false until a
     * number passes every check.
     */
    private boolean phoneValid;

    /**
     * Passed to startActivityForResult in start, so the caller can match the RESULT_OK sent after
     * a successful check.
     */
    public static final int REQUEST_CODE = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_msg);
        customCommonActionBar("订单验证");
        phoneInput = (EditText) findViewById(R.id.mall_order_check_input_phonenum);
        codeInput = (EditText) findViewById(R.id.mall_order_check_verification_code);
        phoneInput.setOnFocusChangeListener(this);
        requestButton = (TextView) findViewById(R.id.mall_order_check_request);
        requestButton.setOnClickListener(this);
        findViewById(R.id.mall_order_check_confirm).setOnClickListener(this);
        // The timer comes from getInstance rather than being created here, so this screen receives
        // onTick until onDestroy removes it.
        CallCountdownTimer.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed so the singleton timer no longer holds or calls into this
        // destroyed screen.
        CallCountdownTimer.getInstance().removeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mall_order_check_request:
                // Validation is forced here because phoneValid is otherwise refreshed only on
                // focus loss, and text edited while the field still has focus would leave a stale
                // value.
                onFocusChange(phoneInput, false);
                if (phoneValid) {
                    String phoneNumber = phoneInput.getText().toString();
                    verifyModel.sendSms(phoneNumber, 3);
                }
                break;

            case R.id.mall_order_check_confirm:
                String code = codeInput.getText().toString();
                // Only the trimmed copy is tested for emptiness, so a code with surrounding spaces
                // is still sent exactly as typed.
                if (code.trim().isEmpty()) {
                    ToastUtil.showToast("请填写验证码");
                    return;
                }
                KeyboardUtil.hideKeyboard(this, codeInput);
                String phone = phoneInput.getText().toString();
                verifyModel.verifyMobile(phone, code);
                break;

            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String phoneNumber = phoneInput.getText().toString();
        // Only losing focus triggers validation, and gaining focus does nothing.
        if (!(hasFocus)) {
            validatePhone(phoneNumber);
        }
    }

    private void validatePhone(String s) {
        // The flag is reset first so that every failing branch leaves it false, and only the final
        // branch sets it true.
        phoneValid = false;
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showToast("未输入手机号码");
        } else {
            // Short input gets its own message before the regex runs: "1380013800" has 10 digits
            // and stops here. Input longer than 11 digits passes this check but fails the regex,
            // which requires exactly 11.
            if (s.length() < 11) {
                ToastUtil.showToast("输入手机号位数不够");
            } else {
                if (!isValidPhone(s)) {
                    ToastUtil.showToast("输入手机号非正确格式");
                } else {
                    phoneValid = true;
                }
            }
        }
    }

    private boolean isValidPhone(String s) {
        // Accepts 11 digits made of a three-digit prefix (13x, 15x except 154, 176 to 178, or 18x)
        // plus 8 more: "13812345678" matches, while "15412345678" and "17512345678" do not. The
        // pattern is compiled again on every call.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(17[6-8])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MallOrderCheckActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Makes the button clickable again and replaces the countdown text with the given label.
     */
    private void enableResend(String text) {
        requestButton.setTextColor(getResources().
                getColor(R.color.color_global_8));
        requestButton.setText(text);
        requestButton.setFocusable(true);
        requestButton.setClickable(true);
    }

    /**
     * The text is left as it is here, because countdown ticks rewrite it each second through
     * MSG_COUNTDOWN.
     */
    private void disableResend() {
        requestButton.setTextColor(getResources().
                getColor(R.color.color_global_8));
        requestButton.setClickable(false);
        requestButton.setFocusable(false);
    }

    private static final int MSG_SMS_SENT = 1;
    private static final int MSG_COUNTDOWN = 2;
    private static final int MSG_RESEND_ENABLED = 3;

    private WeakHandler<MallOrderCheckActivity> handler = new CountdownHandler(this);

    /**
     * The messages carry no value, so the handler shows whatever value was last stored here at the
     * moment it runs.
     */
    private int countdownSeconds;

    @Override
    public void onTick(int second) {
        // The seconds are stored before the message is posted, so the handler reads the current
        // value, and view changes happen in the handler instead of in this callback.
        countdownSeconds = second;
        // Zero or any negative value counts as finished and enables resending.
        if (second <= 0) {
            handler.sendEmptyMessage(MSG_RESEND_ENABLED);
        } else {
            handler.sendEmptyMessage(MSG_COUNTDOWN);
        }
    }

    /**
     * A static nested class holds no implicit reference to the activity and receives it as a
     * parameter of onMessage instead.
     */
    private static class CountdownHandler extends WeakHandler<MallOrderCheckActivity> {

        public CountdownHandler(MallOrderCheckActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(MallOrderCheckActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_SMS_SENT:
                    ToastUtil.showToast("短信已发送");
                    activity.disableResend();
                    CallCountdownTimer.getInstance().start();
                    break;

                case MSG_COUNTDOWN:
                    // 刷新重新发送
                    activity.requestButton.setText(activity.countdownSeconds + "s重新发送");
                    break;

                case MSG_RESEND_ENABLED:
                    activity.enableResend("重新获取");
                    break;

                default:
                    break;
            }
        }
    }

    private class SmsResultCallback extends LoginResultListener {

        @Override
        public void requestSMSResult(StatusResult result) {
            // A null result is ignored with no toast, so the button keeps its current state.
            if (result == null) {
                return;
            }
            // Status 1 means success in both callbacks. Stopping before starting restarts the
            // countdown from the beginning even if one is already running.
            if (result.getStatus() == 1) {
                disableResend();
                CallCountdownTimer.getInstance().stop();
                CallCountdownTimer.getInstance().start();
            } else {
                ToastUtil.showToast(result.getContent());
            }
        }

        @Override
        public void requestVerificationCodeResult(StatusResult result) {
            if (result == null) {
                return;
            }
            if (result.getStatus() == 1) {
                // The caller that used start receives RESULT_OK with REQUEST_CODE once this screen
                // finishes.
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                ToastUtil.showToast(result.getContent());
            }
        }
    }
}
