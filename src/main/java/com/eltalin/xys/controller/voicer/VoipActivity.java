/*
 * Runs the screen for a one-to-one audio call. Static entry points check call state, open the
 * screen through an intent that carries a call type and the other user's info, and keep one shared
 * flag so a second copy is not started. onCreate picks the outgoing, incoming or resumed path from
 * that call type and starts or joins the call through CallManager. CallManager's state listener
 * reports connecting, answered and ended; these change callType and post messages to a handler
 * that switches the menus and shows the timer text that VoipManager sends. A proximity sensor
 * drives a wake lock that turns the screen off while held.
 */
package com.eltalin.xys.controller.voicer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.eltalin.xys.R;
import com.eltalin.xys.controller.CustomeApplication;
import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.popup.ActionSheetDialog;
import com.eltalin.xys.controller.popup.CallPriceDialog;
import com.eltalin.xys.controller.popup.ConfirmDialog;
import com.eltalin.xys.controller.popup.DialogFactory;
import com.eltalin.xys.controller.popup.NotifyVoiceDialog;
import com.eltalin.xys.controller.popup.ReturnConfirmDialog;
import com.eltalin.xys.controller.popup.SendFlowerDialog;
import com.eltalin.xys.data.CallManager;
import com.eltalin.xys.data.StatsRecorder;
import com.eltalin.xys.data.init.VoipManager;
import com.eltalin.xys.data.notify.CallNotifier;
import com.eltalin.xys.data.prefs.AppPrefs;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.BindPhoneModel;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.callback.AccountCallback;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.model.entry.IconStatu;
import com.eltalin.xys.model.entry.NomalCallResult;
import com.eltalin.xys.model.entry.SendFlowerResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.AppMetaUtil;
import com.eltalin.xys.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.litepal.util.LogUtil;

/**
 * The activity is the listener for three sources: proximity sensor events, clicks on every button
 * and text view bound in initViews, and the call time updates that VoipManager pushes once the
 * listener is added in onCreate.
 */
