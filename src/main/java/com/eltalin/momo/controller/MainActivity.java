/*
 * Hosts the app's four main tabs in a ViewPager and maps tab clicks, the back key and intent
 * extras to tab switches or detail screens. onCreate starts push, login handling and the
 * heartbeat, then builds the red-point views, the pager and the tabs in that order. It may show a
 * forced-update dialog and then routes the launch intent; onNewIntent routes later intents the
 * same way. Messages from onEventMainThread refresh the unread badges and are passed on to the
 * pages the adapter has created. currentIndex and previousIndex track the selected tab and change
 * only in initTabs, selectTab and the back key handler.
 */
package com.eltalin.momo.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.eltalin.momo.R;
import com.eltalin.momo.db.MessageStore;
import com.eltalin.momo.controller.base.BaseFragmentActivity;
import com.eltalin.momo.controller.base.BaseMainFragment;
import com.eltalin.momo.controller.circle.PostDetailsActivity;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.main.CircleHomeFragment;
import com.eltalin.momo.controller.main.MyCenterFragment;
import com.eltalin.momo.controller.main.RecentContactsFragment;
import com.eltalin.momo.controller.main.VoicerFragment;
import com.eltalin.momo.controller.mall.DeliverInfoActivity;
import com.eltalin.momo.controller.mall.MallGoodDetailsActivity;
import com.eltalin.momo.controller.mine.AlbumActivity;
import com.eltalin.momo.controller.mine.MyFansActivity;
import com.eltalin.momo.controller.mine.MyMakeMoney;
import com.eltalin.momo.controller.mine.MyPasswordLock;
import com.eltalin.momo.controller.mine.MyWallet;
import com.eltalin.momo.controller.mine.PersonalDynamicActivity;
import com.eltalin.momo.controller.voicer.ChatActivity;
import com.eltalin.momo.controller.voicer.SystemChatActivity;
import com.eltalin.momo.controller.voicer.VoipActivity;
import com.eltalin.momo.entry.CallingUserInfo;
import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.misc.ImagePicker;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.CallingUserInfoResult;
import com.eltalin.momo.model.entry.UploadImageResult;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.reciver.KeepAliveReceiver;
import com.eltalin.momo.timing.HeartbeatManager;
import com.eltalin.momo.update.SoftUpdater;
import com.eltalin.momo.util.DeviceUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.TabBarItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.litepal.util.LogUtil;

public class MainActivity extends BaseFragmentActivity {
	
	/**
	 * Maximum gap between two back presses on the first tab for the second press to close the
	 * activity.
	 */
	private static final long EXIT_INTERVAL_MS = 2000;
	/**
	 * Values of the "type" extra that handleIntent maps to a destination screen; TYPE_NONE means
	 * no routing.
	 */
	public static final int TYPE_NONE = -1;
	public static final int TYPE_MALL_GOOD = 1;
	public static final int TYPE_POST = 2;
	public static final int TYPE_WALLET = 14;
	public static final int TYPE_DYNAMIC = 15;
	public static final int TYPE_USER_DYNAMIC = 16;
	public static final int TYPE_FANS = 17;
	public static final int TYPE_MAKE_MONEY = 18;
	public static final int TYPE_DELIVER_INFO = 19;
	
	/**
	 * Tab views kept in the same order as fragmentClasses, so a list index is also a pager page
	 * index.
	 */
	private List<TabBarItem> tabItems = new ArrayList<TabBarItem>();
	private BaseMainFragment currentFragment;
	private ViewPager viewPager;
	private TextView circleRedPointView;
	private TextView voiceRedPointView;
	/**
	 * Page classes that the adapter instantiates by index through reflection, so each one needs an
	 * accessible no-argument constructor.
	 */
	private Class[] fragmentClasses = new Class[] { CircleHomeFragment.class,
			VoicerFragment.class, RecentContactsFragment.class,
			MyCenterFragment.class };
	/**
	 * Looks up the sender's account for a tapped notification; the results arrive in
	 * CallingUserCallback.
	 */
	private UserModel userInfoPresenter = new UserModel(
			new CallingUserCallback());

	private int currentIndex = 0;
	/**
	 * Starts at 1 so the first updateTabSelection, called with currentIndex 0, deselects tab 1 and
	 * selects tab 0.
	 */
	private int previousIndex = 1;
	/**
	 * Time of the last back press on tab 0; 0 means no exit is pending.
	 */
	private long lastBackPressTime = 0;
	/**
	 * Uploads images that ImagePicker hands to MainFileCallback; a successful upload opens
	 * AlbumActivity.
	 */
	AlbumController uploadPresenter = new AlbumController(new UploadImageCallback());

