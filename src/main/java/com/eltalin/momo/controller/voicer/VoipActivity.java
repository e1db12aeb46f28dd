/*
 * Runs the full-screen voice call screen for outgoing, quick outgoing, incoming and resumed calls.
 * The static entry points check CallImManager state, then start the activity with a "callType"
 * extra and a CallingUserInfo. onCreate branches on callType: it requests an order id, dials at
 * once, or reuses the current call. Call events from CallImManager arrive through
 * CallStateHandler, which changes callType, shows the in-call controls through the weak message
 * handler, and starts CallTimeManager, whose ticks update the time text. A static launched flag
 * blocks a second launch until onDestroy clears it, and while the screen is resumed the proximity
 * sensor drives a screen-off wake lock.
 */
package com.eltalin.momo.controller.voicer;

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
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.eltalin.momo.R;
import com.eltalin.momo.controller.CustomeApplication;
import com.eltalin.momo.controller.MainActivity;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.CallConfirmDialog;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.HighQualityCallDialog;
import com.eltalin.momo.controller.dialog.LoginTipDialog;
import com.eltalin.momo.controller.dialog.PermissionNotifyDialog;
import com.eltalin.momo.controller.dialog.VoipFlowerDialog;
import com.eltalin.momo.entry.CallingUserInfo;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.Analytics;
import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.timing.CallTimeManager;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.VoicerModel;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.IconStatu;
import com.eltalin.momo.model.entry.NomalCallResult;
import com.eltalin.momo.model.entry.SendFlowerResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.DeviceUtil;
import com.eltalin.momo.util.ToastUtil;

import app.image.ImageLoader;

import de.greenrobot.event.EventBus;

import org.litepal.util.LogUtil;

/**
 * The activity is its own proximity listener, click listener for every control and CallTimeManager
 * listener. The sensor is registered in onResume and removed in onPause and onDestroy; the time
 * listener is added in onCreate and removed in onDestroy.
 */
