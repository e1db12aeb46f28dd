/*
 * Logs a user in by phone number and SMS code or by WeChat quick login. A valid number goes
 * straight to code input when it matches the last number texted and the shared countdown still
 * runs; otherwise UserModel sends an SMS first, and its reply arrives in PhoneLoginCallback.
 * WeChat authorization comes back as an EventBus message that starts a quick login; success there,
 * or RESULT_OK for request code 0, ends in loginDone. The static fields outlive each screen
 * instance, so a reopened screen still knows the last texted number.
 */
package com.eltalin.momo.controller.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.misc.WeChatAuth;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.LoginResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.timing.CallCountdownTimer;
import com.eltalin.momo.util.KeyboardUtil;
import com.eltalin.momo.util.ToastUtil;

import de.greenrobot.event.EventBus;

import sdk.meizu.auth.MzAuthenticator;

/**
 * 登录界面：输入手机号获取验证码，或用微信、QQ、魅族账号快速登录
 */
public class LoginCheckPhoneActivity extends BaseActivity implements View.OnClickListener {
    /** 快速登录类型：微信 */
    private static final int QUICK_LOGIN_WEIXIN = 1;
    private static final String MEIZU_CLIENT_ID = "YOUR_MEIZU_CLIENT_ID";
    private static final String MEIZU_REDIRECT_URI = "YOUR_MEIZU_REDIRECT_URI";

    /**
     * 魅族授权成功后存放其access token，注册时用来取魅族资料
     */
    static String lastPhoneNumber;
    /**
     * 最近一次发送验证码的手机号
     */
    private static String smsPhoneNumber;
    /**
     * 魅族授权得到的openId，未绑定手机时随验证码界面提交绑定
     */
    static String bindTicket;

    private EditText phoneInput;
    private String phoneNum;

    /**
     * Replies from UserModel land in PhoneLoginCallback, an inner class so it can read phoneNum
     * and open screens from this activity.
     */
    UserModel presenter = new UserModel(new PhoneLoginCallback());

    public static void start(Activity fromActivity) {
        fromActivity.startActivity(new Intent(fromActivity, LoginCheckPhoneActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_in_check_phone);
        // Cleared on each create so a ticket from an earlier visit is not passed on to the code
        // input screen.
        bindTicket = null;
        phoneInput = (EditText) findViewById(R.id.login_check_phone_input);
        findViewById(R.id.back_login_check_phone).setOnClickListener(this);
        findViewById(R.id.login_check_phone_next).setOnClickListener(this);
        findViewById(R.id.login_check_phone_change).setOnClickListener(this);
        findViewById(R.id.login_check_phone_weixin).setOnClickListener(this);
        findViewById(R.id.login_check_phone_qq).setOnClickListener(this);
        findViewById(R.id.login_check_phone_meizu).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_login_check_phone:
                finish();
                break;
            case R.id.login_check_phone_next:
                String phone = phoneInput.getText().toString().trim();
                // Needs exactly eleven digits starting with 1 after trimming; a ten-digit number
                // or one with inner spaces is rejected.
                if (!phone.matches("1\\d{10}")) {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }
                KeyboardUtil.hideKeyboard(this, phoneInput);
                // Kept in a field because requestSMSResult reads it when the SMS reply arrives,
                // after this click has returned.
                phoneNum = phone;
                // 同一号码的验证码还在有效期内时不再重发
                if (phone.equals(smsPhoneNumber) && CallCountdownTimer.getInstance().getRemaining() > 0) {
                    LoginCheckCodeInputActivity.start(this, phoneNum, bindTicket);
                } else {
                    // Nothing opens yet; the code input screen starts from requestSMSResult only
                    // on status 1.
                    presenter.sendSms(phoneNum, 3);
                }
                break;
            case R.id.login_check_phone_change:
                ConfirmDialog dialog = CustomDialogFragment.showDialog(this, ConfirmDialog.class);
                dialog.setTextCallback(new PhoneBindDialogText(this));
                dialog.setActionListener(new DialServiceCallback(this));
                break;
            case R.id.login_check_phone_weixin:
                // The outcome is not returned here; it arrives later as message 514 in
                // onEventMainThread.
                WeChatAuth.getInstance().login(this);
                break;
            case R.id.login_check_phone_qq:
                ToastUtil.showToast("QQ登录暂未开放");
                break;
            case R.id.login_check_phone_meizu:
                new MzAuthenticator(MEIZU_CLIENT_ID, MEIZU_REDIRECT_URI)
                        .requestImplictAuth(this, "uc_basic_info", new MeizuAuthListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 验证码界面登录成功后返回RESULT_OK
        if (requestCode == 0 && resultCode == RESULT_OK) {
            loginDone();
        }
    }

    @Override
    public void onEventMainThread(Message message) {
        // super first so BaseController handles every message before this screen looks at it.
        super.onEventMainThread(message);
        // 微信授权结果，格式为 "openId#昵称"
        if (message.what == 514 && message.obj instanceof String) {
            // The part before the first '#' is the openId, e.g. "abc#Tom" gives "abc"; with no '#'
            // the whole string is used.
            String openId = ((String) message.obj).split("#")[0];
            presenter.quickLogin(QUICK_LOGIN_WEIXIN, openId);
        }
    }

    private void loginDone() {
        bindTicket = null;
        // finish() only schedules the close, so this is still a valid context for the completion
        // check below.
        finish();
        // 资料不完整时进入注册流程
        UserConfig.getInstance().checkLoginCompletion(this);
    }

    class PhoneLoginCallback extends LoginResultListener {

        @Override
        public void requestSMSResult(StatusResult result) {
            // A null reply is ignored without any message to the user.
            if (result != null) {
                if (result.getStatus() == 1) {
                    // Remembering the number and restarting the countdown is what lets a second
                    // tap on next with the same number skip resending.
                    smsPhoneNumber = phoneNum;
                    CallCountdownTimer.getInstance().stop();
                    CallCountdownTimer.getInstance().start();
                    LoginCheckCodeInputActivity.start(LoginCheckPhoneActivity.this, phoneNum, bindTicket);
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }

        @Override
        public void requestQuickLoginResult(LoginResult result) {
            if (result == null) {
                return;
            }
            LoginResult.UserLoginInfo userInfo = result.getUserInfo();
            // Counts as logged in only when status is 1 and user info is present; the info is
            // saved before message 510 is posted and the screen closes.
            if (result.getStatus() == 1 && userInfo != null) {
                UserConfig.getInstance().saveLoginInfo(LoginCheckPhoneActivity.this, userInfo);
                Message msg = Message.obtain();
                msg.what = 510;
                EventBus.getDefault().post(msg);
                loginDone();
            } else {
                // 账号未绑定手机：输入手机号验证后与bindTicket一起绑定
                ToastUtil.showToast(result.getContent());
            }
        }
    }
}
