/*
 * Second login step: shows the phone number, takes the SMS code, and sends it to AddressModel for
 * checking. A four-argument check is used when the caller passed an openId. Sending an SMS or
 * voice code restarts the shared SmsCountdown singleton. This activity listens to it from onCreate
 * to onDestroy, and its handler turns each tick into the send button's text. A successful login
 * saves the user to UserSession, returns RESULT_OK, finishes, and posts an EventBus message.
 */
package com.eltalin.xys.controller.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.popup.ConfirmDialog;
import com.eltalin.xys.controller.popup.DialogFactory;
import com.eltalin.xys.data.settings.UserSession;
import com.eltalin.xys.data.init.SmsCountdown;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.AddressModel;
import com.eltalin.xys.model.callback.VoipUserCallback;
import com.eltalin.xys.model.entry.LoginResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.KeyboardUtil;
import com.eltalin.xys.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class LoginCheckCodeInputActivity extends BaseActivity implements View.OnClickListener,
        SmsCountdown.CountdownListener {
    /**
     * Codes for LoginHandler; onTick sends COUNTDOWN_TICK and COUNTDOWN_END.
     */
    private static final int MSG_VOICE_WAIT = 7;
    private static final int CODE_SENT = 2;
    private static final int CODE_ERROR = 3;
    private static final int CODE_SUCCESS = 4;
    private static final int COUNTDOWN_TICK = 5;
    private static final int COUNTDOWN_END = 6;
    /**
     * Loaded once in initViews; the handler and callbacks read these, so they must not run before
     * initViews.
     */
    private String sentMessageText;
    private String resendText;
    private String regetText;
    private String registerSuccessText;
    private String inputCodeText;
    String receivePhoneText;
    private String waitText;
    String getVoiceText;
    String verifyCancelText;
    String knowText;

    private EditText codeInput;
    private TextView sendButton;
    private TextView phoneText;
    TextView voiceButton;
    TextView checkButton;
    /**
     * Seconds left, written by onTick and read by the handler when it draws the tick text.
     */
    private int countdown;
    String phoneNum;
    /**
     * Null unless the caller passed one; it decides which checkCode call is made.
     */
    private String openId;
    AddressModel loginModel = new AddressModel(new LoginCallback());
    private WeakActivityHandler<LoginCheckCodeInputActivity> handler = new LoginHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_checkcode_input);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phoneNum = extras.getString("phoneNum");
            openId = extras.getString("openId");
        }
        initViews();
        // Registered after initViews, so ticks only arrive once sendButton exists. onDestroy
        // removes it again so the singleton stops calling this activity.
        SmsCountdown.getInstance().addListener(this);
    }

    private void initViews() {
        sentMessageText = getResources().getString(R.string.activity_login_have_sent_message);
        resendText = getResources().getString(R.string.activity_login_resend);
        regetText = getResources().getString(R.string.activity_login_reget);
        registerSuccessText = getResources().getString(R.string.activity_login_register_succuss);
        inputCodeText = getResources().getString(R.string.activity_login_input_checkcode);
        receivePhoneText = getResources().getString(R.string.activity_login_receive_phone);
        verifyCancelText = getResources().getString(R.string.activity_login_verify_cancel);
        knowText = getResources().getString(R.string.activity_login_know);
        waitText = getResources().getString(R.string.activity_login_wait);
        getVoiceText = getResources().getString(R.string.activity_login_get_voice);
        voiceButton = (TextView) findViewById(R.id.back_login_get_voice);
        voiceButton.setOnClickListener(this);
        findViewById(R.id.back_login_checkcode).setOnClickListener(this);
        codeInput = (EditText) findViewById(R.id.login_input_check_code_input_code);
        checkButton = (TextView) findViewById(R.id.login_input_check_code_check);
        checkButton.setOnClickListener(this);
        sendButton = (TextView) findViewById(R.id.login_check_code_input_send);
        phoneText = (TextView) findViewById(R.id.login_check_code_input_phone);
        phoneText.setText(phoneNum);
        checkButton.setEnabled(false);
        sendButton.setOnClickListener(this);
        codeInput.addTextChangedListener(new CodeTextWatcher(this));
        // The countdown outlives this screen. If it is still running, for example with 35 seconds
        // left from an earlier send, the button starts disabled and later ticks set its text.
        if (SmsCountdown.getInstance().getRemaining() > 0) {
            disableSend();
        } else {
            showResendText(resendText);
        }
    }

    /**
     * Greys the button and blocks clicks and focus, but leaves the text for the countdown ticks to
     * set.
     */
    private void disableSend() {
        sendButton.setTextColor(getResources().getColor(R.color.color_global_4));
        sendButton.setClickable(false);
        sendButton.setFocusable(false);
    }

    /**
     * Restores the active colour, sets the given label, and makes the button clickable and
     * focusable again.
     */
    private void showResendText(String text) {
        sendButton.setTextColor(getResources().getColor(R.color.color_global_25));
        sendButton.setText(text);
        sendButton.setFocusable(true);
        sendButton.setClickable(true);
    }

    /**
     * Opened for a result with request code 0; the login callback sets RESULT_OK on success.
     */
    public static void start(Activity activity, String phone, String openId) {
        Intent intent = new Intent(activity, LoginCheckCodeInputActivity.class);
        intent.putExtra("phoneNum", phone);
        intent.putExtra("openId", openId);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_login_checkcode:
                finish();
                break;
            case R.id.back_login_get_voice:
                // Creates the confirm dialog and attaches two listeners, each bound to this
                // activity.
                ConfirmDialog voiceDialog = DialogFactory.create(this, ConfirmDialog.class);
                voiceDialog.addListener(new VoiceCheckCallback(this));
                voiceDialog.addListener(new VoiceCountdownListener(this));
                break;
            case R.id.login_input_check_code_check:
                String checkCode = codeInput.getText().toString();
                // A blank or whitespace-only code is refused with a toast and never sent; a
                // non-blank code is sent untrimmed.
                if (checkCode.trim().isEmpty()) {
                    ToastUtil.show(inputCodeText);
                } else {
                    KeyboardUtil.hideKeyboard(this, codeInput);
                    // Without an openId the two-argument check runs; with one, the same phone and
                    // code are sent with 3 and the openId.
                    if (openId == null) {
                        loginModel.checkCode(phoneNum, checkCode);
                    } else {
                        loginModel.checkCode(phoneNum, checkCode, 3, openId);
                    }
                }
                break;
            case R.id.login_check_code_input_send:
                // Asks for a new code. The countdown only starts once requestSMSResult reports
                // status 1.
                loginModel.sendCode(phoneNum, 3);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared countdown so it no longer calls into this destroyed
        // activity.
        SmsCountdown.getInstance().removeListener(this);
        setResult(RESULT_CANCELED);
    }

    /**
     * 短信发送的计时
     */
    @Override
    public void onTick(int secondRemaining) {
        // Stores the value before posting because the message carries no data. Zero or less ends
        // the countdown: 0 posts COUNTDOWN_END, while 12 posts COUNTDOWN_TICK.
        countdown = secondRemaining;
        if (secondRemaining <= 0) {
            handler.sendEmptyMessage(COUNTDOWN_END);
        } else {
            handler.sendEmptyMessage(COUNTDOWN_TICK);
        }
    }

    class LoginCallback extends VoipUserCallback {
        @Override
        public void requestSMSResult(StatusResult data) {
            if (data != null) {
                // On status 1 the send button is disabled and the shared countdown is stopped,
                // then started again. Any other status only shows the server text.
                if (data.getStatus() == 1) {
                    disableSend();
                    SmsCountdown.getInstance().stop();
                    SmsCountdown.getInstance().start();
                } else {
                    ToastUtil.show(data.getContent());
                }
            }
        }

        @Override
        public void requestQuickLoginBindResult(LoginResult data) {
            // Binding results take exactly the same path as a normal login.
            requestLoginResult(data);
        }

        @Override
        public void requestLoginResult(LoginResult data) {
            // Nothing happens for a null result or for a success without user info; only a full
            // success saves the user and leaves.
            if (data != null) {
                if (data.getStatus() != 1) {
                    ToastUtil.show(data.getContent());
                } else {
                    LoginResult.UserLoginInfo userInfo = data.getUserInfo();
                    if (userInfo != null) {
                        UserSession.getInstance().saveUserInfo(LoginCheckCodeInputActivity.this, userInfo);
                        setResult(RESULT_OK);
                        finish();
                        // Posted after finish; the message carries only what = 510 and no payload.
                        Message message = Message.obtain();
                        message.what = 510;
                        EventBus.getDefault().post(message);
                    }
                }
            }
        }

        @Override
        public void requestVoiceCheckCodeResult(StatusResult data) {
            if (data != null) {
                // Status 1 and status 2 are both treated as sent.
                if (data.getStatus() == 1 || data.getStatus() == 2) {
                    // 按钮不可用
                    voiceButton.setText(waitText);
                    voiceButton.setEnabled(false);
                    // Posted on the activity's handler, so it runs on that handler's thread after
                    // 60000 ms; ResendRunnable receives the callback, not the activity.
                    handler.postDelayed(new ResendRunnable(this), 60000);
                    // 开始计时
                    disableSend();
                    SmsCountdown.getInstance().stop();
                    SmsCountdown.getInstance().start();
                } else {
                    ToastUtil.show(data.getContent());
                }
            }
        }
    }

    private static class LoginHandler extends WeakActivityHandler<LoginCheckCodeInputActivity> {
        public LoginHandler(LoginCheckCodeInputActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(LoginCheckCodeInputActivity activity, Message msg) {
            // Converted before the switch; a null obj becomes the text "null", which only
            // CODE_ERROR would show.
            String content = String.valueOf(msg.obj);
            switch (msg.what) {
                case CODE_SENT:
                    ToastUtil.show(activity.sentMessageText);
                    activity.disableSend();
                    // Stops the countdown but leaves the button disabled and keeps its current
                    // text.
                    SmsCountdown.getInstance().stop();
                    break;
                case CODE_ERROR:
                    ToastUtil.show(content);
                    break;
                case CODE_SUCCESS:
                    ToastUtil.show(activity.registerSuccessText);
                    break;
                case COUNTDOWN_TICK:
                    // Tick text is the seconds, an "s", then the resend label; for example, 42
                    // gives "42s" followed by resendText.
                    activity.sendButton.setText(activity.countdown + "s" + activity.resendText);
                    break;
                case COUNTDOWN_END:
                    // Swaps the label to regetText and makes the button clickable again.
                    activity.showResendText(activity.regetText);
                    break;
            }
        }
    }


}