	private MainPagerAdapter pagerAdapter;
	private BroadcastReceiver mBatInfoReceiver;
	
	/**
	 * Starts this activity with a routing type and id for handleIntent; FLAG_ACTIVITY_NEW_TASK
	 * lets a caller that is not an activity use it.
	 */
	public static void launch(Context context, int type, int id) {
		Intent i = new Intent();
		i.setClass(context, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("type", type);
		i.putExtra("id", id);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initServices();
		initRedPointViews();
		initViewPager();
		initTabs();
		// The update prompt appears only when the server's version code is above the stored one
		// and the update is flagged as forced; confirming runs the update check again.
		if(SystemConfig.getInstance().getSystemHeightVersionCode()>SystemConfig.getInstance().getVersionCode()&&SystemConfig.getInstance().isForceUpdate()){
			ConfirmDialog confirmDialog = ConfirmDialog.showDialog(this,ConfirmDialog.class);
			confirmDialog.setTextCallback(new MainDialogCallback(this));
			confirmDialog.setActionListener(new MainConfirmCallback(this));
		}
		// The normal update check runs whether or not the forced dialog was shown.
		SoftUpdater softUpdater = new SoftUpdater(this);
		softUpdater.checkUpdate();
		// Images the picker returns go to uploadPresenter through MainFileCallback.
		ImagePicker.getInstance().setFileCallback(new MainFileCallback(this));
		handleIntent();
		
		// Screen on and off broadcasts go to KeepAliveReceiver; it is registered here and
		// unregistered in onDestroy, so the two calls must stay paired.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		mBatInfoReceiver = new KeepAliveReceiver();
		registerReceiver(mBatInfoReceiver, filter);

		// When the menu flag is 1, the first tab is hidden and the second is selected instead;
		// this runs after handleIntent, so routing has already happened.
		if(SystemConfig.getInstance().getHideMainMenu()==1){
			findViewById(R.id.tab_menu_community).setVisibility(View.GONE);
			selectTab(1);
		}
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent comes first so that handleIntent, which reads getIntent, sees the new extras
		// instead of the launch ones.
		setIntent(intent);
		handleIntent();
	}
	
	private void initRedPointViews() {
		circleRedPointView = (TextView) findViewById(R.id.main_circle_number_redpoint);
		voiceRedPointView = (TextView) findViewById(R.id.main_voice_number_redpoint);
	}
	
	/**
	 * Starts push with the API key from manifest metadata and tags the device by gender, then runs
	 * login handling and starts the heartbeat.
	 */
	private void initServices(){
		PushManager
		.startWork(getApplicationContext(),
				0,
				DeviceUtil.getMetaDataString(this, "baidu_api_key"));
		
		String gender=UserConfig.getInstance().getGender();
		
		List<String> tags=new ArrayList<String>();
		// With no stored gender the device is tagged "3", so it always has exactly one tag.
		if(gender!=null){
			tags.add(gender);
		}else{
			tags.add("3");
		}
		PushManager.setTags(this, tags);
		
		
		/**
		 * 初始化友盟
		 */
		com.umeng.a.g.d(this);
		
		UserConfig.getInstance().handleLogin(this);
		
		HeartbeatManager.getInstance().startHeartbeat();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so that ImagePicker can process the results of requests it started, which may
		// end in MainFileCallback.
		ImagePicker.getInstance().onActivityResult(this, requestCode,
				resultCode, data);
	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.main_viewpager);
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Keeps every page alive once it is created, so pages are not torn down while the user
		// moves between tabs.
		viewPager.setOffscreenPageLimit(fragmentClasses.length);
	}

	private void initTabs() {
		TabClickListener listener = new TabClickListener();
		TabBarItem item2 = (TabBarItem) findViewById(R.id.tab_menu_item2);
		tabItems.add(item2);
		TabBarItem item3 = (TabBarItem) findViewById(R.id.tab_menu_item3);
		tabItems.add(item3);
		TabBarItem item4 = (TabBarItem) findViewById(R.id.tab_menu_item4);
		tabItems.add(item4);
		TabBarItem item5 = (TabBarItem) findViewById(R.id.tab_menu_item5);
		tabItems.add(item5);

		// All tabs share one listener, which tells them apart by view id.
		for (int i = 0; i < tabItems.size(); i++) {
			tabItems.get(i).setOnClickListener(listener);
		}

		currentIndex = 0;
		updateTabSelection();
	}

