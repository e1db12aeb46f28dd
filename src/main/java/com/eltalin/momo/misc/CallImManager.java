/*
 * Singleton that ties an IM account to audio calls and chat messages. login and syncLoginState
 * drive the SDK session and the heartbeat, and the three register methods switch observer groups
 * on or off with one flag; each observer is built with this manager. Call state sits in shared
 * fields (inCall, callPending, callingUserInfo, orderId, currentAccount) that endCall and logout
 * reset. Outgoing messages go from a send method through deliverMessage. saveIMMessage turns an
 * SDK message into a local entity, stores or deletes it in MessageStore, tells the
 * MessageListeners and, unless a chat screen is bound, posts an EventBus event.
 */
package com.eltalin.momo.misc;

import android.app.Activity;
import android.net.Uri;
import android.os.Message;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatRingerConfig;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import app.image.Base64Helper;
import com.eltalin.momo.R;
import com.eltalin.momo.db.MessageStore;
import com.eltalin.momo.controller.voicer.VoipActivity;
import com.eltalin.momo.entry.CallingUserInfo;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.VoicerModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.CallingUserInfoResult;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.timing.CallTimeManager;
import com.eltalin.momo.timing.HeartbeatManager;
import com.eltalin.momo.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.util.LogUtil;

public class CallImManager {

	public static final int STATE_IDLE = 0;
	public static final int STATE_CALLING = 1;

	/**
	 * Single listener slot set through setCallStateListener; endCall calls onCallEnd before any
	 * call state is cleared, and logout empties the slot.
	 */
	public interface CallStateListener {
		void onCallEnd();
		void onCallConnected();
		void onCallError();
	}

	/**
	 * Message kinds travel as strings under the msgType extension key and in the entity's msgType;
	 * they are compared with String.equals, so sender and receiver must use the same values.
	 */
	public static final String MSG_TYPE_TEXT = "1";
	public static final String MSG_TYPE_PLAIN = "2";
	public static final String MSG_TYPE_IMAGE = "3";
	public static final String MSG_TYPE_LOCAL_IMAGE = "4";
	public static final String MSG_TYPE_CALL = "5";
	public static final String MSG_TYPE_DELETE = "6"; // 删除消息

	private static CallImManager instance;

	/**
	 * Time of the last accepted endCall in epoch milliseconds; it starts at 0, so the first
	 * endCall passes the 3000 ms window.
	 */
	private long lastActionTime; // 上次操作时间，用于防止连续操作

	public static CallImManager getInstance() {
		if (instance == null) {
			instance = new CallImManager();
		}
		return instance;
	}
	private CallImManager() {
	}

	/**
	 * IM登陆
	 * 
	 * @param userId
	 * @param token
	 */
	public void login(int userId, String token) {
		// Rejects the -1 id or a null token before touching the SDK; an empty token still passes
		// this check.
		if(userId == -1 || token == null){
			ToastUtil.showToast("用户账号信息有误，请尝试重新登录");
			return;
		}
		// syncLoginState also starts or stops the heartbeat, so the heartbeat is brought in line
		// with the status even when no login is sent.
		if(syncLoginState()){
			// 已经登录
			return;
		}
		// The SDK account is the decimal user id, e.g. 1024 becomes "1024"; LoginCallback receives
		// the login outcome.
		LoginInfo loginInfo = new LoginInfo(String.valueOf(userId), token);
		LoginCallback callback = new LoginCallback(this);
		NIMClient.getService(AuthService.class)
				.login(loginInfo).setCallback(callback);
	}

	/**
	 * 同步登陆状态, 返回最终登陆状态 起到了查询登录状态的作用， 告知调用者当前是否处于登陆状态
	 * 
	 * @return
	 */
	public boolean syncLoginState() {
		boolean isLogined = false;
		// The heartbeat follows the status on every query: started for LOGINED, stopped for any
		// other code.
		if (NIMClient.getStatus() == StatusCode.LOGINED) {
			// 已经登陆
			isLogined = true;
			HeartbeatManager.getInstance().startHeartbeat();
		} else {
			HeartbeatManager.getInstance().stopHeartbeat();
		}
		return isLogined;
	}

	/**
	 * Observers are built once per manager and kept in fields, so the same object can be passed
	 * again with register false to unregister it.
	 */
	Observer<List<OnlineClient>> onlineClientObserver = new OnlineClientObserver(this);

