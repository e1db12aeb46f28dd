/*
 * Runs the one-to-one chat screen with a single peer, `userInfo`, and switches it between a normal
 * mode and a timed paid mode ("聊五毛"). Stored history is loaded into `messages`, and
 * `ChatMessageAdapter` renders that same list; IM callbacks and countdown callbacks edit it by
 * message id. Server results, event 13 and countdown callbacks change the list or the status, then
 * post codes to `uiHandler`, whose `ChatHandler` makes the view changes. `setPayStatus` starts a
 * five-second timer and registers `receiver`, and `setNormalStatus` undoes both; `onRestart`
 * replays whichever mode `chatStatus` holds.
 */
package com.eltalin.momo.controller.voicer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.eltalin.momo.R;
import com.eltalin.momo.adapter.ChatMessageAdapter;
import com.eltalin.momo.adapter.EmojiAdapter;
import com.eltalin.momo.adapter.FlowerGridAdapter;
import com.eltalin.momo.db.MessageStore;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.LoginTipDialog;
import com.eltalin.momo.controller.dialog.SayHelloDialog;
import com.eltalin.momo.controller.dialog.VoicerApplyDialog;
import com.eltalin.momo.entry.CallingUserInfo;
import com.eltalin.momo.entry.IMMessage;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.misc.GuideDialogHelper;
import com.eltalin.momo.misc.ImagePicker;
import com.eltalin.momo.preference.GuideConfig;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.timing.CountdownManager;
import com.eltalin.momo.model.ChatServiceApi;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.VoicerModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.callback.MessageResultListener;
import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.CallingUserInfoResult;
import com.eltalin.momo.model.entry.Chat5PriceResult;
import com.eltalin.momo.model.entry.SendFlowerResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.reciver.MessageReceiver;
import com.eltalin.momo.util.BitmapUtil;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.KeyboardUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.EmojiEditText;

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
 * Listens for clicks, countdown events on self-destructing messages, and IM traffic, all of which
 * it filters to the peer in `userInfo`.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, CountdownManager.CountdownListener,
        CallImManager.MessageListener {

    // 消息刷新
    private static final int MSG_REFRESH_LIST = 1;
    // 开始聊五毛
    private static final int MSG_START_CHAT5 = 2;
    // 退出聊五毛
    private static final int MSG_SET_NORMAL = 3;
    // 恢复普通状态，发起方提示是否继续
    static final int MSG_SET_PAY = 4;
    // 时间不足，不能聊五毛
    static final int MSG_NO_TIME = 5;
    // 刷新消息状态
    private static final int MSG_UPDATE_REMAIN = 6;
    // 发送图片
    static final int MSG_SEND_IMAGE = 7;
    // 设置秘文
    static final int MSG_SECRET_TEXT = 8;
    /**
     * Value of `menuIndex` when no bottom panel is open; 0 means flower grid, 1 means emoji grid
     * and 2 marks paid mode.
     */
    private static final int NO_MENU = -1;

    /**
     * Index order follows `bindViews`: 0 is item1 (flowers), 1 is item2 (emoji), 2 to 4 are items
     * 4 to 6; item3 is left out and wired on its own.
     */
    private List<TextView> menuItems = new ArrayList<TextView>();
    /**
     * The same list object is handed to `messageAdapter`, so any edit here shows on screen only
     * after `notifyDataSetChanged` runs through `MSG_REFRESH_LIST`.
     */
    private List<IMMessage> messages = new ArrayList<IMMessage>();
    /**
     * Package-visible; its result arrives in `SendFlowerCallback`, which sends the flower text
     * message on success.
     */
    VoicerModel flowerPresenter = new VoicerModel(new SendFlowerCallback());
    private UserModel voipPresenter = new UserModel(new VoipUserCallback());
    private ChatServiceApi chat5Presenter = new ChatServiceApi(new Chat5PriceCallback());
    private MessageReceiver receiver;
    /**
     * Receives this activity as its `CountdownListener`, so its events come back through
     * `onStarted`, `onTick` and `onFinished`.
     */
    CountdownManager chatHelper;

    private TextView secretText;

    public enum ChatStatus {
        nomalStatu, payStatu;
    }

    private View actionBar;
    private TextView titleView;
    private TextView voiceChargeView;
    private View readmeView;
    Button sendButton;
    private ImageView quickFlowerView;
    private View outBackground;
    private Timer timer;
    CallingUserInfo userInfo;

    private ChatMessageAdapter messageAdapter;
    private EmojiAdapter emojiAdapter;
    private FlowerGridAdapter flowerAdapter;

    private GridView emojiGrid;
    private GridView flowerGrid;
    private ListView messageList;
    EmojiEditText inputEditText;

    /**
     * View work is posted here as message codes and applied in `ChatHandler.onMessage`.
     */
    WeakHandler<ChatActivity> uiHandler = new ChatHandler(this);

    /**
     * Paid-chat length in milliseconds, from a seconds value times 1000; for example, a duration
     * of 300 gives 300000.
     */
    long duration;
    /**
     * Set true when this side started the paid chat; `MSG_SET_PAY` only offers the pay dialog
     * again when it is true.
     */
    private boolean isLauncher = false;
    private String defaultMessage;
    ImageLoader msgStore = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // `FLAG_SECURE` blocks screenshots and stops the window content from appearing in the
        // recent-apps preview.
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_chat);

        // `userInfo` must be present, because everything after `bindViews` dereferences it;
        // `start` only launches with a non-null one.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userInfo = (CallingUserInfo) bundle.getSerializable("userInfo");
            defaultMessage = bundle.getString("defaultMsg");
        }

        // `bindViews` must run before `loadMessages`, which writes to `readmeView`, `titleView`
        // and `messageAdapter`.
        bindViews();
        loadMessages();
        // A preset message passed by the caller is sent as soon as history is shown, through the
        // same length checks as typed text.
        if (defaultMessage != null) {
            sendTextMessage(defaultMessage);
        }

        chatHelper = new CountdownManager(this);
        requestPrice();
        timeUp = false;
        // Registers for IM callbacks; `onDestroy` unbinds with the same pair.
        CallImManager.getInstance().bindChatListener(this, this);

        // Created here but only registered by `setPayStatus`; status changes reach it through
        // `uiHandler`, which runs after `onCreate` returns.
        receiver = new MessageReceiver(new ScreenshotNotifier(this));

        // The chat guide is shown once per install; the flag is set right after, so later openings
        // skip it.
        if (!GuideConfig.getInstance().isChat()) {
            GuideDialogHelper.getInstance().show(this, 2);
            GuideConfig.getInstance().setChat(true);
        }
        NIMClient.getService(MsgService.class).setChattingAccount(String.valueOf(userInfo.getUid()),
                SessionTypeEnum.P2P); // 告诉SDK当前正在聊天的对象
        // Zeroes the SDK's unread count for this peer, matching the local read flag set in
        // `loadMessages`.
        NIMClient.getService(MsgService.class).clearUnreadCount(String.valueOf(userInfo.getUid()),
                SessionTypeEnum.P2P);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only payStatu takes the paid path, which also starts the timer and registers the
        // receiver. Any other value, including a status never assigned, restores the normal look.
        if (chatStatus == ChatStatus.payStatu) {
            setPayStatus();
        } else {
            setNormalStatus();
        }
    }

    /**
     * Finds views, attaches adapters and click listeners, and installs the `ImagePicker` file
     * callback that `onDestroy` later clears.
     */
    private void bindViews() {

        findViewById(R.id.chat_phone_call).setOnClickListener(this);
        findViewById(R.id.chat_actionbar_back).setOnClickListener(this);
        readmeView = findViewById(R.id.chat_readme_message);
        quickFlowerView = (ImageView) findViewById(R.id.chat_quick_send_flower);
        quickFlowerView.setOnClickListener(this);
        voiceChargeView = (TextView) findViewById(R.id.chat_voice_charge);
        sendButton = (Button) findViewById(R.id.chat_send_button);
        sendButton.setOnClickListener(this);
        outBackground = findViewById(R.id.chat_out_bg);
        actionBar = findViewById(R.id.chat_actionbar);
        titleView = (TextView) findViewById(R.id.chat_actionbar_title);
        inputEditText = (EmojiEditText) findViewById(R.id.chat_edittext);
        messageList = (ListView) findViewById(R.id.chat_listview);
        findViewById(R.id.chat_content_framelayout).setOnClickListener(new ViewerClickListener(this));
        messageAdapter = new ChatMessageAdapter(this, messages, messageList);
        emojiAdapter = new EmojiAdapter(this);
        emojiGrid = (GridView) findViewById(R.id.chat_emoji_gridview);
        emojiGrid.setAdapter(emojiAdapter);
        emojiGrid.setOnItemClickListener(new ItemSelectListener(this));
        flowerGrid = (GridView) findViewById(R.id.chat_flower_gridview);
        flowerAdapter = new FlowerGridAdapter(this);
        flowerGrid.setAdapter(flowerAdapter);
        flowerGrid.setOnItemClickListener(new NumericTagItemClickListener(this));

        messageList.setAdapter(messageAdapter);

        // Insertion order sets the indices that `selectFlowerTab` and `selectEmojiTab` rely on
        // with `menuItems.get(0)` and `get(1)`.
        menuItems.add((TextView) findViewById(R.id.chat_menu_item1));
        menuItems.add((TextView) findViewById(R.id.chat_menu_item2));

        menuItems.add((TextView) findViewById(R.id.chat_menu_item4));
        menuItems.add((TextView) findViewById(R.id.chat_menu_item5));
        menuItems.add((TextView) findViewById(R.id.chat_menu_item6));
        for (int i = 0; i < menuItems.size(); i++) {
            menuItems.get(i).setOnClickListener(this);
        }

        // Label of menu item 3; set to "密" in normal mode and replaced through `MSG_SECRET_TEXT`.
        secretText = (TextView) findViewById(R.id.chat_menu_secret_text);
        findViewById(R.id.chat_menu_item3).setOnClickListener(this);
        inputEditText.setOnClickListener(new ButtonClickListener(this));
        inputEditText.addTextChangedListener(new ChatInputTextWatcher(this));
        ImagePicker.getInstance().setFileCallback(new FileResultCallback(this));
        messageAdapter.setMessageClickListener(new ChatEventListener(this));
    }

    private void loadImage(File file) {
        // Decodes the picked file scaled to at most 220 by 300 dp, which keeps a large photo from
        // loading at full size.
        Bitmap bitmap = BitmapUtil.decodeFile(file.getPath(), DisplayUtil.dpToPx(220.0F), DisplayUtil.dpToPx(300.0F));
        if (bitmap == null) {
            ToastUtil.showToast("无法加载图片，请检查sd卡");
        } else {
            // The confirm dialog receives both the preview bitmap and the original file, so the
            // action listener sends the file, not the scaled bitmap.
            VoicerApplyDialog dialog = CustomDialogFragment.showDialog(ChatActivity.this,
                    VoicerApplyDialog.class);
            dialog.setTextCallback(new NotifyTextCustomizer(this));
            dialog.setImageCallback(new ChatBitmapDialogImage(this, bitmap));
            dialog.setActionListener(new PayConfirmListener(this, file));
        }
    }

    /**
     * Offers to restart paid chat; reached from `MSG_SET_PAY` only when `isLauncher` is true.
     */
    private void showPayDialog() {
        LoginTipDialog loginTipDialog = LoginTipDialog.showDialog(ChatActivity.this,
                LoginTipDialog.class);
        loginTipDialog.setTextCallback(new ReenterDialogTextCustomizer(this));
        loginTipDialog.setImageCallback(new OverDialogImageCustomizer(this));
        loginTipDialog.setActionListener(new ConfirmActionListener(this));
    }

    /**
     * Reads this peer's stored history, marks it read, and fills the header with name and
     * per-minute tariff before asking for the paid-chat status.
     */
    private void loadMessages() {
        messages.addAll(MessageStore.getInstance().findByOtherUid(String.valueOf(userInfo.getUid())));
        MessageStore.getInstance().setReadStatus(String.valueOf(userInfo.getUid()), true);
        // The readme hint shows only on an empty history; `MSG_REFRESH_LIST` hides it again once
        // any message arrives.
        if (messages.isEmpty()) {
            readmeView.setVisibility(View.VISIBLE);
        } else {
            readmeView.setVisibility(View.GONE);
        }

        messageAdapter.notifyDataSetChanged();
        titleView.setText(userInfo.getUsername());
        // Shows the tariff with "/分" appended, for example 5 becomes "5/分".
        voiceChargeView.setText(new StringBuilder().append(userInfo.getVoiceTariff()).append("/分").toString());
        requestPrice();
    }

    private void requestPrice() {
        chat5Presenter.getChat5Price(userInfo.getUid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messages.clear();
        CallImManager.getInstance()
                .unbindChatListener(this, this);
        // `ImagePicker` is a shared instance; clearing both callbacks stops it from calling into
        // this finished activity.
        ImagePicker.getInstance().setUriCallback(null);
        ImagePicker.getInstance().setFileCallback(null);
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None); // 告诉SDK当前没有聊天对象
        // Cancels the timer so its task stops firing after the screen is gone.
        stopTimer();

        receiver.unregister();
    }

    /**
     * Opens the chat with no preset message.
     */
    public static void start(Context context, CallingUserInfo userInfo) {
        start(context, userInfo, null);
    }

    /**
     * Does nothing for a null `userInfo` and only shows a toast when `getIsBlack()` is 1, so the
     * activity never starts without a peer.
     */
    public static void start(Context context, CallingUserInfo userInfo, String defaultMsg) {
        if (userInfo != null) {
            if (userInfo.getIsBlack() == 1) {
                ToastUtil.showToast("您已经被对方拉入黑名单");
            } else {
                Intent starter = new Intent(context, ChatActivity.class);
                starter.putExtra("userInfo", userInfo);
                starter.putExtra("defaultMsg", defaultMsg);
                context.startActivity(starter);
            }
        }
    }

    /**
     * Builds a new popup on each tap; the `true` focusable flag together with
     * `setOutsideTouchable` lets a touch outside close it.
     */
    private PopupWindow createFlowerPopup() {
        final View view = getLayoutInflater().inflate(R.layout.chat_popup_flower_window, null, false);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        view.setOnClickListener(new EmptyClickListener(this));
        view.findViewById(R.id.chat_popup_flower_button).setOnTouchListener(new TouchCounterListener(this));
        view.setOnTouchListener(new PopupDismissTouchListener(this, window));
        return window;
    }

    /**
     * Closes both panels; each deselect sets `menuIndex` back to `NO_MENU`.
     */
    final void resetMenu() {
        deselectFlowerTab();
        deselectEmojiTab();
    }

    /**
     * Per instance, so each ChatActivity keeps the mode of its own peer.
     * onRestart() rebuilds the UI from it.
     */
    ChatStatus chatStatus;
    /**
     * Holds -1, 0, 1 or 2 as listed at `NO_MENU`; the tab toggles compare against it.
     */
    private int menuIndex = NO_MENU;
    /**
     * Seeded by `startTimer` from the server time in `SystemConfig`, not from `duration`.
     */
    long remainingTime;

    /**
     * Dispatches every click registered in `bindViews` and `createFlowerPopup` by view id.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.chat_actionbar_back:
                KeyboardUtil.hideKeyboard(this, inputEditText);
                this.finish();
                break;
            case R.id.chat_quick_send_flower:
                PopupWindow window = createFlowerPopup();
                if (window != null) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    window.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]);
                }
                break;
            case R.id.chat_send_button:
                // The input is cleared after the call whether or not the text was accepted, so
                // text over 100 characters is lost after the toast.
                sendTextMessage(inputEditText.getText().toString());
                inputEditText.setText("");
                break;
            case R.id.chat_menu_item1:
                // Toggles the flower panel: tapping while it is open (`menuIndex` 0) closes it;
                // from any other value, including 2 in paid mode, it opens.
                if (menuIndex != 0) {
                    selectFlowerTab();
                } else {
                    deselectFlowerTab();
                }

                break;
            case R.id.chat_menu_item2:
                if (menuIndex != 1) {
                    selectEmojiTab();
                } else {
                    deselectEmojiTab();
                }
                break;
            case R.id.chat_menu_item3:
                // The dialog opens only in normal mode; before any status result arrives
                // `chatStatus` is null, so the tap does nothing then.
                if (chatStatus == ChatStatus.nomalStatu) {
                    LoginTipDialog loginTipDialog = LoginTipDialog.showDialog(ChatActivity.this,
                            LoginTipDialog.class);
                    loginTipDialog.setTextCallback(new EnterDialogTextCustomizer(this));
                    loginTipDialog.setImageCallback(new EnterDialogImageCustomizer(this));
                    loginTipDialog.setActionListener(new ConfirmUpdateListener(this));
                }

                break;
            case R.id.chat_menu_item4:
                SayHelloDialog sayHelloDialog = CustomDialogFragment.showDialog(ChatActivity.this,
                        SayHelloDialog.class);
                sayHelloDialog.setActionListener(new ConfirmFirstArgListener(this));
                break;
            case R.id.chat_menu_item5:
                ImagePicker.getInstance().setCameraConsentAndOpen(this, false);
                break;

            case R.id.chat_menu_item6:// 从相册中获取
                ImagePicker.getInstance().setGalleryConsentAndPick(this, false);
                break;
            // Looks up the peer by account id; `VoipUserCallback` starts the call when the lookup
            // succeeds.
            case R.id.chat_phone_call:
                voipPresenter.queryUserByVoipAccount(String.valueOf(userInfo.getUid()));
            default:
                break;
        }
    }

    /**
     * Skips empty text and rejects more than 100 characters; for example, a 101-character message
     * only shows the toast.
     */
    void sendTextMessage(final String message) {
        if (!message.isEmpty()) {
            if (message.length() > 100) {
                ToastUtil.showToast("消息长度超出了限制");
            } else {
                // Messages are tagged type 1 in paid mode and 0 otherwise.
                final int type = chatStatus == ChatStatus.payStatu ? 1 : 0;
                CallImManager.getInstance()
                        .sendTextMessage(String.valueOf(userInfo.getUid()), type, message,
                                userInfo.getUsername());
                // After the first accepted message, later calls do nothing, because
                // `priceRequested` gates it.
                requestChatStart();
            }
        }
    }

    /**
     * Once true it stays true for this activity, so `addRecentContact` is called at most once per
     * screen.
     */
    private boolean priceRequested = false;

    /**
     * Called from `sendTextMessage` and `setPayStatus`; whichever comes first sends the request.
     */
    final void requestChatStart() {
        if (!priceRequested) {
            chat5Presenter.addRecentContact(userInfo.getUid());
            priceRequested = true;
        }
    }

    /**
     * Package-visible entry point that submits a paid-chat order for the current peer.
     */
    final void requestOrder() {
        chat5Presenter.setChat5Price(userInfo.getUid());
    }

    /**
     * Restores normal colors, title and label, then stops the timer and unregisters `receiver`; it
     * sets `menuIndex` but leaves any open panel visible.
     */
    private void setNormalStatus() {
        menuIndex = NO_MENU;
        secretText.setText("密");
        titleView.setText(userInfo.getUsername());
        actionBar.setBackgroundColor(getResources().getColor(R.color.color_global_27));
        outBackground.setBackgroundColor(getResources().getColor(R.color.app_base_page_bg_color));
        chatStatus = ChatStatus.nomalStatu;
        stopTimer();
        receiver.unregister();
    }

    /**
     * Used both when paid mode starts and on `onRestart`, so every step here must tolerate
     * repeated calls.
     */
    private void setPayStatus() {
        resetMenu();
        // Must come after `resetMenu`, whose deselects set `menuIndex` to `NO_MENU` and would
        // otherwise overwrite the 2.
        menuIndex = 2;
        titleView.setText("聊五毛");
        actionBar.setBackgroundColor(Color.TRANSPARENT);
        outBackground.setBackgroundResource(R.drawable.special_chat_background2_1);
        chatStatus = ChatStatus.payStatu;
        // `startTimer` is a no-op while a task is scheduled, so calling this again does not stack
        // timers.
        startTimer();
        receiver.register();
        requestChatStart();
    }

    /**
     * Hides the keyboard and closes the flower panel before showing the emoji grid and
     * highlighting tab 1.
     */
    private void selectEmojiTab() {
        // 隐藏输入法
        KeyboardUtil.hideKeyboard(this, inputEditText);

        resetMenu();
        // 更新TabBar
        menuIndex = 1;
        TextView btn = menuItems.get(1);
        // 表情
        btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.general_chat_expression_click2_1, 0, 0);
        btn.setTextColor(getResources().getColor(R.color.color_global_27));

        // 显示表情View
        emojiGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Same as `selectEmojiTab` for tab 0, and also clears input focus so tapping the text box is
     * needed to bring the keyboard back.
     */
    private void selectFlowerTab() {
        // 隐藏输入法
        KeyboardUtil.hideKeyboard(this, inputEditText);
        inputEditText.clearFocus();

        resetMenu();
        // 更新TabBar
        menuIndex = 0;
        TextView btn = menuItems.get(0);
        // 鲜花
        btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.general_chat_gift_click2_1, 0, 0);
        btn.setTextColor(getResources().getColor(R.color.color_global_27));

        // 显示鲜花View
        flowerGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Resets tab 1's icon and color and hides the emoji grid.
     */
    private void deselectEmojiTab() {
        menuIndex = NO_MENU;
        TextView btn = menuItems.get(1);
        // 表情
        btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.chat_page_bottom_bt2, 0, 0);
        btn.setTextColor(getResources().getColor(R.color.color_global_29));
        emojiGrid.setVisibility(View.GONE);
    }

    /**
     * Resets tab 0's icon and color and hides the flower grid.
     */
    private void deselectFlowerTab() {
        menuIndex = NO_MENU;
        TextView btn = menuItems.get(0);
        // 鲜花
        btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.chat_page_bottom_bt1, 0, 0);
        btn.setTextColor(getResources().getColor(R.color.color_global_29));
        flowerGrid.setVisibility(View.GONE);
    }

    /**
     * Handles messages from this peer only; the list is edited here, but the view is refreshed
     * later by `uiHandler`.
     */
    @Override
    public void onMessageReceived(final IMMessage message) {
        if (message != null && String.valueOf(userInfo.getUid()).equals(message.getOtherUid())) {
            // A type "3" message replaces an earlier one with the same id; the old copy is removed
            // and the new one is appended at the end.
            if ("3".equals(message.getMsgType())) {
                for (int i = 0; i < messages.size(); i++) {
                    IMMessage existedMessage = messages.get(i);
                    if (existedMessage.getMsgId().equals(message.getMsgId())) {
                        messages.remove(existedMessage);
                        break;
                    }
                }
            }
            messages.add(message);
            uiHandler.sendEmptyMessage(MSG_REFRESH_LIST);
            // Marks the conversation read because it is on screen while the message arrives.
            MessageStore.getInstance().setReadStatus(String.valueOf(userInfo.getUid()), true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Type "6" is a removal whose content holds the id of the message to remove; other types are
     * appended like normal messages.
     */
    @Override
    public void onRemoteMessage(final IMMessage message) {
        if (message != null && String.valueOf(userInfo.getUid()).equals(message.getOtherUid())) {
            if (message.getMsgType().equals("6")) {
                for (int i = 0; i < messages.size(); i++) {
                    IMMessage existedMessage = messages.get(i);
                    // Only the first match is removed; if none matches, nothing is refreshed and
                    // the removal message is not added.
                    if (existedMessage.getMsgId().equals(message.getContent())) {
                        messages.remove(existedMessage);
                        uiHandler.sendEmptyMessage(MSG_REFRESH_LIST);
                        return;
                    }
                }
            } else {
                messages.add(message);
                LogUtil.d("onReciveMessage ....");
                uiHandler.sendEmptyMessage(MSG_REFRESH_LIST);
                MessageStore.getInstance().setReadStatus(String.valueOf(userInfo.getUid()), true);
            }
        }
    }

    /**
     * Upload progress is ignored on this screen.
     */
    @Override
    public void onProgress(String filepath, long progress, long total) {
    }

    /**
     * Only logs; the list is not changed here.
     */
    @Override
    public void onImageMessage(IMMessage message) {
        if (message != null) {
            LogUtil.d("onStartAttach ....");
        }

    }

    /**
     * Back finishes the activity directly and consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the result of `flowerPresenter`, announcing successful gifts as a chat message.
     */
    class SendFlowerCallback extends VoicerResultListener {
        @Override
        public void requestSendFlowerResult(SendFlowerResult flowerResult) {
            if (flowerResult != null) {
                // Status 1 sends "[鲜花]x" followed by the count as a type-0 text, so gifts never
                // use the paid tag, and also saves a call record describing the gift.
                if (flowerResult.getStatus() == 1) {
                    CallImManager.getInstance()
                            .sendTextMessage(String.valueOf(userInfo.getUid()), 0,
                                    "[鲜花]x" + flowerResult.getData().getNum(), userInfo.getUsername());
                    CallImManager.getInstance()
                            .saveCallRecord(
                                    new StringBuilder().append(UserConfig.getInstance().getNickName()).append("送给")
                                            .append(userInfo.getUsername()).append(flowerResult.getData().getNum())
                                            .append("朵鲜花").toString(), String.valueOf(userInfo.getUid()),
                                    userInfo.getUsername());
                } else if (flowerResult.getStatus() == -4) {
                    // Status -4 opens a recharge prompt; no action listener is set on this dialog.
                    com.eltalin.momo.controller.dialog.LoginTipDialog loginTipDialog = com.eltalin.momo.controller.dialog.LoginTipDialog
                            .showDialog(ChatActivity.this, com.eltalin.momo.controller.dialog.LoginTipDialog.class);
                    loginTipDialog.setTextCallback(new RechargeTextCustomizer(this));
                    loginTipDialog.setImageCallback(new InsufficientFundsImageCustomizer(this));
                    return;
                } else {
                    ToastUtil.showToast(flowerResult.getContent());
                }
            }
        }
    }

    /**
     * Event 13 carries a JSON invite reply; every other event goes to the base class.
     */
    @Override
    public void onEventMainThread(Message message) {
        if (message.what == 13) {
            String result = (String) message.obj;
            try {
                // `code`, `buid` and `name` are read before `code` is checked, so a reply missing
                // any of them throws `JSONException`, which is only printed, and nothing changes.
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                int buid = jsonObject.getInt("buid");
                String name = jsonObject.getString("name");

                // Code 2 with `buid` equal to this peer starts paid mode as launcher; code 2 for
                // another peer only shows a toast, and code 3 reports a refusal.
                if (code == 2) {
                    if (buid == userInfo.getUid()) {
                        // For example, `duration` 600 becomes 600000 milliseconds.
                        duration = jsonObject.getInt("duration") * 1000;
                        isLauncher = true;
                        uiHandler.sendEmptyMessage(MSG_START_CHAT5);
                    } else {
                        ToastUtil.showToast("您已经开始和" + name + "聊五毛，可以去对方聊天界面查看");
                    }
                } else if (code == 3) {
                    ToastUtil.showToast("对方拒绝聊五毛");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            super.onEventMainThread(message);
        }
    }

    /**
     * Non-null exactly while a countdown task is scheduled; `startTimer` and `stopTimer` both use
     * it as their guard.
     */
    private TimerTask timerTask;
    boolean timeUp = false;

    /**
     * Runs `CountdownTimerTask` at once and then every five seconds, on the timer's own thread
     * rather than the UI thread.
     */
    private void startTimer() {
        if (timerTask == null) {
            remainingTime = SystemConfig.getInstance().getCurrentServerTime();
            timeUp = false;
            timer = new Timer();
            timerTask = new CountdownTimerTask(this);
            timer.scheduleAtFixedRate(timerTask, 0, 1000 * 5);
        }
    }

    /**
     * Cancels and nulls both the task and the timer, so a later `startTimer` can make a new
     * `Timer`, since a cancelled one cannot be reused.
     */
    final void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    int pendingCount = 0;

    /**
     * When a countdown ends, the message is removed from the list and deleted from `MessageStore`
     * by id; an unknown id is ignored.
     */
    @Override
    public void onFinished(String messageId) {
        for (int i = 0; i < messages.size(); i++) {
            IMMessage existedMessage = messages.get(i);
            if (existedMessage.getMsgId().equals(messageId)) {
                messages.remove(existedMessage);
                uiHandler.sendEmptyMessage(MSG_REFRESH_LIST);
                MessageStore.getInstance().deleteById(existedMessage.getMsgId());
                break;
            }
        }
    }

    /**
     * Stores the new remaining seconds on the matching message and asks the adapter to redraw that
     * one message.
     */
    @Override
    public void onTick(String messageId, int remainingSeconds) {
        for (int i = 0; i < messages.size(); i++) {
            IMMessage existedMessage = messages.get(i);
            if (existedMessage.getMsgId().equals(messageId)) {
                existedMessage.setRemainSeconds(remainingSeconds);
                Message msg = Message.obtain();
                msg.obj = messageId;
                msg.what = MSG_UPDATE_REMAIN;
                uiHandler.sendMessage(msg);
                break;
            }
        }
    }

    /**
     * Like `onTick`, but also sets the message's self-destruct status to 2 when its countdown
     * begins.
     */
    @Override
    public void onStarted(String messageId, int remainingSeconds) {
        for (int i = 0; i < messages.size(); i++) {
            IMMessage existedMessage = messages.get(i);
            if (existedMessage.getMsgId().equals(messageId)) {
                existedMessage.setRemainSeconds(remainingSeconds);
                existedMessage.setSelfDesturbStatu(2);
                Message msg = Message.obtain();
                msg.obj = messageId;
                msg.what = MSG_UPDATE_REMAIN;
                uiHandler.sendMessage(msg);
                break;
            }
        }
    }

    /**
     * A null result, a status other than 1 or a missing user each end with a toast; only a full
     * result starts the voice call.
     */
    class VoipUserCallback extends LoginResultListener {
        @Override
        public void requestUserDataByVoipAccount(CallingUserInfoResult infoResult) {
            if (infoResult == null) {
                ToastUtil.showToast("获取对方账号信息失败");
                return;
            } else if (infoResult.getStatus() != 1) {
                ToastUtil.showToast(infoResult.getContent());
                return;
            }
            // This local `userInfo` hides the field, so the call uses the freshly fetched details.
            CallingUserInfo userInfo = infoResult.getUserInfo();
            if (userInfo == null) {
                ToastUtil.showToast("获取对方账号信息失败");
            } else {
                VoipActivity.startCall(ChatActivity.this, userInfo);
            }
        }
    }

    /**
     * Receives paid-chat results and turns them into status changes posted to `uiHandler`; a
     * non-null result with status other than 1 only shows its content.
     */
    class Chat5PriceCallback extends MessageResultListener {
        @Override
        public void requestChat5PriceOrderResult(Chat5PriceResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else if (result.getCode() == 1) {
                    ToastUtil.showToast("等待对方响应，若未响应将不扣取任何费用");
                    CallImManager.getInstance()
                            .sendCallMessage(
                                    String.valueOf(userInfo.getUid()),
                                    new StringBuilder()
                                            .append(UserConfig.getInstance().getNickName())
                                            .append("向您发起聊五毛的邀请,快去看看吧").toString(), userInfo.getUsername());
                } else if (result.getCode() == 2) {
                    // Code 2 on an order starts paid mode at once; `isLauncher` is left as it was,
                    // unlike the status path.
                    chatStatus = ChatStatus.payStatu;
                    // 开始
                    duration = result.getDuration() * 1000;
                    uiHandler.sendEmptyMessage(MSG_START_CHAT5);
                }
            }
        }

        /**
         * Reports the current paid-chat state: code 2 resumes paid mode with the server's launcher
         * flag, and any other code quietly returns to normal.
         */
        @Override
        public void requestChat5PriceStatusResult(Chat5PriceResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else if (result.getCode() == 2) {
                    chatStatus = ChatStatus.payStatu;
                    // 开始
                    duration = result.getDuration() * 1000;
                    isLauncher = result.getIsLauncher() == 1;
                    uiHandler.sendEmptyMessage(MSG_START_CHAT5);
                } else {
                    chatStatus = ChatStatus.nomalStatu;
                    // 停止聊聊五毛 不打提示
                    uiHandler.sendEmptyMessage(MSG_SET_NORMAL);
                }
            }
        }

        /**
         * The result of `addRecentContact` is ignored.
         */
        @Override
        public void requestAddRecentContantResult(StatusResult result) {

        }
    }

    /**
     * Receives the activity from `WeakHandler` and applies each code; `MSG_SET_PAY`,
     * `MSG_NO_TIME`, `MSG_SEND_IMAGE` and `MSG_SECRET_TEXT` are package-visible so code elsewhere
     * in the package can post them.
     */
    static class ChatHandler extends WeakHandler<ChatActivity> {
        public ChatHandler(ChatActivity ref) {
            super(ref);
        }

        @Override
        protected void onMessage(ChatActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_LIST:
                    activity.readmeView.setVisibility(View.GONE);
                    activity.messageAdapter.notifyDataSetChanged();
                    // Hides the readme hint and jumps the list toward the end after any list
                    // change.
                    activity.messageList.setSelection(activity.messageList.getBottom());
                    break;
                case MSG_START_CHAT5: // 开始聊五毛
                    activity.setPayStatus();
                    break;
                case MSG_SET_NORMAL: // 设置为普通状态
                    activity.setNormalStatus();
                    break;
                case MSG_SET_PAY: // 恢复普通状态，发起方提示是否继续
                    activity.setNormalStatus();
                    // Only the side that started the paid chat is offered a new round once it
                    // falls back to normal.
                    if (activity.isLauncher) {
                        activity.showPayDialog();
                    }
                    break;
                case MSG_NO_TIME:
                    // `msg.obj` must be a String with the number of minutes, which is placed in
                    // the toast.
                    ToastUtil.showToast("您的聊五毛时间不足" + (String) msg.obj + "分钟");
                    break;
                case MSG_UPDATE_REMAIN:
                    String messageId = (String) msg.obj;
                    activity.messageAdapter.refreshMessage(messageId);
                    break;
                case MSG_SEND_IMAGE:
                    File file = (File) msg.obj;
                    activity.loadImage(file);
                    break;
                case MSG_SECRET_TEXT:
                    String secret = (String) msg.obj;
                    activity.secretText.setText(secret);
                    break;
            }
        }
    }
}