	private void updateTabSelection() {
		// Deselect first: at start both indexes are 0, and the current tab must end selected.
		tabItems.get(previousIndex).deselect();
		tabItems.get(currentIndex).select();
		// Moving the pager here keeps the shown page matched to the selected tab.
		viewPager.setCurrentItem(currentIndex);
	}

	private void selectTab(int index) {
		// A click on the tab that is already selected is ignored, so previousIndex differs from
		// currentIndex after every switch.
		if (currentIndex != index) {
			previousIndex = currentIndex;
			currentIndex = index;
			updateTabSelection();
		}
	}

	class TabClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tab_menu_item2:
				selectTab(0);
				break;
			case R.id.tab_menu_item3:
				selectTab(1);
				break;
			case R.id.tab_menu_item4:
				// The third tab opens only when checkLoginCompletion returns true; otherwise the
				// selection stays as it is.
				boolean next = UserConfig.getInstance()
						.checkLoginCompletion(MainActivity.this);
				if (next)
					selectTab(2);
				break;
			case R.id.tab_menu_item5:
				selectTab(3);
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back pressed on any other tab returns to tab 0 instead of leaving the activity.
			if (currentIndex != 0) {
				previousIndex = currentIndex;
				currentIndex = 0;
				updateTabSelection();
			} else {
				// Double-press exit: presses at t=5000 and t=6500 differ by 1500, which is below
				// 2000, so the second press finishes the activity. With the second press at t=8000
				// the gap is 3000, so it only re-arms the timer and shows the toast again.
				if (System.currentTimeMillis() - lastBackPressTime < EXIT_INTERVAL_MS) {
					lastBackPressTime = 0;
					finish();
				} else {
					lastBackPressTime = System.currentTimeMillis();
					ToastUtil.showToast("再按一次退出");
				}
			}