public class VoipActivity extends BaseActivity implements SensorEventListener,
		View.OnClickListener, CallTimeManager.TimeListener {

	/**
	 * These are the what codes for messageHandler. CallMessageHandler switches on them, so a new
	 * code needs a matching case there.
	 */
	private final static int MSG_SHOW_CONTROLS = 0x10;

	private final static int MSG_SHOW_TIP = 0x11;

	private final static int MSG_START_TIMER = 0x12;

	/**
	 * These are the values of callType, read from the "callType" extra. CallStateHandler also
	 * assigns CALL_TYPE_RESUME when the call connects and CALL_TYPE_ENDED when it ends.
	 */
	private final static int CALL_TYPE_IN = 0;

	private final static int CALL_TYPE_OUT = 1;

	private final static int CALL_TYPE_RESUME = 2;

	private final static int CALL_TYPE_ENDED = 3;

	private final static int CALL_TYPE_QUICK_OUT = 4;

	private ImageView headImageView;

	private TextView personalSignView;

	private TextView usernameView;

	private TextView ageBadgeView;

	private TextView addressView;
	
	private TextView voipAgeView;

	private TextView callTimeView;

	private View backgroundView;
	
	private View famousTagView;
	
	private View newUserTagView;
	
	private View connectTagView;
	
	private View levelTagView;
	
	private View evaluateTagView;

	/**
	 * It is static so it spans instances. launchWithType sets it after startActivity and onDestroy
	 * clears it; while it is true, launchWithType starts nothing.
	 */
	private static boolean launched = false;

	/**
	 * It is static and records whether the most recently created screen was a normal or quick
	 * outgoing call. A resumed call leaves it unchanged. onDestroy combines it with callType and
	 * the duration to decide on the comment runnable.
	 */
	private static boolean outgoing = false;

	/** 控制栏关注、返回、赠送礼物、两性交谈 */
	private TextView backView;

	private TextView attentionView;

	private TextView twowayReturnView;

	private TextView sendFlowerView;

	private View muteAreaView;

	private View handfreeAreaView;

	private Button muteButton;

	private Button hangupButton;

	private Button handfreeButton;

	private Button answerButton;

	private Button rejectButton;

	private View callOutMenuView;

	private View callInMenuView;

	private PowerManager powerManager;

	private SensorManager sensorManager;

	private PowerManager.WakeLock wakeLock;

	/**
	 * Results of attentionUser and followUser come back through AttentionResultHandler, which
	 * updates attentionView.
	 */
	private AlbumController attentionPresenter = new AlbumController(
			new AttentionResultHandler());

	/**
	 * Order, flower, tip and high-quality call results are delivered to CallRequestHandler.
	 */
	VoicerModel callPresenter = new VoicerModel(new CallRequestHandler());

	/**
	 * This is the peer of the call. It comes from the intent extra, or from CallImManager on
	 * resume. onCreate and initViews dereference it throughout.
	 */
	CallingUserInfo userInfo;
	
	/**
	 * This is the order id of the call. A quick call takes it from userInfo; a normal call takes
	 * it from the data of the normal-call response.
	 */
	int quickOrderId;

	/**
	 * The handler holds the activity through WeakHandler. CallMessageHandler receives the activity
	 * as ref for each message.
	 */
	private WeakHandler<VoipActivity> messageHandler = new CallMessageHandler(
			this);

	int callType;

	/**
	 * It is set to the current time by onCallError and reset to 0 on connect. A non-zero value at
	 * connect means the seconds since the error are reported as phone_connect_time.
	 */
	private long callStartTime = 0L;

	int pendingCallState;
	
	/**
	 * The same instance is kept so that onDestroy can unregister it with observeAVChatState(...,
	 * false).
	 */
	private AvChatStateObserver avChatObserver;
	
	/**
	 * It holds the latest seconds from onElapsed. onDestroy posts the comment runnable only when
	 * the value exceeds 30: 31 posts, 30 does not.
	 */
	private int callDurationSeconds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_voip);
		// Without extras, callType stays 0, which equals CALL_TYPE_IN, and userInfo stays null.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// 通话类型
			callType = extras.getInt("callType");
			userInfo = (CallingUserInfo) extras.getSerializable("userInfo");
		}

		// A normal call first needs an order id, so its startCall happens later in
		// requestNomalCallResult. A quick call already carries its order id and dials immediately.
		if (callType == CALL_TYPE_OUT || callType == CALL_TYPE_QUICK_OUT) {
			if (callType == CALL_TYPE_OUT) {
				// 普通电话先请求订单 id
				callPresenter.requestNormalCall(userInfo.getUid());
			} else {
				// 呼叫传入的订单id
				quickOrderId = userInfo.getQuickOrderId();
				CallImManager.getInstance().startCall(
						String.valueOf(userInfo.getUid()), AVChatType.AUDIO);
			}
			outgoing = true;
		} else if (callType == CALL_TYPE_IN) {
			// An incoming screen with no pending call in CallImManager closes itself. finish()
			// does not return, so the rest of onCreate still runs.
			if (!CallImManager.getInstance().getCallPending()) {
				finish();
			}
			outgoing = false;
		} else if (callType == CALL_TYPE_RESUME) {
			// 获取正在通话的用户信息
			CallImManager.getInstance().setInCall(true);
			// A resumed call takes its peer from CallImManager rather than only from the extra.
			userInfo = CallImManager.getInstance().getCallingUserInfo();
		}
		
		// Connect, end and error events for this screen arrive through CallStateHandler.
		CallImManager.getInstance().setCallStateListener(new CallStateHandler());
		
		avChatObserver = new AvChatStateObserver();
		AVChatManager.getInstance().observeAVChatState(avChatObserver, true);
		
		initViews();
		
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		// The screen turns off while this proximity lock is held. onSensorChanged acquires it when
		// the sensor reads 0, and onPause releases it.
		wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "MyPower");
		// setActive(false) here is paired with setActive(true) in onDestroy and on the back
		// control.
		CallTimeManager.getInstance().setActive(false);
		CallTimeManager.getInstance().addListener(this);
		requestUserData();
		DeviceUtil.disableKeyguard(this);
		
		// The permission notice appears only while the "permision_notifi_voice" flag in
		// SystemConfig is false. VoipPermissionConfirm handles its action.
		if(!SystemConfig.getInstance().getPermission("permision_notifi_voice")) {
			PermissionNotifyDialog dialog = PermissionNotifyDialog.showDialog(this, PermissionNotifyDialog.class);
			dialog.setImageCallback(new VoipCameraDialogImage(this));
			dialog.setTextCallback(new VoipPermissionDialogText(this));
			dialog.setActionListener(new VoipPermissionConfirm(this));
		}
		
		// R.id.voip_age is also bound to ageBadgeView in initViews, so both fields refer to one
		// TextView. The setText below runs last, so its raw age is what remains: an age of -1
		// shows as -1.
		voipAgeView = (TextView) findViewById(R.id.voip_age);
		famousTagView = findViewById(R.id.voip_tag_famouse);
		newUserTagView = findViewById(R.id.voip_tag_new_user);
		connectTagView = findViewById(R.id.voip_tag_height_connect);
		levelTagView = findViewById(R.id.voip_tag_height_level);
		evaluateTagView = findViewById(R.id.voip_tag_height_evaluate);
		
		personalSignView = (TextView) findViewById(R.id.voip_personal_sign);
		voipAgeView.setText(String.valueOf(userInfo.getAge()));
		personalSignView.setText(userInfo.getSuggest());
		
		// Each badge is shown only when its IconStatu flag equals 1. With no IconStatu, every
		// badge keeps its layout visibility.
		IconStatu status = userInfo.getIcon();
		if(status != null){
			setTagVisibility(famousTagView, status.getGoodseiyuu());
			setTagVisibility(newUserTagView, status.getNewUser());
			setTagVisibility(connectTagView, status.getVoiceLv());
			setTagVisibility(levelTagView, status.getUserLv());
			setTagVisibility(evaluateTagView, status.getHaoLv());
		}
		
	}
	
	/**
	 * Any value other than 1, such as 0 or 2, sets the view to GONE so it takes no space.
	 */
	private void setTagVisibility (View view , int status){
		if(status == 1){
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * The attentionUser result may switch the follow icon through onAttentionUpdated. The
	 * requestRandomTips(0) result puts a tip into callTimeView, which later timer ticks overwrite.
	 */
	private void requestUserData() {
		attentionPresenter.attentionUser(userInfo.getUid());
		callPresenter.requestRandomTips(0);
	}

	/**
	 * Runs VoipStatusRunnable 15 seconds later on a new Handler bound to the current thread's
	 * looper. It is reached through MSG_START_TIMER after onCallError.
	 */
	private void scheduleTimeout() {
		Handler mHandler = new Handler();
		mHandler.postDelayed(new VoipStatusRunnable(this), 15000);
	}

	/**
	 * Shows a ConfirmDialog that takes its text from VoipPromptDialogText and handles its action
	 * with VoipCancelConfirm.
	 */
	final void showExitDialog() {
		ConfirmDialog promptDialog = ConfirmDialog.showDialog(
				this, ConfirmDialog.class);
		promptDialog.setTextCallback(new VoipPromptDialogText(this));
		promptDialog.setActionListener(new VoipCancelConfirm(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The sensor is registered on resume. It is unregistered in onPause and onDestroy.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	/**
	 * 是否已经启动过
	 */
	public static boolean isLaunched() {
		return launched;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(sensorManager!=null){
			sensorManager.unregisterListener(this);
		}
		CallTimeManager.getInstance().setActive(true);
		CallTimeManager.getInstance().removeListener(this);
		AVChatManager.getInstance().observeAVChatState(avChatObserver, false);
		// The comment prompt needs three conditions: an outgoing call, an end reported by
		// onCallEnd (which sets CALL_TYPE_ENDED), and a length over 30 seconds.
		// VoipCommentRunnable then runs 2 seconds later.
		if(outgoing && callType == CALL_TYPE_ENDED && callDurationSeconds > 30){
			new Handler().postDelayed(new VoipCommentRunnable(this), 2000);
		}
		// Clears the static guard so launchWithType can open a new screen.
		launched = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		// release() on a lock that is not held can throw, so the exception is printed and ignored.
		if (wakeLock != null) {
			try {
				wakeLock.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void initViews() {
		backView = (TextView) findViewById(R.id.voip_back);
		backView.setOnClickListener(this);
		
		attentionView = (TextView) findViewById(R.id.voip_pay_attention);
		attentionView.setOnClickListener(this);
		
		twowayReturnView = (TextView) findViewById(R.id.voip_twoway_return);
		twowayReturnView.setOnClickListener(this);
		
		backgroundView = findViewById(R.id.voip_bg_view);
		callInMenuView = findViewById(R.id.voip_bottom_menu_area_call_in);
		callOutMenuView = findViewById(R.id.voip_bottom_menu_area_call_out);
		muteAreaView = findViewById(R.id.voip_call_out_area_mute);
		handfreeAreaView = findViewById(R.id.voip_call_out_area_handfree);
		
		muteButton = (Button) findViewById(R.id.voip_bottom_menu_mute);
		hangupButton = (Button) findViewById(R.id.voip_bottom_menu_hangup);
		handfreeButton = (Button) findViewById(R.id.voip_bottom_menu_handfree);
		answerButton = (Button) findViewById(R.id.voip_bottom_menu_answer);
		rejectButton = (Button) findViewById(R.id.voip_bottom_menu_not_answer);
		callTimeView = (TextView) findViewById(R.id.voip_call_time_text);
		sendFlowerView = (TextView) findViewById(R.id.voip_send_flower);
		muteButton.setOnClickListener(this);
		handfreeButton.setOnClickListener(this);
		hangupButton.setOnClickListener(this);	
		answerButton.setOnClickListener(this);
		rejectButton.setOnClickListener(this);
		sendFlowerView.setOnClickListener(this);
		
		// An incoming call shows answer and reject. An outgoing call shows the call-out menu but
		// keeps mute and hands-free INVISIBLE, which keeps their space, until MSG_SHOW_CONTROLS. A
		// resumed call shows at once the same set that MSG_SHOW_CONTROLS shows.
		if (callType == CALL_TYPE_IN) {
			callOutMenuView.setVisibility(View.GONE);
			callInMenuView.setVisibility(View.VISIBLE);
		} else if (callType == CALL_TYPE_OUT || callType == CALL_TYPE_QUICK_OUT ) {
			callInMenuView.setVisibility(View.GONE);
			callOutMenuView.setVisibility(View.VISIBLE);
			muteAreaView.setVisibility(View.INVISIBLE);
			handfreeAreaView.setVisibility(View.INVISIBLE);
		} else if (callType == CALL_TYPE_RESUME) {
			callInMenuView.setVisibility(View.GONE);
			callOutMenuView.setVisibility(View.VISIBLE);
			muteAreaView.setVisibility(View.VISIBLE);
			handfreeAreaView.setVisibility(View.VISIBLE);
			callTimeView.setVisibility(View.VISIBLE);
			backView.setVisibility(View.VISIBLE);
			twowayReturnView.setVisibility(View.VISIBLE);
			sendFlowerView.setVisibility(View.VISIBLE);
			attentionView.setVisibility(View.VISIBLE);
		}

		headImageView = (ImageView) findViewById(R.id.voip_head_image);
		usernameView = (TextView) findViewById(R.id.voip_username);
		ageBadgeView = (TextView) findViewById(R.id.voip_age);
		addressView = (TextView) findViewById(R.id.voip_address);
		ImageLoader.getInstance().display(headImageView,
				userInfo.getAvatar());
		usernameView.setText(userInfo.getUsername());

		// Gender "1" selects the man badge; any other value, null included, selects the other
		// badge. Calling equals on the literal also handles a null gender.
		int ageBadgeResId = "1".equals(userInfo.getGender()) ? R.drawable.making_a_list_gender_man2_1
				: R.drawable.making_a_list_gender2_1;
		ageBadgeView.setBackgroundResource(ageBadgeResId);
		// An age of -1 is shown as 0.
		ageBadgeView
				.setText(userInfo.getAge() == -1 ? "0" : String.valueOf(userInfo
						.getAge()));
		addressView.setText(userInfo.getAdress());

		// Gender "1" gets the_female_background; any other value gets male_background.
		int backgroundResId = "1".equals(userInfo.getGender()) ? R.drawable.the_female_background
				: R.drawable.male_background;
		backgroundView.setBackgroundResource(backgroundResId);

	}

	/**
	 * The guards run in order: blacklisted, already in a call, login sync failed. Only when all
	 * pass does the price confirmation appear, and VoipOrderDialogCallback handles its confirm. A
	 * null user does nothing.
	 */
	public static void startCall(Context context, CallingUserInfo user) {
		if (user != null) {

			if (user.getIsBlack() == 1) {
				ToastUtil.showToast("您已经被对方拉入黑名单");
				return;
			}

			if (CallImManager.getInstance().getInCall()) {
				ToastUtil.showToast("您正在通话中，请先中断本次通话");
				return;
			}
			
			// When login sync fails, a Message with what 513 is posted to the default EventBus and
			// no dialog is shown.
			if(!CallImManager.getInstance().syncLoginState()){
				Message msg = Message.obtain();
				msg.what = 513;
				EventBus.getDefault().post(msg);
				return;
			}

			// The quick-call price is shown, falling back to the voice tariff when it is 0. For
			// example, quick 0 and tariff 5 shows 5.
			int quickCallPrice = user.getQuickCallPrice() ==0 ? user.getVoiceTariff():user.getQuickCallPrice();

			// context is cast to Activity, so callers must pass an Activity.
			CallConfirmDialog confirmDialog = CustomDialogFragment.showDialog((Activity)context, CallConfirmDialog.class);
			confirmDialog.setTextCallback(new VoipPriceDialogText(quickCallPrice));
			confirmDialog.setActionListener(new VoipOrderDialogCallback(user, context));
		}
	}

	/**
	 * Does nothing unless CallImManager has a pending call. If another app is on top, the app is
	 * brought to front first, then the screen launches as CALL_TYPE_IN.
	 */
	public static void startIncomingCall(Context context, CallingUserInfo userInfo) {
		if (CallImManager.getInstance().getCallPending()) {
			if (DeviceUtil.isOtherAppOnTop(CustomeApplication.getInstance())) {
				DeviceUtil.bringAppToFront(CustomeApplication.getInstance());
			}
			launchWithType(context, CALL_TYPE_IN, userInfo);
		}
	}

	/**
	 * Reopens the screen as CALL_TYPE_RESUME only when CallImManager reports an active call with a
	 * known peer.
	 */
	public static void resumeCall(Context context) {
		CallingUserInfo userInfo = CallImManager.getInstance()
				.getCallingUserInfo();
		if (CallImManager.getInstance().getInCall() && userInfo != null) {
			launchWithType(context, CALL_TYPE_RESUME, userInfo);
		}
	}

	/**
	 * Returns an intent that resumes the call screen when a call is active and its peer is known,
	 * otherwise one for MainActivity. Unlike launchWithType, it adds no flags and neither checks
	 * nor sets launched.
	 */
	public static Intent getCallIntent(Context context) {
		Intent intent = null;
		if (CallImManager.getInstance().getInCall()) {
			CallingUserInfo userInfo = CallImManager.getInstance()
					.getCallingUserInfo();
			if (userInfo != null) {
				LogUtil.d("isCalling........########.............isOk");
				intent = new Intent(context, VoipActivity.class);
				intent.putExtra("callType", CALL_TYPE_RESUME);
				intent.putExtra("userInfo", userInfo);
				return intent;
			}
			intent = new Intent(context, MainActivity.class);
		} else {
			intent = new Intent(context, MainActivity.class);
		}
		return intent;
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context. launched is set right
	 * after startActivity, before onCreate runs, so a repeat call in between is ignored. The user
	 * is also stored as CallImManager's calling user.
	 */
	static void launchWithType(Context context, int type, CallingUserInfo user) {
		if (!isLaunched()) {
			if(user != null){
				Intent intent = new Intent(context, VoipActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("callType", type);
				intent.putExtra("userInfo", user);
				context.startActivity(intent);
				launched = true;
				CallImManager.getInstance().setCallingUserInfo(user);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back finishes the screen without hanging up, and resumeCall or getCallIntent can reopen
		// it.
		case R.id.voip_back:
			finish();
			CallTimeManager.getInstance().setActive(true);
			break;
		case R.id.voip_send_flower:
			VoipFlowerDialog flowerDialog = CustomDialogFragment.showDialog(this, VoipFlowerDialog.class);
			flowerDialog.setActionListener(new VoipPriceConfirm(this));
			break;
		case R.id.voip_pay_attention:
			attentionPresenter.followUser(userInfo.getUid());
			break;
		case R.id.voip_twoway_return:
			HighQualityCallDialog qualityCallDialog = HighQualityCallDialog.showDialog(this, HighQualityCallDialog.class);
			qualityCallDialog.setTextCallback(new HighQualityCallTextCallback(this));
			qualityCallDialog.setActionListener(new VoipHangupConfirm(this));
			break;
		case R.id.voip_bottom_menu_mute:
			// The return value of toggleMute picks the icon: true gives the _click drawable, false
			// the plain one.
			boolean isSpeaking = CallImManager.getInstance().toggleMute();
			if (isSpeaking) {
				muteButton.setBackgroundResource(R.drawable.seiyu_call_mute_click);
			}else{
				muteButton.setBackgroundResource(R.drawable.seiyu_call_mute);
			}
			break;
		case R.id.voip_bottom_menu_hangup:
			// Hang-up and reject only call CallImManager; finishing the screen is left to
			// CallStateHandler.onCallEnd.
			CallImManager.getInstance().hangUp();
			break;
		case R.id.voip_bottom_menu_handfree:
			boolean isSpeakerOn = CallImManager.getInstance().toggleSpeaker();
			if (isSpeakerOn) {
				handfreeButton.setBackgroundResource(R.drawable.seiyu_call_handfree_click);
			}else{
				handfreeButton.setBackgroundResource(R.drawable.seiyu_call_handfree);
			}
			break;
		case R.id.voip_bottom_menu_answer:
			// The controls switch to the in-call layout only after onCallConnected posts
			// MSG_SHOW_CONTROLS.
			CallImManager.getInstance().acceptCall();
			break;
		case R.id.voip_bottom_menu_not_answer:
			CallImManager.getInstance().hangUp();
			break;
		}
	}

	/**
	 * A reading of 0 (near) acquires the lock if it is not already held. A non-zero reading with
	 * the lock not held only sets it non-reference-counted. Release happens in onPause.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] values = event.values;
		if (values != null && event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
			if (values[0] == 0.0) {
				if (wakeLock.isHeld()) {
				} else {
					wakeLock.acquire();
				}
			} else {
				if (wakeLock.isHeld()) {
				} else {
					wakeLock.setReferenceCounted(false);
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * The back key is consumed and never reaches super; it opens a ConfirmDialog handled by
	 * VoipEndCallConfirm instead. Other keys get default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			ConfirmDialog promptDialog = ConfirmDialog
					.showDialog(this, ConfirmDialog.class);
			promptDialog.setTextCallback(new VoipHangupTextCallback(this));
			promptDialog.setActionListener(new VoipEndCallConfirm(this));
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
	}
	
	
	/**
	 * The order is hang up, finish, clear the in-call flag, then stop the timer.
	 * CallRequestHandler calls this when the normal-call order request returns null or a status
	 * other than 1.
	 */
	final void hangUpCall() {
		CallImManager.getInstance().hangUp();
		finish();
		CallImManager.getInstance().setInCall(false);
		CallTimeManager.getInstance().stop();
	}

	@Override
	public void onElapsed(int secends) {
		this.callDurationSeconds = secends;
	}

	/**
	 * Negative seconds are dropped. Otherwise the text is posted as MSG_SHOW_TIP, so the TextView
	 * is updated on messageHandler's looper rather than on the caller's thread.
	 */
	@Override
	public void onElapsedText(int secends, String elapsedText) {
		if(secends >= 0){
			Message msg = new Message();
			msg.what = MSG_SHOW_TIP;
			msg.arg1 = secends;
			msg.obj = elapsedText;
			messageHandler.sendMessage(msg);	
		}
	}

	/**
	 * onFollowed answers followUser from the follow control, and onAttentionUpdated answers
	 * attentionUser from onCreate. Status 1 in either switches to the followed icon; only
	 * onFollowed shows toasts.
	 */
	class AttentionResultHandler extends UserCenterResultListener {

		@Override
		public void onFollowed(StatusResult result) {

			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					attentionView
							.setCompoundDrawablesWithIntrinsicBounds(
									0,
									R.drawable.call_has_been_focused_on2_1,
									0, 0);
					ToastUtil.showToast("关注成功 ，对方关注你后你们就能成为好友了");
				}
			}

		}

		@Override
		public void onAttentionUpdated(StatusResult result) {
			if (result != null) {
				if (result.getStatus() == 1) {
					attentionView
							.setCompoundDrawablesWithIntrinsicBounds(
									0,
									R.drawable.call_has_been_focused_on2_1,
									0, 0);
				}
			}
		}

	}

	class CallRequestHandler extends VoicerResultListener {

		@Override
		public void requestNomalCallResult(NomalCallResult result) {
			if (result == null) {
				hangUpCall();
			}else if (result.getStatus() == 1) {
				quickOrderId = result.getData();
				userInfo.setNomalOrderId(quickOrderId);
				CallImManager.getInstance().setCallingUserInfo(userInfo);
				CallImManager.getInstance().startCall(String.valueOf(userInfo.getUid()), AVChatType.AUDIO);
			} else {
				if (result.getStatus() == -3) {
					ToastUtil.showToast(result.getContent());
				} else if (result.getStatus() == -4) {
					new Handler().postDelayed(new VoipDialogPostRunnable(this), 2000);
				} else if (result.getStatus() == -5) {
					ToastUtil.showToast(result.getContent());
				} else if (result.getStatus() == -6) {
					new Handler().postDelayed(new VoipOfflineDialogPostRunnable(this), 2000);
				} else {
					ToastUtil.showToast(result.getContent());
				}
				hangUpCall();
			}
		}

		@Override
		public void requestSendFlowerResult(SendFlowerResult result) {
			if (result == null) {
				return;
			}
			if (result.getStatus() == 1) {
				CallImManager.getInstance().sendTextMessage(String.valueOf(userInfo.getUid()), 0, "[鲜花]x"+result.getData().getNum(),userInfo.getUsername());
				ToastUtil.showFlowerToast(VoipActivity.this, result.getData().getNum(), null);
			} else if (result.getStatus() == -4) {
				LoginTipDialog tipDialog = LoginTipDialog.showDialog(VoipActivity.this,  LoginTipDialog.class);
				tipDialog.setTextCallback(new FlowerNotEnoughMoneyTextCallback(this));
				tipDialog.setImageCallback(new FlowerNotEnoughMoneyImageCallback(this));
			} else {
				ToastUtil.showToast(result.getContent());
			}

		}

		@Override
		public void requestRandomTipsResult(StatusResult result) {

			if (result != null && result.getStatus() == 1) {
				callTimeView.setVisibility(View.VISIBLE);
				callTimeView.setText(result.getContent());
			}

		}

		@Override
		public void requestHeightQualityCallResult(StatusResult result) {
			if (result != null) {
				if (result.getStatus() == 1) {
					// 等待接通界面
					WaitHQTalkActivity.start(VoipActivity.this, null);
					CallImManager.getInstance().hangUp();
					VoipActivity.this.finish();
				} else if (result.getStatus() == -3) {
					ToastUtil.showToast("对方资费错误");
				} else if (result.getStatus() == -4) {
					LoginTipDialog tipDialog = LoginTipDialog.showDialog(VoipActivity.this,  LoginTipDialog.class);
					tipDialog.setTextCallback(new NotEnoughMoneyTextCallback(this));
					tipDialog.setImageCallback(new NotEnoughMoneyImageCallback(this));
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}

	}

	/**
	 * The class is static so it holds no implicit outer reference; WeakHandler passes the activity
	 * in as ref.
	 */
	static class CallMessageHandler extends WeakHandler<VoipActivity> {

		public CallMessageHandler(VoipActivity ref) {
			super(ref);
		}

		@Override
		protected void onMessage(VoipActivity ref, Message msg) {
			switch (msg.what) {
			// This is the same visible set as the CALL_TYPE_RESUME layout in initViews.
			case MSG_SHOW_CONTROLS:
				ref.callInMenuView.setVisibility(View.GONE);
				ref.callOutMenuView.setVisibility(View.VISIBLE);
				ref.muteAreaView.setVisibility(View.VISIBLE);
				ref.handfreeAreaView.setVisibility(View.VISIBLE);
				ref.callTimeView.setVisibility(View.VISIBLE);
				ref.backView.setVisibility(View.VISIBLE);
				ref.attentionView.setVisibility(View.VISIBLE);
				ref.sendFlowerView.setVisibility(View.VISIBLE);
				ref.twowayReturnView.setVisibility(View.VISIBLE);
				break;
			case MSG_SHOW_TIP:
				String text = (String) msg.obj;
				ref.callTimeView.setText(text);
				break;
			case MSG_START_TIMER:
				ref.scheduleTimeout();
				break;
			}
		}

	}

	class CallStateHandler implements CallImManager.CallStateListener {

		@Override
		public void onCallEnd() {
			CallTimeManager.getInstance().stop();
			callType = CALL_TYPE_ENDED;
			finish();
		}

		@Override
		public void onCallConnected() {
			messageHandler.sendEmptyMessage(MSG_SHOW_CONTROLS);
			callType = CALL_TYPE_RESUME;
			CallImManager.getInstance().setInCall(true);
			CallTimeManager.getInstance().start();
			if(callStartTime >0L ){	
				int duration = (int) ((System.currentTimeMillis() - callStartTime)/1000F);
				Analytics.onCallDuration(VoipActivity.this, "phone_connect_time", duration);
			}
			callStartTime = 0l;
			
		}

		@Override
		public void onCallError() {
			callStartTime = System.currentTimeMillis();
			messageHandler.sendEmptyMessage(MSG_START_TIMER);
		}
	
	}
	
	/**
	 * Only onOpenDeviceError acts, logging the code under tag XYS; every other callback is empty.
	 */
	class AvChatStateObserver implements com.netease.nimlib.sdk.avchat.AVChatStateObserver {

		@Override
		public void onUserJoin(String account) {
			
		}

		@Override
		public void onUserLeave(String account, int event) {
			
		}

		@Override
		public void onCallEstablished() {
			
		}

		@Override
		public void onDisconnectServer() {
			
		}

		@Override
		public void onNetworkStatusChange(int status) {
			
		}

		@Override
		public void onOpenDeviceError(int code) {
			LogUtil.e("XYS", "onOpenDeviceError __ code " + code);
		}

		@Override
		public void onProtocolIncompatible(int code) {
			
		}

		@Override
		public void onRecordEnd(String[] files, int event) {	
		}

		@Override
		public void onConnectedServer(int code) {
			
		}

	}

}
