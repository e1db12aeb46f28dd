/*
 * Chat screen for the fixed assistant account with uid 2. It loads that uid's stored messages,
 * marks them read, and sends text through CallImManager with a paid flag taken from the static
 * chatStatus. Listener callbacks change the shared messages list and post MSG_REFRESH or
 * MSG_UPDATE_ITEM to SecretHandler, which redraws the adapter on the main thread. Price replies in
 * ChatResultCallback set duration and post MSG_DURATION, which starts a five-second Timer running
 * ExpiryCheckTask. onDestroy unbinds the listeners and stops that timer.
 */
package com.eltalin.momo.controller.voicer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.eltalin.momo.R;
import com.eltalin.momo.adapter.ChatMessageAdapter;
import com.eltalin.momo.adapter.EmojiAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.VoicerApplyDialog;
import com.eltalin.momo.entry.IMMessage;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.misc.ImagePicker;
import com.eltalin.momo.model.ChatServiceApi;
import com.eltalin.momo.model.callback.MessageResultListener;
import com.eltalin.momo.model.entry.Chat5PriceResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.timing.CountdownManager;
import com.eltalin.momo.util.BitmapUtil;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.EmojiResources;
import com.eltalin.momo.util.KeyboardUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.misc.CallImManager.MessageListener;
import com.eltalin.momo.timing.CountdownManager.CountdownListener;
import com.eltalin.momo.db.MessageStore;
import app.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.util.LogUtil;

/**
 * 系统通知聊天界面
 * 
 */
public class SystemChatActivity extends BaseActivity implements View.OnClickListener, CountdownListener, MessageListener {

	public static final String SECRETARY_NAME = "小U助理";
	public static final String SECRETARY_AVATAR_URL = "http://203.0.113.10/interface/img.php?file=avatar/2016/fixed/message_small_secretary_head2_1.png";
	/**
	 * Every IM, store and price call uses this uid, either as the int or as String.valueOf(2).
	 */
	public static final int SECRETARY_UID = 2;

	private View outBgView;
	private View actionBarView;
	private ListView listView;
	private View readmeView;
	EditText inputEdit;
	Button sendButton;
	private GridView emojiGrid;
	private TextView titleView;

	/**
	 * hideEmojiPanel writes the literal -1, so this marker and that literal must stay equal.
	 */
	private static final int NO_POSITION = -1;
	/** 菜单的状态 */
	private int menuState = NO_POSITION;
	/** 存放菜单文字和图标对象的集合 */
	private List<TextView> menuItems = new ArrayList<>();
	/**
	 * Wraps the same messages list instance, so list changes appear after notifyDataSetChanged.
	 */
	private ChatMessageAdapter messageAdapter;
	/** 当前会话的消息列表 */
	private List<IMMessage> messages = new ArrayList<>();
	private EmojiAdapter emojiAdapter;