	Observer<StatusCode> statusObserver = new LoginStatusObserver(this);

	Observer<CustomNotification> customNotificationObserver = new CustomNotificationObserver(this);

	Observer<List<IMMessage>> messageObserver = new ReceiveMessageObserver(this);
	MessageStatusObserver messageStatusObserver = new MessageStatusObserver(this);
	AttachmentProgressObserver attachmentProgressObserver = new AttachmentProgressObserver(this);
	SystemNoticeObserver systemNoticeObserver = new SystemNoticeObserver(this);

	Observer<AVChatCommonEvent> callHangUpObserver = new CallHangUpObserver(this);
	Observer<Integer> callTimeoutObserver = new CallTimeoutObserver(this);
	Observer<Integer> autoHangUpObserver = new AutoHangUpObserver(this);
	Observer<AVChatCalleeAckEvent> callAckObserver = new CalleeAckObserver(this);
	Observer<AVChatData> inComingCallObserver = new IncomingCallObserver(this);

	/**
	 * 注册监听
	 * 
	 * @param register
	 */
	public void registerObservers(boolean register) {
		// Ringer setup and the incoming-call observer ride on this call, so they switch together
		// with the online-status observers; the ringer config is applied for both true and false.
		initCallSettings(register);

		// 在线多端同步
		NIMClient.getService(AuthServiceObserver.class)
				.observeOtherClients(onlineClientObserver, register);
		// 注册在线状态监听
		NIMClient.getService(AuthServiceObserver.class)
				.observeOnlineStatus(statusObserver, register);
		
		// 自定义消息
		NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
	}


	/**
	 * Switches the hang-up, timeout, local auto-hang-up and callee-answer observers with the same
	 * flag, separately from registerObservers.
	 */
	public void registerCallObservers(boolean register) {
		// 挂断、超时等通话事件
		observeCallEvents(register);

		// 被叫用户接受
		observeCalleeAck(register);
	}