			// Back is consumed in every branch, so the default back handling never runs for it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBatInfoReceiver);
		LogUtil.d("*******************MainActivity_onDestroy********************");
	}

	@Override
	public void onEventMainThread(Message message) {
		super.onEventMainThread(message);
		// Messages 494 and 0 both refresh the badges; every message is then passed to the cached
		// pages.
		if (message.what == 494) {
			refreshBadges();
		}else if(message.what==0){
			refreshBadges();
		}
		if (pagerAdapter != null) {
			for (int i = 0; i < pagerAdapter.getCachedFragmentCount(); i++) {
				BaseMainFragment fragment = pagerAdapter.getCachedFragment(i);
				// Pages that have not been created have no cache entry and are skipped by this
				// null check.
				if (fragment != null) {
					fragment.onEventMainThread(message);
				}
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each time the activity becomes visible, it checks for an incoming call and recomputes
		// both badges.
		CallImManager.getInstance().checkCallIn();
		refreshBadges();
	}

	private void handleIntent() {
		boolean inCall = CallImManager.getInstance().getInCall();
		// An ongoing call takes priority: the call screen is resumed and the routing extras are
		// left untouched.
		if (inCall) {
			VoipActivity.resumeCall(this);
		} else {

			final int type = getIntent().getIntExtra("type", TYPE_NONE);
			final int id = getIntent().getIntExtra("id", -1);

			// The extras are reset after they are read, so the same intent is not routed twice.
			getIntent().putExtra("type", TYPE_NONE);
			getIntent().putExtra("id", -1);

			LogUtil.d("MainActivity_type = " + type);
			if (type != TYPE_NONE) {
				switch (type) {
				// The mall and post routes return at once and skip the password lock and
				// notification handling below; the other routes fall through to them.
				case TYPE_MALL_GOOD:
					if (id != -1) {
						MallGoodDetailsActivity.start(this, id);
					}
					return;
				case TYPE_POST:
					if (id != -1) {
						PostDetailsActivity.start(this, id);
					}
					return;
				case TYPE_WALLET:
					MyWallet.start(MainActivity.this);
					break;
				case TYPE_DYNAMIC:
					PersonalDynamicActivity.start(this, UserConfig.getInstance().getUserId());
					break;
				case TYPE_USER_DYNAMIC:
					if (id != -1) {
						PersonalDynamicActivity.start(this, id);
					}
					break;
				case TYPE_FANS:
					MyFansActivity.start(this, UserConfig.getInstance().getUserId());
					break;
				case TYPE_MAKE_MONEY:
					MyMakeMoney.start(this);
					break;
				case TYPE_DELIVER_INFO:
					if (id != -1) {
						DeliverInfoActivity.start(this, id);
					}
					break;
				default:
					break;
				}
			}
			// Any stored lock value opens the password lock screen after routing.
			if(SystemConfig.getInstance().getPasswordLocknum()!=null){
			   MyPasswordLock.start(this, 4);
			}
			// For notification messages, the loop returns at the first one without a remote
			// extension and opens the system chat only if that message's session id is "2".
			// Messages that have an extension start a lookup by their userId.
			ArrayList<IMMessage> intentContent = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
			if (intentContent != null) {
				for (int i = 0; i < intentContent.size(); i++) {
					IMMessage message = intentContent.get(i);
					Map<String, Object> remoteExtension = message.getRemoteExtension();
					if (remoteExtension == null) {
						String voipAccount = String.valueOf(2);
						if (voipAccount.equals(message.getSessionId())) {
							SystemChatActivity.start(this);
						}
						return;
					}
					String userId = String.valueOf(remoteExtension.get("userId"));
					userInfoPresenter.queryUserByVoipAccount(userId);
				}
				return;
			}
		}
	}

	/**
	 * The circle badge shows unread replies plus mentions, and the voice badge shows unread stored
	 * messages. A count above 99 shows "...": 120 becomes "..." while 99 stays "99".
	 */
	private void refreshBadges() {
		int content = MessageStore.getInstance().countUnread();
		int unreadReply = SystemConfig.getInstance().getUnreadReplyMe()+SystemConfig.getInstance().getUnreadReferMe();
		if (unreadReply <= 0) 
		{
			circleRedPointView.setVisibility(View.GONE);
		} 
		else 
		{
			circleRedPointView.setVisibility(View.VISIBLE);
			circleRedPointView.setText(unreadReply>99 ? "..." : String.valueOf(unreadReply));
		}
		// 语音界面小红点
		if (content <= 0) {
			voiceRedPointView.setVisibility(View.GONE);
		} else {
			voiceRedPointView.setVisibility(View.VISIBLE);
			voiceRedPointView.setText(content > 99 ? "..." : String.valueOf(content));
		}
	}

	/**
	 * Receives the account lookup started in handleIntent: status 1 with user info opens a chat
	 * with that user, and any other result shows a toast.
	 */
	class CallingUserCallback extends LoginResultListener {
		@Override
		public void requestUserDataByVoipAccount(CallingUserInfoResult result) {
			if (result == null) {
				ToastUtil.showToast("获取对方账号信息失败");
				return;
			}
			if (result.getStatus() != 1) {
				ToastUtil.showToast(result.getContent());
			} else {
				CallingUserInfo userInfo = result.getUserInfo();
				if (userInfo == null) {
					ToastUtil.showToast("获取对方账号信息失败");
					return;
				}
				ChatActivity.start(MainActivity.this, userInfo);
			}
		}
	}

	/**
	 * Result of an album upload: status 1 opens the album, any other status shows the server's
	 * content text, and a null result is ignored.
	 */
	class UploadImageCallback extends UserCenterResultListener {
		@Override
		public void onUploadResult(UploadImageResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					Intent intent = new Intent(MainActivity.this, AlbumActivity.class);
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * Creates each page from fragmentClasses through reflection and keeps it in fragmentCache
	 * under its page index, for message forwarding.
	 */
	private class MainPagerAdapter extends FragmentPagerAdapter {

		private SparseArray<BaseMainFragment> fragmentCache = new SparseArray<BaseMainFragment>();

		public MainPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int index) {
			BaseMainFragment fragment = null;
			try {
				// currentFragment ends up as the page built most recently, not necessarily the
				// page on screen.
				currentFragment = (BaseMainFragment) fragmentClasses[index]
						.newInstance();
				fragmentCache.put(index, currentFragment);
				fragment = currentFragment;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return fragmentClasses.length;
		}

		public BaseMainFragment getCachedFragment(int index) {
			return fragmentCache.get(index);
		}

		public int getCachedFragmentCount() {
			return fragmentCache.size();
		}
	}
}