	/**
	 * Replies arrive in ChatResultCallback, an inner class that writes this activity's duration
	 * and the static chatStatus.
	 */
	private ChatServiceApi priceController = new ChatServiceApi(new ChatResultCallback());
	/** 记录当前是否已付费开启私信 */
	static ChatActivity.ChatStatus chatStatus;
	/** 消息倒计时管理 */
	CountdownManager attachHelper;
	/** 开始时间 */
	long startTime;
	/**handler参数 刷新参数*/
	private static final int MSG_REFRESH = 1;
	/** 聊五毛时长（毫秒） */
	long duration;
	/** handler参数 聊五毛时长 */
	private static final int MSG_DURATION = 2;
	/**handler参数 普通状态 */
	private static final int MSG_REFUSED = 3;
	private static final int MSG_UNUSED_4 = 4;
	/**
	 * SecretHandler expects msg.obj to be a String holding the minutes.
	 */
	private static final int MSG_TIME_INSUFFICIENT = 5;
	/**
	 * msg.obj carries the msgId, so only that row is refreshed.
	 */
	private static final int MSG_UPDATE_ITEM = 6;
	/**
	 * Package-visible so other classes in the package can post it; msg.obj must be the File to
	 * preview.
	 */
	static final int MSG_SHOW_IMAGE = 7;
	private static final int MSG_UNUSED_8 = 8;
	/**
	 * Every UI change requested by listener, timer and price callbacks is posted here; onMessage
	 * receives this activity as ref.
	 */
	WeakHandler<SystemChatActivity> uiHandler = new SecretHandler(this);
	ImageLoader imageLoader = ImageLoader.getInstance();
	/** 定时器 */
	private Timer timer;
	/** 定时任务 */
	private TimerTask timerTask;
	/** 倒计时是否已经终止*/
	boolean countdownEnded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 防止私密图片被截屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.activity_systemchat);

		// initViews must run before loadMessages, which uses readmeView, titleView and
		// messageAdapter.
		initViews();
		loadMessages();
		attachHelper = new CountdownManager(this);
		queryPriceStatus();
		countdownEnded = false;
		// Registers this activity as both listeners; onDestroy unbinds the same pair.
		CallImManager.getInstance().bindChatListener(this, this);
		// Marks the assistant's P2P session as the one being viewed; onDestroy resets it to
		// MSG_CHATTING_ACCOUNT_NONE.
		NIMClient.getService(MsgService.class).setChattingAccount(String.valueOf(SECRETARY_UID), SessionTypeEnum.P2P);
		NIMClient.getService(MsgService.class).clearUnreadCount(String.valueOf(SECRETARY_UID), SessionTypeEnum.P2P);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private void initViews() {

		findViewById(R.id.chat_actionbar_back).setOnClickListener(this);
		readmeView = findViewById(R.id.chat_readme_message);
		sendButton = (Button) findViewById(R.id.chat_send_button);
		sendButton.setOnClickListener(this);
		outBgView = findViewById(R.id.chat_out_bg);
		actionBarView = findViewById(R.id.chat_actionbar);
		titleView = (TextView) findViewById(R.id.chat_actionbar_title);
		inputEdit = (EditText) findViewById(R.id.chat_edittext);
		inputEdit.setOnClickListener(new RetryClickListener(this));
		listView = (ListView) findViewById(R.id.chat_listview);

		// 聊天内容面板，点击时收起相关面板
		findViewById(R.id.chat_content_framelayout).setOnClickListener(new ShareClickListener(this));

		// The adapter receives the messages list itself, not a copy made here.
		messageAdapter = new ChatMessageAdapter(SystemChatActivity.this, messages, listView);
		emojiAdapter = new EmojiAdapter(this);
		emojiGrid = (GridView) findViewById(R.id.chat_emoji_gridview);
		emojiGrid.setAdapter(emojiAdapter);
		emojiGrid.setOnItemClickListener(new EmojiItemClickListener(this));
		listView.setAdapter(messageAdapter);
		// 加入菜单列表
		menuItems.add((TextView) findViewById(R.id.chat_menu_item1));
		menuItems.add((TextView) findViewById(R.id.chat_menu_item2));
		menuItems.add((TextView) findViewById(R.id.chat_menu_item3));

		// Index 0 is the emoji item, which showEmojiPanel and hideEmojiPanel restyle by position.
		for (int i = 0; i < menuItems.size(); i++) {
			menuItems.get(i).setOnClickListener(this);
		}

		findViewById(R.id.chat_menu_item3).setOnClickListener(this);

		// Image files come back through ImageUploadCallback; onDestroy clears this callback on the
		// singleton.
		ImagePicker.getInstance().setFileCallback(new ImageUploadCallback(this));

		messageAdapter.setMessageClickListener(new SystemChatCallback(this));
		inputEdit.addTextChangedListener(new InputTextWatcher(this));
	}

	private void showPhotoPreview(File img) {
		// Decodes the file scaled for a 220 by 300 dp preview; a null bitmap means it could not be
		// read.
		Bitmap bitmap = BitmapUtil.decodeFile(img.getPath(), DisplayUtil.dpToPx(220.0F), DisplayUtil.dpToPx(300.0F));
		if (bitmap == null) {
			ToastUtil.showToast("无法加载图片，请检查sd卡");
		} else {
			// The dialog shows the bitmap through BitmapDialogCallback and acts on the original
			// file through PaymentDialogCallback.
			VoicerApplyDialog dialog = CustomDialogFragment.showDialog(this, VoicerApplyDialog.class);
			dialog.setImageCallback(new BitmapDialogCallback(this, bitmap));
			dialog.setActionListener(new PaymentDialogCallback(this, img));
		}
	}

	/**
	 * The span covers the whole text, so the code is drawn as one image; for example, a
	 * 4-character code is covered from index 0 to 4.
	 */
	SpannableString buildEmojiSpan(String emoji) {
		SpannableString spannableString = new SpannableString(emoji);
		int resId = EmojiResources.getResId(emoji);
		Drawable drawable = getResources().getDrawable(resId);

		// Bounds are fixed at 52 by 60 pixels whatever the screen density.
		drawable.setBounds(0, 0, 52, 60);
		ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
		spannableString.setSpan(span, 0, emoji.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		return spannableString;
	}


	/** 加载对应聊天的消息列表 */
	private void loadMessages() {

		// addAll appends, so this runs once from onCreate; a second call would duplicate the
		// entries.
		messages.addAll(MessageStore.getInstance().findByOtherUid(String.valueOf(SECRETARY_UID)));
		MessageStore.getInstance().setReadStatus(String.valueOf(SECRETARY_UID), true);
		// The readme hint is shown only when the assistant has no stored messages.
		if (messages.isEmpty()) {
			readmeView.setVisibility(View.VISIBLE);
		} else {
			readmeView.setVisibility(View.GONE);
		}
		messageAdapter.notifyDataSetChanged();
		titleView.setText("小U助理");
		queryPriceStatus();
	}

	/** 请求1对1聊天的状态 */
	private void queryPriceStatus() {
		priceController.getChat5Price(SECRETARY_UID);
	}

	private void cancelPriceQuery() {
		priceController.setChat5Price(SECRETARY_UID);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing both picker callbacks keeps the singleton from holding this finished activity.
		CallImManager.getInstance().unbindChatListener(this, this);
		ImagePicker.getInstance().setUriCallback(null);
		ImagePicker.getInstance().setFileCallback(null);
		NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
		// Cancels the expiry timer, which would otherwise keep running after the screen is gone.
		stopCountdown();
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, SystemChatActivity.class);
		context.startActivity(intent);
	}

	/** 重置选项面板 */
	final void resetEmojiMenu() {
		hideEmojiPanel();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.chat_actionbar_back:
				KeyboardUtil.hideKeyboard(this, inputEdit);
				finish();
				break;
			case R.id.chat_send_button:
				sendText();
				break;
			case R.id.chat_menu_item1://表情选项
				// menuState 1 means the emoji panel is open, so the same item toggles it.
				if (menuState != 1) {
					showEmojiPanel();
				} else {
					hideEmojiPanel();
				}
				break;
			case R.id.chat_menu_item2:
				ImagePicker.getInstance().setCameraConsentAndOpen(this, false);
				break;
			case R.id.chat_menu_item3:
				ImagePicker.getInstance().setGalleryConsentAndPick(this, false);
				break;
			default:
				break;
		}
	}

	/** 在聊天面板发送文字 */
	private void sendText() {
		String target = inputEdit.getText().toString();
		// Empty input is ignored and nothing is sent.
		if (!target.isEmpty()) {
			// The paid flag is 1 only while the static chatStatus is payStatu, otherwise 0.
			int payed = 0;
			if (chatStatus == ChatActivity.ChatStatus.payStatu) {
				payed = 1;
			}
			// A message of 101 characters is refused and left in the box; exactly 100 is sent.
			if (target.length() > 100) {
				ToastUtil.showToast("消息长度超出了限制");
				return;
			}
			CallImManager.getInstance().sendTextMessage(String.valueOf(SECRETARY_UID), payed, target, SECRETARY_NAME);
			// The box is cleared only after the send call has been made.
			inputEdit.setText("");
		}
	}

	/** 显示所有表情并更新菜单状态 */
	private void showEmojiPanel() {
		KeyboardUtil.hideKeyboard(this, inputEdit);
		// Resets the item style first, then reapplies the highlighted style and state 1.
		hideEmojiPanel();
		menuState = 1;
		TextView view = menuItems.get(0);
		view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.general_chat_expression_click2_1, 0, 0);
		view.setTextColor(getResources().getColor(R.color.color_global_27));
		emojiGrid.setVisibility(View.VISIBLE);
	}

	/** 隐藏所有表情并更新菜单状态 */
	private void hideEmojiPanel() {
		// Same value as NO_POSITION.
		menuState = -1;
		TextView view = menuItems.get(0);
		view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.chat_page_bottom_bt2, 0, 0);
		view.setTextColor(getResources().getColor(R.color.color_global_29));
		emojiGrid.setVisibility(View.GONE);
	}


	@Override
	public void onMessageReceived(IMMessage msg) {
		if (msg != null) {
			// 类型为"3"的消息替换列表中相同id的旧消息
			if ("3".equals(msg.getMsgType())) {
				// Type "3" replaces the first message with the same id; it is removed here and
				// re-added at the end of the list, so it moves to the bottom.
				for (int i = 0; i < messages.size(); i++) {
					IMMessage delIm = messages.get(i);
					if (delIm.getMsgId().equals(msg.getMsgId())) {
						// Removing inside the loop is fine because the loop breaks right after.
						messages.remove(delIm);
						break;
					}
				}
			}
			// Unlike onRemoteMessage, no uid check is made before adding.
			messages.add(msg);
			uiHandler.sendEmptyMessage(MSG_REFRESH);
			// Marks messages read while the screen is open, so they do not count as unread.
			MessageStore.getInstance().setReadStatus(String.valueOf(SECRETARY_UID), true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands every result to ImagePicker, which started the camera and gallery requests in
		// onClick.
		ImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onProgress(String msgId, long progress, long total) {
	}

	@Override
	public void onRemoteMessage(IMMessage msg) {
		// Only messages whose otherUid is "2" belong to this screen; all others are dropped.
		if (msg != null && String.valueOf(SECRETARY_UID).equals(msg.getOtherUid())) {
			messages.add(msg);
			LogUtil.d("onReciveMessage ....");
			uiHandler.sendEmptyMessage(MSG_REFRESH);
			MessageStore.getInstance().setReadStatus(String.valueOf(SECRETARY_UID), true);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and only finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onImageMessage(IMMessage msg) {
		if (msg != null) {
			LogUtil.d("onStartAttach ....");
		}
	}


	@Override
	public void onEventMainThread(Message msg) {
		// Event 13 carries a JSON string; other events go to BaseActivity.
		if (msg.what == 13) {
			String result = (String) msg.obj;
			try {
				JSONObject jsonObject = new JSONObject(result);
				int code = jsonObject.getInt("code");
				if (code == 2) {
					// The server gives seconds, stored as milliseconds; for example, duration 30
					// becomes 30000.
					duration = jsonObject.getInt("duration") * 1000;
					uiHandler.sendEmptyMessage(MSG_DURATION);
				} else if (code == 3) {
					ToastUtil.showToast("对方拒绝聊五毛");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			super.onEventMainThread(msg);
		}
	}

	/** 开始计时器定时 5s */
	private void startCountdown() {
		// The server time is recorded as the start before the timer is rebuilt.
		startTime = SystemConfig.getInstance().getCurrentServerTime();
		// Stopping first means a repeat MSG_DURATION never leaves an earlier timer running.
		stopCountdown();
		countdownEnded = false;
		// A fresh Timer is needed because a cancelled java.util.Timer rejects new tasks.
		timer = new Timer();
		timerTask = new ExpiryCheckTask(SystemChatActivity.this);
		// Runs ExpiryCheckTask immediately and then every 5000 ms on the Timer thread.
		timer.scheduleAtFixedRate(timerTask, 0, 1000 * 5);
	}

	/** 取消计时器定时的任务 */
	final void stopCountdown() {
		// Null checks allow calls before any countdown has started, as from onDestroy; cancelling
		// twice is harmless.
		if (timerTask != null)
			timerTask.cancel();
		if (timer != null)
			timer.cancel();
	}

	@Override
	public void onTick(String msgId, int startTime) {
		// The int parameter startTime hides the long field; here it is the remaining seconds
		// written onto the message.
		for (int j = 0; j < messages.size(); j++) {
			IMMessage mi = messages.get(j);
			if (mi.getMsgId().equals(msgId)) {
				mi.setRemainSeconds(startTime);

				Message msg = Message.obtain();
				msg.obj = msgId;
				msg.what = MSG_UPDATE_ITEM;
				// Only the matching row is refreshed, through MSG_UPDATE_ITEM with the msgId.
				uiHandler.sendMessage(msg);
				break;
			}
		}
	}

	@Override
	public void onFinished(String msgId) {
		for (int j = 0; j < messages.size(); j++) {
			IMMessage mi = messages.get(j);
			if (mi.getMsgId().equals(msgId)) {
				// The expired message is removed from the list, the view is refreshed, and the
				// message is deleted from the store; only the first match is handled.
				messages.remove(mi);
				uiHandler.sendEmptyMessage(MSG_REFRESH);
				MessageStore.getInstance().deleteById(mi.getMsgId());
				break;
			}
		}
	}

	
	@Override
	public void onStarted(String msgId, int startTime) {
		for (int j = 0; j < messages.size(); j++) {
			IMMessage mi = messages.get(j);
			if (mi.getMsgId().equals(msgId)) {
				mi.setRemainSeconds(startTime);
				// Same as onTick, but also sets the message's SelfDesturbStatu to 2.
				mi.setSelfDesturbStatu(2);
				Message msg = Message.obtain();
				msg.obj = msgId;
				msg.what = MSG_UPDATE_ITEM;
				uiHandler.sendMessage(msg);
				break;
			}
		}
	}

	/**
	 * Static, so it reaches the activity only through ref, including its private views.
	 */
	static class SecretHandler extends WeakHandler<SystemChatActivity> {

		public SecretHandler(SystemChatActivity ref) {
			super(ref);
		}

		@Override
		protected void onMessage(SystemChatActivity ref, Message msg) {
			switch (msg.what) {
				case MSG_REFRESH:
					// Any refresh hides the readme hint, because a message now exists.
					ref.readmeView.setVisibility(View.GONE);
					ref.messageAdapter.notifyDataSetChanged();
					ref.listView.setSelection(ref.listView.getBottom());
					break;
				case MSG_UPDATE_ITEM:
					String msgId = (String) msg.obj;
					ref.messageAdapter.refreshMessage(msgId);
					ref.listView.setSelection(ref.listView.getBottom());
					break;
				case MSG_TIME_INSUFFICIENT:
					ToastUtil.showToast("您的聊五毛时间不足" + (String) msg.obj + "分钟");
					break;
				case MSG_DURATION:
					// Starts the countdown on the handler thread after a paid status or order
					// reply.
					ref.startCountdown();
					break;
				case MSG_SHOW_IMAGE:
					ref.showPhotoPreview((File) msg.obj);
					break;
				case MSG_UNUSED_8:
					String throwable = (String) msg.obj;
					break;
	
				// MSG_REFUSED has no case and ends here with no view change.
				default:
					break;
			}
		}
	}

	/**
	 * Inner class, so it writes the activity's duration and the static chatStatus directly.
	 */
	class ChatResultCallback extends MessageResultListener {
		@Override
		public void requestAddRecentContantResult(StatusResult status) {

		}

		@Override
		public void requestChat5PriceStatusResult(Chat5PriceResult result) {
			if (result != null) {
				// Status other than 1 is a failed request; the server's content text is shown as
				// is.
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					// Code 2 means the chat is paid; for example, duration 60 becomes 60000 ms
					// before MSG_DURATION is posted.
					if (result.getCode() == 2) {
						chatStatus = ChatActivity.ChatStatus.payStatu;
						duration = result.getDuration() * 1000;
						uiHandler.sendEmptyMessage(MSG_DURATION);
					} else {
						// Any other code sets the normal state and posts MSG_REFUSED.
						chatStatus = ChatActivity.ChatStatus.nomalStatu;
						uiHandler.sendEmptyMessage(MSG_REFUSED);
					}
				}
			}

		}

		@Override
		public void requestChat5PriceOrderResult(Chat5PriceResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					// Code 1 means the request is waiting for the other side; an invitation
					// message carrying the user's nickname is sent to the assistant uid.
					if (result.getCode() == 1) {
						ToastUtil.showToast("等待对方响应，若未响应将不扣取任何费用");
						CallImManager.getInstance().sendCallMessage(String.valueOf(SECRETARY_UID), UserConfig.getInstance().getNickName() + "向您发起聊五毛的邀请,快去看看吧", SECRETARY_NAME);
					} else if (result.getCode() == 2) {
						chatStatus = ChatActivity.ChatStatus.payStatu;
						duration = result.getDuration() * 1000;
						uiHandler.sendEmptyMessage(MSG_DURATION);
					}
				}
			}

		}

	};

}