	/**
	 * 注册/注销消息接收观察者
	 * 
	 * @param register
	 */
	public void registerMessageObservers(boolean register) {
		// The four message observers share one flag, so they are always switched on or off as a
		// group.
		NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(
				messageObserver, register);
		// 发送消息状态观察者
		NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, register);
		// 消息附件下载进度观察者
		NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(attachmentProgressObserver, register);
		NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemNoticeObserver, register);
	}

	/****************************************** 系统设定 *****************************************************/

	private void initCallSettings(boolean register) {
		// 通话铃声配置
		configureRinger();
		observeIncomingCall(register);
	}

	// 通话铃声配置
	private void configureRinger() {
		// Only the outgoing connecting tone and the incoming ring are set to loop forever; the
		// no-response, busy and reject tones play once.
		AVChatRingerConfig config = new AVChatRingerConfig();
		config.res_connecting = R.raw.avchat_connecting; // 主叫等待对方接听提示音
		config.connecting_loop_forever = true;

		config.res_no_response = R.raw.avchat_no_response; // 对方无响应提示音
		config.no_response_loop_forever = false;

		config.res_peer_busy = R.raw.avchat_peer_busy; // 对方正忙提示音
		config.peer_busy_loop_forever = false;

		config.res_peer_reject = R.raw.avchat_peer_reject; // 对方拒绝提示音
		config.peer_reject_loop_forever = false;

		config.res_ring = R.raw.avchat_ring; // 来电响铃提示音
		config.ring_loop_forever = true;

		AVChatManager.getInstance().setRingerConfig(config); // 设置铃声配置插件
	}

	/***************************************************** 音视频 *****************************************************/
	/**
	 * 结束通话
	 */
	public void endCall(String callRecordMsg) {
		// Any endCall within 3000 ms of the last accepted one is dropped. Trace: a call at t=10000
		// sets lastActionTime; a second at t=11500 gives 1500 < 3000 and returns, while one at
		// t=13000 gives 3000 and runs.
		if(System.currentTimeMillis() - lastActionTime < 3000){
			return;
		}
		lastActionTime = System.currentTimeMillis();

		// The listener hears the end before inCall and callPending are cleared.
		if(callStateListener != null){
			callStateListener.onCallEnd();
		}
		setInCall(false);
		setCallPending(false);
		// The record must be saved before callingUserInfo is set to null below; a null
		// callRecordMsg skips the record but none of the later steps.
		if(callingUserInfo != null ){
			if(callRecordMsg != null){
				saveCallRecord(callRecordMsg, callingUserInfo.getUid() + "",callingUserInfo.getUsername());
			}
		}
		// Order handling runs only when both orderId and the peer's normal order id are non-zero;
		// OrderCallback receives the server reply.
		if (orderId != 0) {
			if (callingUserInfo != null) {
				if (callingUserInfo.getNomalOrderId() != 0) {
					// 正常结束通话
					new VoicerModel(new OrderCallback(this)).handleCall(
							orderId, callingUserInfo.getNomalOrderId());
				}
			}
		}

		// Stops the call timer, then resets the peer and orderId so the next call starts from a
		// clean state.
		CallTimeManager.getInstance().stop();

		setCallingUserInfo(null);
		orderId = 0;
	}

	private void observeCallEvents(boolean register) {
		AVChatManager.getInstance().observeHangUpNotification(callHangUpObserver,
				register);

		AVChatManager.getInstance().observeTimeoutNotification(callTimeoutObserver,
				register);

	 	// 网络不稳定或拔出电话卡时，如果之前无法判断通话是否已经断开，可以根据这个接口回调来判断，这种情况下，音视频会默认断开
		AVChatManager.getInstance().observeAutoHangUpForLocalPhone(
				autoHangUpObserver, register);

	}

	/**
	 * 监听被叫对方接听事件
	 * 
	 * @param register
	 */
	private void observeCalleeAck(boolean register) {
		AVChatManager.getInstance().observeCalleeAckNotification(
				callAckObserver, register);
	}

	// 监听来电
	private void observeIncomingCall(boolean register) {
		Log.d("WYC", "监听来电");
		AVChatManager.getInstance().observeIncomingCall(inComingCallObserver,
				register);
	}

	public void checkCallIn() {
		// The lookup runs only while callPending is true and inCall is false, and not while
		// VoipActivity reports it is launched.
		if (callPending && !inCall) {
			if(VoipActivity.isLaunched()){
				return;
			}
			LogUtil.d("WYCloundManage_checkCallIn");
			 // Looks up the peer by currentAccount; the reply arrives in VoipUserInfoCallback.
			 new UserModel(new VoipUserInfoCallback()).queryUserByVoipAccount(currentAccount);
		}
	}

	/**
	 * Handles the lookup reply: a null result, a status other than 1 or a missing user info each
	 * end in a toast, and only complete info is posted.
	 */
	class VoipUserInfoCallback extends LoginResultListener {
		@Override
		public void requestUserDataByVoipAccount(CallingUserInfoResult result) {
			if (result == null) {
				ToastUtil.showToast("获取对方账号信息失败");
				return;
			}
			if (result.getStatus() != 1) {
				ToastUtil.showToast(result.getContent());
				return;
			}
			CallingUserInfo candidateInfo = result.getUserInfo();
			if (candidateInfo == null) {
				ToastUtil.showToast("获取对方账号信息失败");
			} else {
				// Posts the peer info as a Message with what 491 on the default EventBus for
				// whoever subscribes to that code.
				Message msg = Message.obtain();
				msg.what = 491;
				msg.obj = candidateInfo;
				EventBus.getDefault().post(msg);
			}
		}
	}

	public void logout() {
		// Hangs up first, then logs out of the SDK, clears inCall and the call listener, and posts
		// what 508; callPending and callingUserInfo are left as they are.
		hangUp();
		NIMClient.getService(AuthService.class).logout();
		setInCall(false);
		setCallStateListener(null);

        Message msg = Message.obtain();
        msg.what = 508;
        EventBus.getDefault().post(msg);
	}

	// 发起通话
	public void startCall(String account, AVChatType callType) {
		Log.e("WYC", "Account == " + account);
		String receiverId = account;
		AVChatType callTypeEnum = AVChatType.AUDIO;
		// The callee's notification carries a fixed text and sound; CallResultCallback receives
		// the call outcome.
		AVChatNotifyOption notifyOption = new AVChatNotifyOption();
		notifyOption.apnsContent = "正在呼叫您,请及时接听!";
		notifyOption.apnsSound = "call_in_music.mp3";
		AVChatManager.getInstance().call(receiverId, callType, null,
				notifyOption, new CallResultCallback(this));
	}

	// 是否关闭话筒
	public boolean toggleMute() {
		// Flips the microphone mute and returns the state read back from the SDK, so true means
		// muted.
		if (!AVChatManager.getInstance().isMute()) {
			// 关闭
			AVChatManager.getInstance().setMute(true);
		} else {
			// 开启
			AVChatManager.getInstance().setMute(false);
		}
		return AVChatManager.getInstance().isMute();
	}

	// 切换扬声器
	public boolean toggleSpeaker() {
		// Returns the speaker state read back after the toggle; true means the speaker is on.
		AVChatManager.getInstance().setSpeaker(
				!AVChatManager.getInstance().speakerEnabled());
		return AVChatManager.getInstance().speakerEnabled();
	}

	// 接听
	public void acceptCall() {
		// Accepts the current incoming call with a null parameter; AcceptCallback gets the result.
		AVChatManager.getInstance().accept(null, new AcceptCallback(this));
	}

	// 挂断
	public void hangUp() {
		AVChatManager.getInstance().hangUp(new HangUpCallback(this));
	}

	/**
	 * checkCallIn acts only when callPending is true and inCall is false; endCall clears both.
	 */
	private boolean inCall = false;
	private boolean callPending = false;

	private CallingUserInfo callingUserInfo;

	public void setInCall(boolean is) {
		inCall = is;
	}

	public boolean getInCall() {
		return inCall;
	}

	public void setCallPending(boolean is) {
		callPending = is;
	}

	public boolean getCallPending() {
		return callPending;
	}

	public void setCallingUserInfo(CallingUserInfo userInfo) {
		callingUserInfo = userInfo;
	}

	/**
	 * Account of the peer that checkCallIn looks up; it has no setter in this class.
	 */
	String currentAccount;

	public CallingUserInfo getCallingUserInfo() {
		return callingUserInfo;
	}

	/**
	 * Order tied to the current call; endCall settles it when non-zero and resets it to 0.
	 */
	long orderId;

	public long getOrderId() {
		return orderId;
	}


	CallStateListener callStateListener;

	public void setCallStateListener(CallStateListener callStateListener) {
		this.callStateListener = callStateListener;
	}

	// 发送文本消息
	public void sendTextMessage(String account, int selfDesturbStatu, String content, String otherNickName) {
		// Fresh maps are passed because deliverMessage writes into them.
		IMMessage message = MessageBuilder.createTextMessage(account,
				SessionTypeEnum.P2P, content);
		deliverMessage(message, MSG_TYPE_TEXT, selfDesturbStatu, new HashMap<String, Object>(), new HashMap<String, Object>(), account, otherNickName);
	}

	// 发送阅后失效消息
	public void sendSecretMessage(String account, String secretMsgId, String otherNickName) {
		// The visible text is fixed, and the id to remove travels in the remote extension. Trace:
		// the receiver's saveIMMessage sees msgType 6 with selfDesturbStatu 1, copies secretMsgId
		// into content and deletes that id from MessageStore instead of saving.
		IMMessage message = MessageBuilder.createTextMessage(account,
				SessionTypeEnum.P2P, "有一个聊五毛消息被查看");
		Map<String, Object> localExtension = new HashMap<String, Object>();
		Map<String, Object> remoteExtension = new HashMap<String, Object>();
		remoteExtension.put("secretMsgId", secretMsgId);
		deliverMessage(message, MSG_TYPE_DELETE, 1, localExtension, remoteExtension, account, otherNickName);
	}

	public void saveCallRecord(String displayMsg, String otherUid, String otherNickName) {
		// Builds a local-only call record: nothing is sent, msgId is the literal text NULL,
		// direction is 0 and the time comes from the server clock.
		com.eltalin.momo.entry.IMMessage iMMessage = new com.eltalin.momo.entry.IMMessage();
		iMMessage.setMsgId("NULL");
		iMMessage.setIsReaded(0);
		iMMessage.setSendTime(SystemConfig.getInstance().getCurrentServerTime());
		iMMessage.setOtherUid(otherUid);
		iMMessage.setOtherNickName(otherNickName);
		iMMessage.setMsgType(MSG_TYPE_CALL);
		iMMessage.setOtherHeadImg(UserConfig.getInstance().getHeadUrl());
		iMMessage.setDirection(0);
		iMMessage.setContent(displayMsg);
		iMMessage.setSelfDesturbStatu(0);
		MessageStore.getInstance().save(iMMessage);
		// 通知监听者
		for (int index = 0; index < messageListeners.size(); index++) {
			messageListeners.get(index).onMessageReceived(iMMessage);
		}
		// The 494 event is suppressed while a chat screen is bound through bindChatListener.
		if (shouldNotify) {
			Message msg = Message.obtain();
			msg.what = 494;
			EventBus.getDefault().post(msg);
		}
	}

	// 发送通话消息
	public void sendCallMessage(String account, String callContent, String otherNickName) {
		IMMessage message = MessageBuilder.createTextMessage(account,
				SessionTypeEnum.P2P, callContent);
		// Call messages go out with selfDesturbStatu 0; saveIMMessage marks received ones as read
		// and does not store outgoing ones.
		deliverMessage(message, MSG_TYPE_CALL, 0, new HashMap<String, Object>(), new HashMap<String, Object>(), account, otherNickName);
	}


	// 发送消息提醒
	public void sendNoticeMessage(String account, int selfDesturbStatu, String content, String otherNickName) {
		IMMessage message = MessageBuilder.createTextMessage(account,
				SessionTypeEnum.P2P, content);
		deliverMessage(message, MSG_TYPE_PLAIN, selfDesturbStatu, new HashMap<String, Object>(), new HashMap<String, Object>(), account, otherNickName);
	}

	// 发送图片消息
	public void sendImageMessage(String account, int selfDesturbStatu, File file, String otherNickName) {
		IMMessage message = MessageBuilder.createImageMessage(account,
				SessionTypeEnum.P2P, file, null);
		Map<String, Object> localExtension = new HashMap<String, Object>();
		// The sender's local extension keeps the file path, and the entity built below carries it
		// as imgLocalUrl.
		localExtension.put("imgLocalUrl", file.getAbsolutePath());
		deliverMessage(message, MSG_TYPE_IMAGE, selfDesturbStatu, localExtension, new HashMap<String, Object>(), account, otherNickName);

		// Built after sending so it can reuse the SDK message's uuid and time; it is typed
		// MSG_TYPE_LOCAL_IMAGE and handed to onImageMessage, not saved to MessageStore here.
		com.eltalin.momo.entry.IMMessage iMMessage = new com.eltalin.momo.entry.IMMessage();
		iMMessage.setMsgId(message.getUuid());
		iMMessage.setIsReaded(0);
		iMMessage.setSendTime(message.getTime());
		iMMessage.setMsgType(MSG_TYPE_LOCAL_IMAGE);
		iMMessage.setDirection(0);
		iMMessage.setImgLocalUrl(file.getAbsolutePath());
		iMMessage.setSelfDesturbStatu(selfDesturbStatu);

		MsgTypeEnum msgType = message.getMsgType();
		if (msgType == MsgTypeEnum.image) {
			// 通知监听者
			for (int index = 0; index < messageListeners.size(); index++) {
				messageListeners.get(index).onImageMessage(iMMessage);
			}
		}
	}

	// 发送自定义消息
	public void sendCustomMessage(String account, String content) {
		// Custom messages skip deliverMessage: they carry only the fixed key1 and key2 remote
		// extension, with no push payload and no local extension.
		CustomMessageBuilder custom = new CustomMessageBuilder(this, content);
		IMMessage message = MessageBuilder.createCustomMessage(account,
				SessionTypeEnum.P2P, custom);
		Map<String, Object> extension = new HashMap<String, Object>();
		extension.put("key1", "ext data");
		extension.put("key2", 2015);
		message.setRemoteExtension(extension);

		NIMClient.getService(MsgService.class).sendMessage(message, false);
	}

	/**
	 * 发送消息
	 * @param message
	 * @param msgType 消息类型
	 * @param localExtension 本地扩展，只保存到本地
	 * @param remoteExtension 远程扩展，对方收到消息时携带的额外消息
	 */
	private void deliverMessage(IMMessage message, String msgType, int selfDesturbStatu, Map<String, Object> localExtension, Map<String, Object> remoteExtension, String account, String otherNickName) {
		// The remote extension describes this user, so the receiver's saveIMMessage records the
		// sender as the other party.
		remoteExtension.put("userId", UserConfig.getInstance().getUserId());
		remoteExtension.put("nickName", UserConfig.getInstance().getNickName());
		remoteExtension.put("msgType", msgType);
		remoteExtension.put("headUrl", UserConfig.getInstance().getHeadUrl());
		remoteExtension.put("selfDesturbStatu", selfDesturbStatu);
		message.setRemoteExtension(remoteExtension);

		// The push payload nests this user's id as a string, name and avatar under server, with a
		// fixed serverId of 2.
		Map<String, Object> serverInfo = new HashMap<String, Object>();
		serverInfo.put("serverId", "2");
		serverInfo.put("uid", String.valueOf(UserConfig.getInstance().getUserId()));
		serverInfo.put("userName", UserConfig.getInstance().getNickName());
		serverInfo.put("avatar", UserConfig.getInstance().getHeadUrl());
		Map<String, Object> pushPayload = new HashMap<String, Object>(); // 设置对方离线时收到的推送消息
		pushPayload.put("server", serverInfo);
		pushPayload.put("sound", "message.wav");
		message.setPushPayload(pushPayload);

		// The local extension describes the peer instead: reading the sent message back with
		// direction 0 makes userId the peer account and nickName the given peer nickname, while
		// headUrl stays this user's.
		localExtension.put("userId", account);
		localExtension.put("nickName", otherNickName);
		localExtension.put("msgType", msgType);
		localExtension.put("headUrl", UserConfig.getInstance().getHeadUrl());
		localExtension.put("selfDesturbStatu", selfDesturbStatu);
		message.setLocalExtension(localExtension);

		// The callers' maps are changed in place and attached to the message, so a map must not be
		// reused for another message.
		NIMClient.getService(MsgService.class).sendMessage(message, true);
	}



	/**
	 * 保存新接收的IM消息
	 * @param message
	 * @param direction 消息方向 0角色发送的、1角色接受的
	 * @param allowNotify 是否通知消息监听者
     */
	void saveIMMessage(IMMessage message, int direction, boolean allowNotify) {
		// 把消息存储进数据库
		com.eltalin.momo.entry.IMMessage iMMessage = new com.eltalin.momo.entry.IMMessage();
		iMMessage.setMsgId(message.getUuid());
		iMMessage.setIsReaded(0);
		iMMessage.setSendTime(message.getTime());
		MsgTypeEnum msgType = message.getMsgType();
		// Only text and image bodies are copied; other types keep a null content, and an image's
		// single attachment URL fills both the small and big URLs.
		if (msgType == MsgTypeEnum.text) {
			iMMessage.setContent(message.getContent());
			LogUtil.d("saveIMMessage接收到消息" + message.getContent());
		} else if (msgType == MsgTypeEnum.image) {
			ImageAttachment imageAttachment = (ImageAttachment) message.getAttachment();
			if (imageAttachment != null) {
				iMMessage.setImgSmallUrl(imageAttachment.getUrl());
				iMMessage.setImgBigUrl(imageAttachment.getUrl());
			}
		}

		Map<String, Object> extension = null;
		// 解析扩展并保存
		if (direction == 1) {
			extension = message.getRemoteExtension();
		} else {
			extension = message.getLocalExtension();
		}
		if (extension != null) {
			// String.valueOf turns a missing key into the text null rather than a null field.
			iMMessage.setOtherUid(String.valueOf(extension.get("userId")));
			iMMessage.setOtherNickName(String.valueOf(extension.get("nickName")));
			iMMessage.setMsgType(String.valueOf(extension.get("msgType")));
			iMMessage.setOtherHeadImg(String.valueOf(extension.get("headUrl")));
			// Call records are stored as already read.
			if (MSG_TYPE_CALL.equals(iMMessage.getMsgType())) {
				iMMessage.setIsReaded(1);
			}
			if (extension.containsKey("selfDesturbStatu")) {
				// The cast expects an Integer under selfDesturbStatu; with 1 and a secretMsgId,
				// content becomes that id, which the delete branch below uses.
				int selfDesturbStatu = (Integer) extension.get("selfDesturbStatu");
				iMMessage.setSelfDesturbStatu(selfDesturbStatu);
				if (selfDesturbStatu == 1) {
					if (extension.containsKey("secretMsgId")) {
						iMMessage.setContent(String.valueOf(extension.get("secretMsgId")));
					}
				}
			}
		} else {
			// 无扩展信息时按会话账号处理，账号2为小助理
			iMMessage.setOtherUid(message.getSessionId());
			// Session id is compared as text: only account 2 gets a type, name and avatar here,
			// and any other session without extension keeps a null msgType.
			if (message.getSessionId().equals(String.valueOf(2))) {
				if (message.getMsgType() == MsgTypeEnum.text) {
					iMMessage.setMsgType(MSG_TYPE_TEXT);
				} else if (message.getMsgType() == MsgTypeEnum.image) {
					iMMessage.setMsgType(MSG_TYPE_IMAGE);
				}
				iMMessage.setOtherNickName("小U助理");
				// Keeps only the scheme and authority of the configured server URL and appends a
				// fixed avatar path.
				Uri server = Uri.parse(Base64Helper.serverUrl); // 头像取自服务器地址设置所指的主机
				iMMessage.setOtherHeadImg(server.getScheme() + "://" + server.getAuthority() + "/interface/img.php?file=avatar/2016/fixed/message_small_secretary_head2_1.png");
			}
		}

		iMMessage.setDirection(direction);
		// Received messages with a non-null type other than 6 are saved, type 6 deletes the entity
		// whose id is in content, and onRemoteMessage is called in every case, even for a null
		// type.
		if (direction == 1) {
			// 保存到数据库
			if (iMMessage.getMsgType() != null && !iMMessage.getMsgType().equals(MSG_TYPE_DELETE) ) {
				MessageStore.getInstance().save(iMMessage);
			} else if (MSG_TYPE_DELETE.equals(iMMessage.getMsgType())) {
				// 消息是删除，则执行删除数据库操作
				LogUtil.d("删除一条消息从数据库，消息id = " + iMMessage.getMsgId());
				MessageStore.getInstance().deleteById(iMMessage.getContent());
			}
			// 通知监听者
			for (int index = 0; index < messageListeners.size(); index++) {
				messageListeners.get(index).onRemoteMessage(iMMessage);
			}
		} else {
			// 保存到数据库
			if (iMMessage.getMsgType() != null && !iMMessage.getMsgType().equals(MSG_TYPE_DELETE) && !iMMessage.getMsgType().equals(MSG_TYPE_CALL)) {
				MessageStore.getInstance().save(iMMessage);
				// 通知监听者
			for (int index = 0; index < messageListeners.size(); index++) {
				messageListeners.get(index).onMessageReceived(iMMessage);
			}

			}
		}

		// The 494 event needs both the caller's allowNotify and no bound chat screen.
		if (shouldNotify && allowNotify) {
			Message msg = Message.obtain();
			msg.what = 494;
			EventBus.getDefault().post(msg);
		}
	}

	List<MessageListener> messageListeners = new ArrayList();
	private boolean shouldNotify = true; // 接受到消息是否要发通知，当聊天界面打开时设置false

	public interface MessageListener {
		void onMessageReceived(com.eltalin.momo.entry.IMMessage message);
		void onImageMessage(com.eltalin.momo.entry.IMMessage imgMsg);
		void onProgress(String attachId, long bytes, long total);
		void onRemoteMessage(com.eltalin.momo.entry.IMMessage message);
	}

	public void addMessageListener(MessageListener messageListener) {
		// Duplicates are found by equals, so adding or binding the same listener twice keeps one
		// entry.
		if (!messageListeners.contains(messageListener)) {
			messageListeners.add(messageListener);
		}
	}
	/**
	 * 绑定聊天界面监听
	 * @param listener
	 */
	public void bindChatListener(MessageListener listener, Activity activity) {
		this.addMessageListener(listener);
		// Suppresses the 494 event for incoming messages and call records while a chat screen is
		// bound.
		shouldNotify = false;
	}

	public void unbindChatListener(MessageListener listener, Activity activity) {
		this.removeMessageListener(listener);
		// shouldNotify is one flag, not a count: unbinding any listener sets it back to true even
		// if another chat listener is still bound.
		shouldNotify = true;
	}

	public void removeMessageListener(MessageListener messageListener) {
		messageListeners.remove(messageListener);
	}

}
