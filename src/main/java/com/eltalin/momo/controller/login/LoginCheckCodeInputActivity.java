/*
 * Screen where the user enters the verification code sent to the phone number passed in by start.
 * It logs in with that code, or binds a quick login when an openId was passed, and it can resend
 * the SMS or request a voice code. A shared CallCountdownTimer drives the resend countdown: onTick
 * records the seconds left and sends a message to the handler, which then updates the send button.
 * UserModel results come back through ApiCallback. On success it saves the login info, sets
 * RESULT_OK, finishes, and posts message 510 on the EventBus.
 */
package com.eltalin.momo.controller.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.timing.CallCountdownTimer;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.LoginResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.KeyboardUtil;
import com.eltalin.momo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 验证码输入界面
 */
public class LoginCheckCodeInputActivity extends BaseActivity implements View.OnClickListener,
        CallCountdownTimer.TickListener {
    /**
     * 手机号，从上一个界面接收过来
     */
    String phoneNum;
    /**
     * 验证码输入框
     */
    private EditText codeInput;
    /**
     * 点击验证按钮
     */
    TextView checkButton;
    /**
     * 获取语音验证码按钮
     */
    TextView voiceButton;
    /**
     * 重新发送提示框
     */
    private TextView sendButton;
    /**
     * 显示的手机号
     */
    private TextView phoneLabel;
    /**
     * 快速登录绑定时使用的openId，从上一个界面接收过来
     */
    private String openId;
    /** 短信已发送 */
    private static final int CODE_TWO = 2;
    /** 提示消息内容 */
    private static final int CODE_THREE = 3;
    /** 注册成功的 */
    private static final int CODE_FOUR = 4;
    /** 重新发送的计时 */
    private static final int CODE_FIVE = 5;
    /** 恢复重新获取按钮 */
    private static final int CODE_SIX = 6;
    private static final int CODE_SEVEN = 7;

    /** 验证码剩余秒数 */
    private int countdownSeconds;


    /**
     * CountdownHandler is a static nested class, so it gets the activity as a parameter of
     * onMessage instead of capturing it.
     */
    private WeakHandler<LoginCheckCodeInputActivity> handler = new CountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_checkcode_input);
        // With no extras, phoneNum and openId stay null, and a null openId selects plain login in
        // onClick.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phoneNum = extras.getString("phoneNum");
            openId = extras.getString("openId");
        }
        initViews();
        // Registering makes onTick run for this screen; onDestroy removes the listener again.
        CallCountdownTimer.getInstance().addListener(this);
    }

    private void initViews() {
        voiceButton = (TextView) findViewById(R.id.back_login_get_voice);
        voiceButton.setOnClickListener(this);

        findViewById(R.id.back_login_checkcode).setOnClickListener(this);

        codeInput = (EditText) findViewById(R.id.login_input_check_code_input_code);
        checkButton = (TextView) findViewById(R.id.login_input_check_code_check);
        checkButton.setOnClickListener(this);// 验证验证码

        sendButton = (TextView) findViewById(
                R.id.login_check_code_input_send);
        phoneLabel = (TextView) findViewById(
                R.id.login_check_code_input_phone);
        phoneLabel.setText(phoneNum);
        // The verify button starts disabled, and the CodeInputLengthWatcher added below is given
        // this activity.
        checkButton.setEnabled(false);
        sendButton.setOnClickListener(this);
        codeInput.addTextChangedListener(new CodeInputLengthWatcher(this));

        // If the shared timer still has a countdown running, for example from an earlier send, the
        // resend button stays disabled when the screen opens.
        if (CallCountdownTimer.getInstance().getRemaining() > 0) {
            disableSendButton();
        } else {
            enableSendButton("重新发送");
        }
    }

    /**
     * Greys out the resend button and blocks clicks; it leaves the text alone, which CODE_FIVE
     * updates instead.
     */
    private void disableSendButton() {
        sendButton.setTextColor(getResources().getColor(
                R.color.color_global_4));
        sendButton.setClickable(false);
        sendButton.setFocusable(false);
    }

    /**
     * Restores the resend button's colour and clickability and sets its label, for example 重新发送 on
     * open or 重新获取 when a countdown ends.
     */
    private void enableSendButton(String text) {
        // 重新发送
        sendButton.setTextColor(getResources().getColor(
                R.color.color_global_25));
        sendButton.setText(text);
        sendButton.setFocusable(true);
        sendButton.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_login_checkcode:// 关闭这个界面
                this.finish();
                break;
            case R.id.back_login_get_voice:// 获取语音验证码
                // A voice code is requested through the dialog's callbacks, not directly from this
                // click.
                ConfirmDialog dialog = CustomDialogFragment.showDialog(this, ConfirmDialog.class);
                dialog.setTextCallback(new CodeInputDialogText(this));
                dialog.setActionListener(new CodeInputDialogCallback(this));
                break;
            case R.id.login_check_code_input_send:// 重新发送
                // The result comes back in requestSMSResult.
                presenter.sendSms(phoneNum, 3);
                break;
            case R.id.login_input_check_code_check:
                // 验证验证码
                String code = codeInput.getText().toString();

                // Input that is only whitespace counts as empty, but the code is sent untrimmed.
                if (code.trim().isEmpty()) {
                    ToastUtil.showToast("请填写验证码");
                    return;
                }

                KeyboardUtil.hideKeyboard(this, codeInput);

                // A null openId means plain login; otherwise the phone is bound with the
                // quick-login openId. Both results reach requestLoginResult.
                if (openId == null) {
                    presenter.login(phoneNum, code);
                } else {
                    presenter.bindQuickLogin(phoneNum, code, 3, openId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发起登录
     */
    UserModel presenter = new UserModel(new ApiCallback());

    /**
     * {@link LoginResultListener}
     */
    class ApiCallback extends LoginResultListener {
        final LoginCheckCodeInputActivity activity = LoginCheckCodeInputActivity.this;

        @Override
        public void requestLoginResult(LoginResult result) {
            // Nothing happens for a null result; a status other than 1 only shows its content, and
            // status 1 without user info does nothing.
            if (result != null) {
                if (result.getStatus() != 1) {
                    //登录出错
                    ToastUtil.showToast(result.getContent());
                } else {
                    LoginResult.UserLoginInfo userInfo = result.getUserInfo();
                    if (userInfo != null) {
                        // 保存登录信息
                        UserConfig.getInstance().saveLoginInfo(
                                LoginCheckCodeInputActivity.this, userInfo);
                        // The login info is saved and RESULT_OK set before finish, then a Message
                        // with what 510 is posted on the default EventBus.
                        setResult(RESULT_OK);
                        finish();// 关闭
                        // 发送事件
                        Message msg = Message.obtain();
                        msg.what = 510;
                        EventBus.getDefault().post(msg);
                    }
                }
            }

        }

        /**
         * 快速登录绑定手机号
         */
        @Override
        public void requestQuickLoginBindResult(LoginResult result) {
            // Binding reuses the login handling, so a successful bind also saves the login info
            // and closes the screen.
            requestLoginResult(result);
        }

        /**
         * 语音验证码发送回调接口
         */
        @Override
        public void requestVoiceCheckCodeResult(StatusResult result) {
            if (result != null) {
                // Status 1 and status 2 both count as a sent voice code.
                if (result.getStatus() == 1 || result.getStatus() == 2) {
                    voiceButton.setText("请稍等...");
                    voiceButton.setEnabled(false);
                    // VoiceButtonResetTask runs after 60000 ms, that is one minute.
                    handler.postDelayed(new VoiceButtonResetTask(this), 60000);
                    disableSendButton();
                    // stop is called before start so that a countdown already running is ended
                    // before a new one begins.
                    CallCountdownTimer.getInstance().stop();
                    CallCountdownTimer.getInstance().start();
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }

        /**
         * 发送短信验证码返回结果
         */
        @Override
        public void requestSMSResult(StatusResult result) {
            if (result != null) {
                // Only status 1 counts as a sent SMS here, whereas the voice path also accepts 2.
                if (result.getStatus() == 1) {
                    disableSendButton();
                    CallCountdownTimer.getInstance().stop();
                    CallCountdownTimer.getInstance().start();
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }
    }

    /**
     * Applies countdown and message updates to the activity. msg.obj is turned into a string
     * first, so a message with no obj would show "null" for CODE_THREE.
     */
    private static class CountdownHandler extends WeakHandler<LoginCheckCodeInputActivity> {
        public CountdownHandler(LoginCheckCodeInputActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(LoginCheckCodeInputActivity activity, Message msg) {
            String o = String.valueOf(msg.obj);
            switch (msg.what) {
                case CODE_TWO:
                    ToastUtil.showToast("短信已发送");// 提示
                    activity.disableSendButton();
                    CallCountdownTimer.getInstance().start();
                    break;
                case CODE_THREE:
                    ToastUtil.showToast(o);
                    break;
                case CODE_FOUR:
                    ToastUtil.showToast("注册成功");// 提示
                    break;
                case CODE_FIVE:// 重新发送计时
                    // countdownSeconds was set by onTick before the message was sent; for example
                    // 45 shows "45s重新发送".
                    activity.sendButton.setText(activity.countdownSeconds + "s重新发送");
                    break;
                case CODE_SIX:
                    activity.enableSendButton("重新获取");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts the screen for a result with request code 0; a null openId leads to plain login.
     */
    public static void start(Activity fromActivity, String phoneNum, String openId) {
        Intent intent = new Intent(fromActivity, LoginCheckCodeInputActivity.class);
        // 传递手机号
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("openId", openId);
        fromActivity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the shared timer no longer calls onTick on this destroyed screen.
        CallCountdownTimer.getInstance().removeListener(this);
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onTick(int remaining) {
        countdownSeconds = remaining;
        // At 0 or below, CODE_SIX enables the resend button again; otherwise CODE_FIVE refreshes
        // the countdown text.
        if (remaining <= 0) {
            handler.sendEmptyMessage(CODE_SIX);
        } else {
            handler.sendEmptyMessage(CODE_FIVE);
        }
    }
}