public class VoipActivity extends BaseActivity implements SensorEventListener,
        View.OnClickListener, VoipManager.CallTimeListener {

    /**
     * The CALL_TYPE values travel as the "callType" intent extra and pick the branch in onCreate
     * and the menu layout in initViews; at runtime callType becomes CALL_TYPE_RESUME when the call
     * is answered and CALL_TYPE_ENDED when it ends.
     */
    public static final int CALL_TYPE_REQUEST = 0;
    public static final int CALL_TYPE_CALL_USER = 1;
    public static final int CALL_TYPE_RESUME = 2;
    public static final int CALL_TYPE_ENDED = 3;
    public static final int CALL_TYPE_QUICK = 4;
    /**
     * Message codes handled by ActivityHandler; they only need to differ from one another.
     */
    private static final int MSG_CALL_ANSWERED = 16;
    private static final int MSG_SET_TIME_TEXT = 17;
    private static final int MSG_CONNECTING = 18;
    /**
     * Set to true by launchCallActivity right after startActivity and set back to false at the end
     * of onDestroy. While it is true every further launch request is ignored, which keeps a single
     * call screen per process.
     */
    private static boolean sShowing = false;

    private CallStateObserver stateObserver;
    private Button muteButton, handfreeButton, hangupButton, answerButton, notAnswerButton; // 静音，免提，挂断，接听，拒接按钮
    private TextView usernameText, ageText, backText, addressText, ageView, signText, attentionText, flowerText, twowayReturnText;
    private TextView callTimeText;
    private View callInMenu, callOutMenu, muteArea, handfreeArea, bgView; // 呼入菜单项，呼出菜单项
    private View famousTagView, newUserTagView, connectTagView, evaluateTagView, levelTagView;

    private ImageView headImage;
    private boolean outgoing = false;

    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private SensorManager sensorManager;
    private FocusPresenter focusPresenter = new FocusPresenter(new FocusResultCallback());

    /**
     * With no extras this stays 0, so a bare launch is treated as CALL_TYPE_REQUEST.
     */
    int callType; // 0 表示 呼入，1表示呼出
    int savedCallType;
    CallingUserInfo userInfo;
    BindPhoneModel callPresenter = new BindPhoneModel(new CallResultCallback());
    /**
     * For quick calls this comes from userInfo in onCreate; for normal calls it is the order id
     * the server returns in requestNomalCallResult.
     */
    int orderId;

    /**
     * Call callbacks post messages here instead of touching views directly; handleActivityMessage
     * then applies them to the activity passed in.
     */
    private WeakActivityHandler<VoipActivity> handler = new ActivityHandler(this);
    /**
     * Last value reported by onCallDuration; onDestroy compares it with 30 seconds.
     */
    private int callDurationSeconds;
    /**
     * Zero means no connecting phase has been recorded; onConnecting sets it and onCallAnswered
     * reads and then clears it.
     */
    private long connectStartTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_voip);

        // Without extras both callType and userInfo keep their defaults, and later setup reads
        // userInfo.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            callType = extras.getInt("callType");
            userInfo = (CallingUserInfo) extras.getSerializable("userInfo");
        }
        // For a normal outgoing call the server order is requested first, and dialing happens only
        // in requestNomalCallResult when the status is 1. A quick call already has its order id on
        // userInfo, so it dials at once.
        if (callType == CALL_TYPE_CALL_USER || callType == CALL_TYPE_QUICK) {
            outgoing = true;
            if (callType == CALL_TYPE_CALL_USER)
                callPresenter.requestNomalCall(userInfo.getUid());
            else {
                orderId = userInfo.getQuickOrderId();
                CallManager.getInstance().call(String.valueOf(userInfo.getUid()), AVChatType.AUDIO);
            }
        } else if (callType == CALL_TYPE_REQUEST) {
            // 判断是否有来电
            boolean isOk = CallManager.getInstance().hasIncomingCall();
            // finish() does not return from onCreate, so the setup below still runs even when no
            // incoming call is waiting.
            if (!isOk) {
                finish();
            }
            outgoing = false;
        } else if (callType == CALL_TYPE_RESUME) {
            // On resume the user info is read back from CallManager, where launchCallActivity or
            // requestNomalCallResult stored it, and it replaces the value from the extras.
            CallManager.getInstance().setCallActive(true);
            userInfo = CallManager.getInstance().getCallingUserInfo();
        }

        // The listener and observer are registered before the views exist; the observer is
        // unregistered in onDestroy by passing false with the same instance, so it must stay in a
        // field.
        CallManager.getInstance().setCallStateListener(new CallEventListener());
        stateObserver = new CallStateObserver();
        AVChatManager.getInstance().observeAVChatState(stateObserver, true);

        initViews();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        // A proximity screen-off wake lock turns the screen off only while it is held;
        // onSensorChanged acquires it and onPause releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "MyPower");

        VoipManager.getInstance().setMinimized(false);
        // Paired with removeCallTimeListener in onDestroy; between the two calls onCallDuration
        // and onTimeTextChanged reach this activity.
        VoipManager.getInstance().addCallTimeListener(this);
        loadUserData();
        AppMetaUtil.prepareCallWindow(VoipActivity.this);

        // The voice notice dialog is built only while this preference flag is false.
        if (!AppPrefs.getInstance().getBoolean("permision_notifi_voice")) {
            final NotifyVoiceDialog notifyVoiceDialog = NotifyVoiceDialog.getDialog(this, NotifyVoiceDialog.class);
            notifyVoiceDialog.setUseHeadSetVoiceListener(new NotifyVoiceDialog.UseHeadSetVoiceListener() {
                @Override
                public void onUseHeadSetVoiceClick() {

                }
            });
            notifyVoiceDialog.setActionOnNotifyNoticeListener(new NotifyVoiceDialog.ActionOnNotifyNoticeListener() {
                @Override
                public void onCloseClick() {

                }

                @Override
                public void onCloseConfirmClick() {

                }
            });
            notifyVoiceDialog.setCallTypeInformListener(new NotifyVoiceDialog.CallTypeInformListener() {
                @Override
                public void onCallTypeInformClick() {

                }
            });
        }
        ageText = (TextView) findViewById(R.id.voip_age);
        famousTagView = findViewById(R.id.voip_tag_famouse);
        newUserTagView = findViewById(R.id.voip_tag_new_user);
        connectTagView = findViewById(R.id.voip_tag_height_connect);
        levelTagView = findViewById(R.id.voip_tag_height_level);
        evaluateTagView = findViewById(R.id.voip_tag_height_evaluate);
        signText = (TextView) findViewById(R.id.voip_personal_sign);
        // This runs after initViews and sets the age text again on the same view id, this time
        // from the raw age value.
        ageText.setText(String.valueOf(userInfo.getAge()));
        signText.setText(userInfo.getSuggest());
        IconStatu statu = userInfo.getIcon();
        // With no icon data the tag views keep the visibility the layout gives them.
        if (statu != null) {
            setTagVisibility(famousTagView, statu.getGoodseiyuu());
            setTagVisibility(newUserTagView, statu.getNewUser());
            setTagVisibility(connectTagView, statu.getVoiceLv());
            setTagVisibility(levelTagView, statu.getUserLv());
            setTagVisibility(evaluateTagView, statu.getHaoLv());
        }
    }

    /**
     * Only a level of exactly 1 shows the tag; 0, 2 or any other value hides it and frees its
     * space with GONE.
     */
    private void setTagVisibility(View tag, int level) {
        if (level == 1)
            tag.setVisibility(View.VISIBLE);
        else tag.setVisibility(View.GONE);
    }

    /**
     * Both requests answer through callbacks: the follow state arrives in
     * FocusResultCallback.onFocusStateResult and the tip text in
     * CallResultCallback.requestRandomTipsResult.
     */
    private void loadUserData() {
        focusPresenter.requestFocusState(userInfo.getUid());
        callPresenter.requestRandomTips(0);
    }

    private void startTimeoutCheck() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 15000);
    }

    /**
     * Confirming ends the call through endCall, which hangs up, closes the screen and stops the
     * timer; cancelling leaves the call running.
     */
    final void showExitDialog() {
        final ConfirmDialog dialog = ConfirmDialog.getDialog(this, ConfirmDialog.class);
        dialog.setOnCancelListener(new ConfirmDialog.OnCancelListener() {
            @Override
            public void onCancel(View v) {
            }
        });
        dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(View v) {
                endCall();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sensor listener is registered on every resume and removed in onPause and onDestroy.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Read by launchCallActivity to decide whether a new screen may be started.
     */
    public static boolean isShowing() {
        return sShowing;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        // After this the activity no longer gets timer or call-state updates, and VoipManager is
        // told the call screen is not in front.
        VoipManager.getInstance().setMinimized(true);
        VoipManager.getInstance().removeCallTimeListener(VoipActivity.this);
        AVChatManager.getInstance().observeAVChatState(stateObserver, false);

        if (outgoing && callType == CALL_TYPE_ENDED && callDurationSeconds > 30) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 2000);
        }
        // Cleared last, so a later launchCallActivity can open a fresh call screen.
        sShowing = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        // release() is wrapped in try because Android throws when a reference-counted wake lock is
        // released without being held, for example when the sensor never reported near.
        if (wakeLock != null) {
            try {
                wakeLock.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds every view and click listener, then picks the bottom menu from callType: an incoming
     * request shows answer and reject, an outgoing call shows the call-out menu with mute and
     * speaker hidden, and a resumed call shows the full in-call controls.
     */
    private void initViews() {
        backText = (TextView) findViewById(R.id.voip_back);
        backText.setOnClickListener(this);
        attentionText = (TextView) findViewById(R.id.voip_pay_attention);
        attentionText.setOnClickListener(this);
        twowayReturnText = (TextView) findViewById(R.id.voip_twoway_return);
        twowayReturnText.setOnClickListener(this);

        bgView = findViewById(R.id.voip_bg_view);

        callInMenu = findViewById(R.id.voip_bottom_menu_area_call_in); // 呼入菜单项
        callOutMenu = findViewById(R.id.voip_bottom_menu_area_call_out); // 呼出菜单项
        muteArea = findViewById(R.id.voip_call_out_area_mute);
        handfreeArea = findViewById(R.id.voip_call_out_area_handfree);

        muteButton = (Button) findViewById(R.id.voip_bottom_menu_mute);
        hangupButton = (Button) findViewById(R.id.voip_bottom_menu_hangup);
        handfreeButton = (Button) findViewById(R.id.voip_bottom_menu_handfree);
        answerButton = (Button) findViewById(R.id.voip_bottom_menu_answer);
        notAnswerButton = (Button) findViewById(R.id.voip_bottom_menu_not_answer);

        callTimeText = (TextView) findViewById(R.id.voip_call_time_text);
        flowerText = (TextView) findViewById(R.id.voip_send_flower);

        muteButton.setOnClickListener(this);
        handfreeButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        notAnswerButton.setOnClickListener(this);
        flowerText.setOnClickListener(this);

        if (this.callType == CALL_TYPE_REQUEST) {
            callOutMenu.setVisibility(View.GONE);
            callInMenu.setVisibility(View.VISIBLE);
        } else if (this.callType == CALL_TYPE_CALL_USER || this.callType == CALL_TYPE_QUICK) {
            callInMenu.setVisibility(View.GONE);
            callOutMenu.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the space of the mute and speaker areas, so the
            // hang-up button does not move when they appear after answering.
            muteArea.setVisibility(View.INVISIBLE);
            handfreeArea.setVisibility(View.INVISIBLE);
        } else if (this.callType == CALL_TYPE_RESUME) {
            callInMenu.setVisibility(View.GONE);
            callOutMenu.setVisibility(View.VISIBLE);
            muteArea.setVisibility(View.VISIBLE);
            handfreeArea.setVisibility(View.VISIBLE);
            callTimeText.setVisibility(View.VISIBLE);
            backText.setVisibility(View.VISIBLE);
            twowayReturnText.setVisibility(View.VISIBLE);
            flowerText.setVisibility(View.VISIBLE);
            attentionText.setVisibility(View.VISIBLE);
        }

        headImage = (ImageView) findViewById(R.id.voip_head_image);
        usernameText = (TextView) findViewById(R.id.voip_username);
        ageView = (TextView) findViewById(R.id.voip_age);
        addressText = (TextView) findViewById(R.id.voip_address);

        // Without user info the header keeps its layout defaults.
        if (userInfo != null) {
            app.image.ImageLoader.getInstance().display(headImage, userInfo.getAvatar());
            usernameText.setText(userInfo.getUsername());
            // A gender of "1" picks the first drawable; any other value, null included, picks the
            // second, since "1".equals never throws on null.
            int id = "1".equals(userInfo.getGender()) ? R.drawable.making_a_list_gender_man2_1 : R.drawable.making_a_list_gender2_1;
            ageView.setBackgroundResource(id);

            // An age of -1 is shown as "0"; any other value is shown as it is.
            ageView.setText(userInfo.getAge() == -1 ? "0" : String.valueOf(userInfo.getAge()));
            addressText.setText(userInfo.getAdress());
            // The page background uses the same gender test as the age badge.
            id = "1".equals(userInfo.getGender()) ? R.drawable.the_female_background : R.drawable.male_background;
            bgView.setBackgroundResource(id);
        }
    }


    /**
     * Checks run in order: blacklisted, already calling, not logged in. The first one that fails
     * returns without showing the price dialog. context is cast to Activity for the dialog, so
     * callers must pass an Activity.
     */
    public static void startCall(final Context context, final CallingUserInfo userInfo) {
        if (userInfo != null) {
            //黑名单判断
            if (userInfo.getIsBlack() == 1) {
                ToastUtil.show("您已经被对方拉入黑名单");
                return;
            }
            // 判断是否正在通话中
            boolean isOk = CallManager.getInstance().isCalling();
            if (isOk) {
                ToastUtil.show("您正在通话中，请先中断本次通话");
                return;
            }

            if (!CallManager.getInstance().isLoggedIn()) {
                Message message = Message.obtain();
                message.what = 513;
                // Instead of opening the call, a Message with what 513 is posted on the default
                // EventBus for whichever subscriber handles the not-logged-in case.
                EventBus.getDefault().post(message);
                return;
            }

            // A non-zero quick price wins over the voice tariff. For example, quick price 0 and
            // tariff 50 gives 50, while quick price 30 gives 30 whatever the tariff is.
            int price = userInfo.getQuickCallPrice() == 0 ? userInfo.getVoiceTariff() : userInfo.getQuickCallPrice();
            CallPriceDialog callPriceDialog = DialogFactory.getDialog((Activity) context, CallPriceDialog.class);
            final int finalPrice = price;
            callPriceDialog.setCallPriceDescListener(new CallPriceDialog.CallPriceDescListener() {
                @Override
                public String onPriceDescClick() {
                    return "通话" + "（" + AppMetaUtil.getMoneyString(finalPrice + "") + "）";
                }
            });
            callPriceDialog.setActionOnCallDialogListener(new CallPriceDialog.ActionOnCallDialogListener() {
                @Override
                public void onCancelClick() {
                }

                @Override
                public void onConfirmClick() {
                    // The call type is chosen when the user confirms: a quick price above 0 starts
                    // a quick call, and otherwise a normal call, which first asks the server for
                    // an order.
                    int type = userInfo.getQuickCallPrice() > 0 ? CALL_TYPE_QUICK : CALL_TYPE_CALL_USER;
                    launchCallActivity(context, type, userInfo);
                }
            });
        }
    }

    /**
     * Opens the answer screen only when CallManager reports an incoming call, unlocking the screen
     * first so the activity can be seen.
     */
    public static void startOutgoingCall(Context context, CallingUserInfo userInfo) {
        boolean isOk = CallManager.getInstance().hasIncomingCall();
        if (isOk) {
            if (AppMetaUtil.isScreenLocked(CustomeApplication.getContext())) {
                AppMetaUtil.unlockScreen(CustomeApplication.getContext());
            }
            launchCallActivity(context, CALL_TYPE_REQUEST, userInfo);
        }
    }

    /**
     * Reopens the screen in resume mode only while a call is running and its user info is stored;
     * otherwise nothing happens.
     */
    public static void resumeCall(final Context context) {
        CallingUserInfo userInfo = CallManager.getInstance().getCallingUserInfo();
        //判断是否正在通话中
        boolean isOk = CallManager.getInstance().isCalling();
        if (isOk && userInfo != null) {
            launchCallActivity(context, CALL_TYPE_RESUME, userInfo);
        }
    }

    /**
     * Returns an intent without starting it: a resume intent for this activity when a call is
     * running and its user info is known, otherwise an intent for MainActivity. Unlike
     * launchCallActivity it adds no task flags and does not touch sShowing.
     */
    public static Intent buildCallIntent(final Context context) {
        Intent intent;
        final boolean isOk = CallManager.getInstance().isCalling();
        if (isOk) {
            final CallingUserInfo userInfo = CallManager.getInstance().getCallingUserInfo();
            if (userInfo != null) {
                LogUtil.d("isCalling........########.............isOk");
                intent = new Intent(context, VoipActivity.class);
                intent.putExtra("callType", CALL_TYPE_RESUME);
                intent.putExtra("userInfo", userInfo);
            } else intent = new Intent(context, MainActivity.class);
        } else intent = new Intent(context, MainActivity.class);
        return intent;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context. The user info is also
     * stored in CallManager, which the resume path and buildCallIntent read back.
     */
    static void launchCallActivity(Context context, int type, CallingUserInfo userInfo) {
        if (!isShowing() && userInfo != null) {
            Intent intent = new Intent(context, VoipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("callType", type);
            intent.putExtra("userInfo", userInfo);
            context.startActivity(intent);
            sShowing = true;
            CallManager.getInstance().setCallingUserInfo(userInfo);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voip_back: {
                // Back only closes the screen and marks the call minimized; it does not hang up,
                // so the call keeps running.
                finish();
                VoipManager.getInstance().setMinimized(true);
                break;
            }
            case R.id.voip_send_flower: {
                SendFlowerDialog dialog = DialogFactory.getDialog(this, SendFlowerDialog.class);
                dialog.setActionOnSendFlowerListener(new SendFlowerDialog.ActionOnSendFlowerListener() {
                    @Override
                    public void onSendOneClick() {
                        // Sending one flower only sends a chat text to the other user and shows
                        // the toast; sending all goes through the focus presenter.
                        CallManager.getInstance().sendTextMessage(String.valueOf(userInfo.getUid()), 0, "[鲜花]x1", userInfo.getUsername());
                        ToastUtil.showFlowerToast(VoipActivity.this, 1, null);
                    }

                    @Override
                    public void onSendAllClick() {
                        focusPresenter.sendFlower();
                    }
                });
                break;
            }
            case R.id.voip_pay_attention: {
                focusPresenter.addFocus(userInfo.getUid());
                break;
            }
            case R.id.voip_twoway_return: {
                ReturnConfirmDialog twowayReturnDialog = ReturnConfirmDialog.getDialog(this, ReturnConfirmDialog.class);
                twowayReturnDialog.setOnCancelListener(new ReturnConfirmDialog.OnCancelListener() {
                    @Override
                    public void onCancel(View v) {

                    }
                });
                twowayReturnDialog.setOnReturnTalkListener(new ReturnConfirmDialog.OnReturnTalkListener() {
                    @Override
                    public void onTalk(View v) {
                        // The outcome arrives in
                        // CallResultCallback.requestHeightQualityCallResult.
                        callPresenter.requestHeightQualityCall();
                    }
                });
                break;
            }
            case R.id.voip_bottom_menu_mute: {

                // The returned boolean picks the pressed drawable when true and the normal one
                // when false, so the button follows CallManager's state rather than its own.
                if (CallManager.getInstance().toggleMute()) {
                    muteButton.setBackgroundResource(R.drawable.seiyu_call_mute_click);
                } else {
                    muteButton.setBackgroundResource(R.drawable.seiyu_call_mute);
                }
                break;
            }

            case R.id.voip_bottom_menu_hangup: {
                // Hangs up without finishing here; the screen closes later in
                // CallEventListener.onCallEnded.
                CallManager.getInstance().hangUp();
                break;
            }
            case R.id.voip_bottom_menu_handfree: {

                // Same pattern as mute: the boolean from toggleSpeaker chooses the drawable.
                if (CallManager.getInstance().toggleSpeaker()) {
                    handfreeButton.setBackgroundResource(R.drawable.seiyu_call_handfree_click);

                } else {
                    handfreeButton.setBackgroundResource(R.drawable.seiyu_call_handfree);
                }

                break;
            } case R.id.voip_bottom_menu_answer: {
                // The menu switch happens later, when onCallAnswered posts MSG_CALL_ANSWERED.
                CallManager.getInstance().answer();
                break;
            }
            case R.id.voip_bottom_menu_not_answer: {
                CallManager.getInstance().hangUp();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] sensorValues = event.values;
        // A reading of 0.0 counts as near. acquire() is called only when the lock is not already
        // held, so repeated near readings do not stack up reference-counted holds.
        if (sensorValues != null && event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            if (sensorValues[0] == 0.0) { // 靠近
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            } else { // 离开
                if (!wakeLock.isHeld()) {
                    wakeLock.setReferenceCounted(false);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            // The back key is always consumed and shows a confirm dialog. Confirming only closes
            // the screen, without the hang-up that showExitDialog does; every other key gets the
            // default handling.
            case KeyEvent.KEYCODE_BACK:
                ConfirmDialog dialog = ConfirmDialog.getDialog(this, ConfirmDialog.class);
                dialog.setOnCancelListener(new ConfirmDialog.OnCancelListener() {
                    @Override
                    public void onCancel(View v) {
                    }
                });
                dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        finish();
                    }
                });
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * Turns call events into view changes; each case receives the activity from
     * handleActivityMessage rather than using an outer reference.
     */
    static class ActivityHandler extends WeakActivityHandler<VoipActivity> {

        public ActivityHandler(VoipActivity activity) {
            super(activity);
        }

        @Override
        protected void handleActivityMessage(VoipActivity activity, Message msg) {
            switch (msg.what) {
                // Shows the same controls as the resume branch of initViews, so an answered call
                // and a resumed call look the same.
                case MSG_CALL_ANSWERED:
                    activity.callInMenu.setVisibility(View.GONE);
                    activity.callOutMenu.setVisibility(View.VISIBLE);
                    activity.muteArea.setVisibility(View.VISIBLE);
                    activity.handfreeArea.setVisibility(View.VISIBLE);
                    activity.callTimeText.setVisibility(View.VISIBLE);
                    activity.backText.setVisibility(View.VISIBLE);
                    activity.attentionText.setVisibility(View.VISIBLE);
                    activity.flowerText.setVisibility(View.VISIBLE);
                    activity.twowayReturnText.setVisibility(View.VISIBLE);
                    break;
                case MSG_SET_TIME_TEXT:
                    // msg.obj holds the tip string from onTimeTextChanged.
                    String text = (String) msg.obj;
                    activity.callTimeText.setText(text);
                    break;
                case MSG_CONNECTING:
                    activity.startTimeoutCheck();
                    break;
            }
        }
    }

    /* 挂断通话并退出当前页面 */
    final void endCall() {
        CallManager.getInstance().hangUp();
        finish();
        CallManager.getInstance().setCallActive(false);
        VoipManager.getInstance().stopTimer();
    }

    @Override
    public void onCallDuration(int callDurationSeconds) {
        this.callDurationSeconds = callDurationSeconds;
    }

    @Override
    public void onTimeTextChanged(int index, String tips) {
        // A negative index is dropped and posts nothing, so the time text keeps its last value.
        if (index >= 0) {
            Message msg = new Message();
            msg.what = MSG_SET_TIME_TEXT;
            msg.arg1 = index;
            msg.obj = tips;
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Of all the SDK state callbacks only a server disconnect does anything, and it shows a toast.
     */
    class CallStateObserver implements AVChatStateObserver {


        @Override
        public void onUserJoined(String s) {

        }

        @Override
        public void onUserLeave(String s, int i) {

        }

        @Override
        public void onProtocolIncompatible(int i) {

        }

        @Override
        public void onCallEstablished() {
        }

        @Override
        public void onDisconnectServer() {
            ToastUtil.show("从通话服务器断开连接");
        }

        @Override
        public void onNetworkQuality(String s, int i) {

        }

        @Override
        public void onConnectionTypeChanged(int i, int i1) {

        }

        @Override
        public void onTakeSnapshotResult(String s, boolean b, String s2) {

        }

        @Override
        public void onLocalRecordEnd(String[] strings, int i) {

        }

        @Override
        public void onFirstVideoFrameAvailable(String s) {

        }

        @Override
        public void onJoinedChannel(int i, String s, String s2) {

        }

        @Override
        public void onLeaveChannel() {

        }

        @Override
        public void onVideoFpsReported(String s, int i) {

        }

        @Override
        public void onDeviceEvent(String s, int i, String s2) {

        }
    }

    // 通话状态改变回调
    class CallEventListener implements CallManager.CallStateListener {

        @Override
        public void onCallAnswered() {
            // 通话已接通，开始计时
            VoipActivity.this.handler.sendEmptyMessage(MSG_CALL_ANSWERED);
            // Moving to CALL_TYPE_RESUME means onDestroy will not treat this call as ended unless
            // onCallEnded runs later.
            VoipActivity.this.callType = CALL_TYPE_RESUME;
            CallManager.getInstance().setCallActive(true);
            VoipManager.getInstance().startTimer();
            if (VoipActivity.this.connectStartTime > 0) {
                // Time from connecting to answered, cut down to whole seconds: connecting at 1000
                // ms and answered at 13700 ms gives 12700 / 1000F = 12.7, cast to 12.
                int connectTimeSeconds = (int) ((System.currentTimeMillis() - VoipActivity.this.connectStartTime) / 1000F);
                StatsRecorder.recordEvent(VoipActivity.this, "phone_connect_time", connectTimeSeconds);
            }
            // Cleared so a later answer without a fresh onConnecting records no time.
            VoipActivity.this.connectStartTime = 0;
            CallNotifier.getInstance(VoipActivity.this).cancel();
        }

        @Override
        public void onCallEnded() {
            // 通话结束
            VoipManager.getInstance().stopTimer();
            // CALL_TYPE_ENDED is the state onDestroy checks, together with outgoing and a duration
            // above 30 seconds.
            VoipActivity.this.callType = CALL_TYPE_ENDED;
            VoipActivity.this.finish();
            CallNotifier.getInstance(VoipActivity.this).cancel();
        }

        @Override
        public void onConnecting() {
            // 连接中，记录开始连接的时间
            VoipActivity.this.connectStartTime = System.currentTimeMillis();
            // The handler turns this into a startTimeoutCheck call, and the notification switches
            // to its connecting state.
            VoipActivity.this.handler.sendEmptyMessage(MSG_CONNECTING);
            CallNotifier.getInstance(VoipActivity.this).show(CallNotifier.CallNotifyState.CONNECTING);
        }
    }

    /**
     * A status of 1 in either result means the user is followed and switches the attention icon;
     * for an add request any other status shows the server's message.
     */
    class FocusResultCallback extends ResultCallback {
        @Override
        public void onFocusStateResult(StatusResult callback) {
            if (callback != null && callback.getStatus() == 1) {
                attentionText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_has_been_focused_on2_1, 0, 0);
            }
        }

        @Override
        public void onAddFocusResult(StatusResult callback) {
            if (callback != null) {
                if (callback.getStatus() != 1) {
                    ToastUtil.show(callback.getContent());
                } else {
                    attentionText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_has_been_focused_on2_1, 0, 0);
                    ToastUtil.show("关注成功 ，对方关注你后你们就能成为好友了");
                }
            }
        }
    }

    /**
     * Handles the server replies for the normal call order, the high-quality call, flowers and
     * tips.
     */
    class CallResultCallback extends AccountCallback {
        @Override
        public void requestNomalCallResult(NomalCallResult callback) {
            // A missing reply is treated like a failure: hang up and close.
            if (null == callback) {
                endCall();
                return;
            }
            // On success the server's data is the order id. It is stored on userInfo and in
            // CallManager before dialing, so the resume path sees the order.
            if (callback.getStatus() == 1) {
                orderId = callback.getData();
                userInfo.setNomalOrderId(orderId);
                CallManager.getInstance().setCallingUserInfo(userInfo);
                CallManager.getInstance().call(String.valueOf(userInfo.getUid()), AVChatType.AUDIO);
            } else {
                // Every status other than 1 reaches endCall after its branch, so a refused order
                // always closes the screen.
                if (callback.getStatus() == -3) {
                    ToastUtil.show(callback.getContent());
                } else if (callback.getStatus() == -4) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 2000);
                } else if (callback.getStatus() == -5) {
                    ToastUtil.show(callback.getContent());
                } else if (callback.getStatus() == -6) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 2000);
                } else {
                    ToastUtil.show(callback.getContent());
                }
                endCall();
            }
        }

        @Override
        public void requestHeightQualityCallResult(StatusResult callback) {
            // A null reply is ignored. Status 1 opens the waiting screen, then hangs up this call
            // and closes; -3 shows a fixed message and -4 opens an action sheet.
            if (callback == null) return;
            if (callback.getStatus() == 1) {
                WaitHQTalkActivity.start(VoipActivity.this, null);
                CallManager.getInstance().hangUp();
                VoipActivity.this.finish();
            } else if (callback.getStatus() == -3) {
                ToastUtil.show("对方资费错误");
            } else if (callback.getStatus() == -4) {
                final ActionSheetDialog dialog = ActionSheetDialog.getDialog(VoipActivity.this, ActionSheetDialog.class);
                dialog.setOnTopItemClickListener(new ActionSheetDialog.OnTopItemClickListener() {
                    @Override
                    public void onItemTopClick() {
                    }
                });
                dialog.setOnMiddleItemClickListener(new ActionSheetDialog.OnMiddleItemClickListener() {
                    @Override
                    public void onItemMiddleClick() {

                    }
                });
            } else {
                ToastUtil.show(callback.getContent());
            }

        }

        @Override
        public void requestSendFlowerResult(SendFlowerResult callback) {
            if (null != callback) {
                if (callback.getStatus() == 1) {
                    // The flower count comes from the server data and is used both in the chat
                    // text and in the toast.
                    CallManager.getInstance().sendTextMessage(String.valueOf(userInfo.getUid()), 0, "[鲜花]x" + callback.getData().getNum(), userInfo.getUsername());
                    ToastUtil.showFlowerToast(VoipActivity.this, callback.getData().getNum(), null);
                } else if (callback.getStatus() == -4) {
                    final ActionSheetDialog dialog = ActionSheetDialog.getDialog(VoipActivity.this, ActionSheetDialog.class);
                    dialog.setOnTopItemClickListener(new ActionSheetDialog.OnTopItemClickListener() {
                        @Override
                        public void onItemTopClick() {
                        }
                    });
                    dialog.setOnMiddleItemClickListener(new ActionSheetDialog.OnMiddleItemClickListener() {
                        @Override
                        public void onItemMiddleClick() {

                        }
                    });
                } else {
                    ToastUtil.show(callback.getContent());
                }
            }
        }

        @Override
        public void requestRandomTipsResult(StatusResult callback) {
            // Tips appear only for status 1 and share callTimeText with the timer, so the next
            // MSG_SET_TIME_TEXT replaces them.
            if (callback != null && callback.getStatus() == 1) {
                callTimeText.setVisibility(View.VISIBLE);
                callTimeText.setText(callback.getContent());
            }
        }
    }

}
