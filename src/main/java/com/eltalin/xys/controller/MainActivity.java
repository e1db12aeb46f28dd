package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ab;
import android.support.v4.app.ak;
import android.support.v4.app.u;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.a.s;
import com.baidu.android.pushservice.PushManager;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseFragmentActivity;
import com.eltalin.xys.controller.base.BaseMainFragment;
import com.eltalin.xys.controller.base.BaseWebActivity;
import com.eltalin.xys.controller.circle.PostDetailsActivity;
import com.eltalin.xys.controller.mall.GoodShipDetailsActivity;
import com.eltalin.xys.controller.mall.GoodsCategoryListActivity;
import com.eltalin.xys.controller.mall.MallDetailsActivity;
import com.eltalin.xys.controller.mine.AlbumActivity;
import com.eltalin.xys.controller.mine.MyFansActivity;
import com.eltalin.xys.controller.mine.MyMakeMoney;
import com.eltalin.xys.controller.mine.MyPasswordLock;
import com.eltalin.xys.controller.mine.MyWallet;
import com.eltalin.xys.controller.mine.PersonalDynamicActivity;
import com.eltalin.xys.controller.popup.ConfirmDialog;
import com.eltalin.xys.controller.voicer.ChatActivity;
import com.eltalin.xys.controller.voicer.SystemChatActivity;
import com.eltalin.xys.controller.voicer.VoipActivity;
import com.eltalin.xys.data.CallManager;
import com.eltalin.xys.data.DialogHelper;
import com.eltalin.xys.data.HttpClient;
import com.eltalin.xys.data.ImagePicker;
import com.eltalin.xys.data.init.AppInitializer;
import com.eltalin.xys.data.settings.AppConfig;
import com.eltalin.xys.data.settings.AppPrefs;
import com.eltalin.xys.data.settings.UserSession;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.AddressModel;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.OrderPresenter;
import com.eltalin.xys.model.callback.OrderResultListener;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.model.callback.VoipUserCallback;
import com.eltalin.xys.model.entry.CallingUserInfoResult;
import com.eltalin.xys.model.entry.MainMallTopAdvertiseResult;
import com.eltalin.xys.model.entry.UploadImageResult;
import com.eltalin.xys.reciver.KeepAliveReceiver;
import com.eltalin.xys.startup.StartupChecker;
import com.eltalin.xys.tab.TabFactory;
import com.eltalin.xys.unread.AnalyticsManager;
import com.eltalin.xys.util.AppMetaUtil;
import com.eltalin.xys.util.DensityUtil;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.TabBarItem;
import com.tencent.open.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.util.LogUtil;

public class MainActivity extends BaseFragmentActivity {

    public static final int TYPE_NONE = -1;

    public static final int TYPE_MALL = 1;

    public static final int TYPE_POST = 2;

    public static final int TYPE_WALLET = 14;

    public static final int TYPE_MY_DYNAMIC = 15;

    public static final int TYPE_DYNAMIC_BY_ID = 16;

    public static final int TYPE_FANS = 17;

    public static final int TYPE_MAKE_MONEY = 18;

    public static final int TYPE_GOODS = 19;

    public static final int TYPE_URL = 20;

    private static final int DEFAULT_LIMIT = 20;

    private static final int TAB_FIRST = 0;

    private static final int TAB_SECOND = 1;

    private static final int TAB_THIRD = 2;

    private static final long EXIT_CONFIRM_INTERVAL = 2 * 1000;

    MainMallTopAdvertiseResult.MainMallTopAdvertise topAdvertise;

    /**
     * 底部栏标签组
     */
    private LinearLayout tabArea;

    /**
     * 系统更新
     */
    String updateLabel;

    /**
     * 再按一次退出
     */
    private String exitLabel;

    /**
     * 帐号程序出错
     */
    private String accountFailMessage;

    private MainPagerAdapter pagerAdapter;

    private TextView circleRedPoint;

    private TextView voiceRedPoint;

    private BaseMainFragment currentFragment;

    private ViewPager viewPager;

    /**
     * 对应标签菜单的Fragment
     */
    private List<Class> fragmentClasses = new ArrayList<Class>();

    private List<TabBarItem> tabItems = new ArrayList<TabBarItem>();

    /**
     * 当前选中的标签
     */
    private int currentIndex = 0;

    /**
     * 先前选中的标签
     */
    private int previousIndex = 1;

    private long lastBackPressTime = 0;

    private AddressModel addressModel = new AddressModel(new VoipUserListener());

    FocusPresenter uploadPresenter = new FocusPresenter(new UploadImageListener());

    private OrderPresenter mallAdvertisePresenter = new OrderPresenter(new TopAdvertiseListener());

    private MainHandler handler = new MainHandler(this);

    private KeepAliveReceiver mKeepAliveReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        initServices();

        initViews();

        initTabMenu();

        initViewPager();

        checkStartupTasks();

        ImagePicker.getInstance().setResultListener(new ActivityResultListener(this));

        handleIntent();

        final IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        // 亮屏、灭屏广播
        mKeepAliveReceiver = new KeepAliveReceiver();
        registerReceiver(mKeepAliveReceiver, filter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        handleIntent();
    }

    private void loadTopAdvertise() {
        if (topAdvertise != null) {
            s br = new s(topAdvertise.getPic(),
                    new ImageResponseListener(this), 0, 0,
                    Bitmap.Config.RGB_565, new ImageErrorListener(this));
            HttpClient.getInstance().addRequest(br);
        }
    }

    /**
     * 根据Intent传来的数据跳转到对应的页面
     */
    public static void start(Context context, int type, int id) {
        start(context, type, id, "");
    }

    /**
     * 根据Intent传来的数据跳转到对应的页面
     */
    public static void start(Context context, int type, int id, String url) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        updateLabel = getResources().getString(R.string.activity_main_update);
        exitLabel = getResources().getString(R.string.activity_main_exit);
        accountFailMessage = getResources().getString(
                R.string.activity_main_get_account_fail);
        tabArea = (LinearLayout) findViewById(R.id.main_menu_tab_area);
    }

    private void initTabMenu() {
        final String showMainMenuJson = AppPrefs.getInstance().getMainMenuJson();
        LogUtil.d("showMainMenuJson == " + showMainMenuJson);

        TabClickListener listener = new TabClickListener();
        JSONArray array;
        try {
            array = new JSONArray(showMainMenuJson);

            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtil.getScreenWidth(this) / array.length(),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            for (int i = 0; i < array.length(); i++) {
                final String featureName = array.getString(i);
                // 根据配置的名称动态添加标签
                Class fragmentClass = TabFactory.getFragmentClass(featureName);
                if (fragmentClass != null) {
                    fragmentClasses.add(fragmentClass);
                    View menu = TabFactory.createTabView(featureName, this);
                    tabArea.addView(menu, layoutParams);
                    TabBarItem tabItem = (TabBarItem) menu
                            .findViewById(R.id.tab_menu_item);
                    tabItem.setTag(featureName + "_" + i);
                    tabItem.setOnClickListener(listener);
                    tabItems.add(tabItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        circleRedPoint = (TextView) findViewById(R.id.main_circle_number_redpoint);
        voiceRedPoint = (TextView) findViewById(R.id.main_voice_number_redpoint);
    }

    private void initServices() {
        PushManager.startWork(getApplicationContext(), 0,
                AppMetaUtil.getMetaValue(MainActivity.this, "baidu_api_key"));

        // 用户标签
        String userTags = UserSession.getInstance().getUserTag();
        List subTags = new ArrayList();
        subTags.add(AppPrefs.getInstance().getPushTag());
        if (userTags != null) {
            subTags.add(userTags);
        } else {
            subTags.add("3");
        }

        PushManager.setTags(this, subTags);

        com.umeng.a.g
                .d(MainActivity.this);

        com.umeng.update.c_2.a(MainActivity.this);

        UserSession.getInstance().initialize(this);

        AppInitializer.getInstance().start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        ImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, intent);
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        currentIndex = TAB_FIRST;
        selectTab();
    }

    private void checkStartupTasks() {
        new StartupChecker(MainActivity.this).check();

        // 是否提示新版本
        if (AppPrefs.getInstance().getLatestVersionCode() > AppPrefs.getInstance().getVersionCode()
                && AppPrefs.getInstance().isUpdatePromptEnabled()) {
            ConfirmDialog dialog = (ConfirmDialog) ConfirmDialog.show(this, ConfirmDialog.class);

            dialog.setOnConfirmListener(new ConfirmActionListener(this));

            dialog.setOnCancelListener(new CancelActionListener(this));
        }
    }

    /**
     * 选择对应标签项
     */
    private void selectTab() {
        tabItems.get(currentIndex).select();
        tabItems.get(previousIndex).unselect();
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果当前不是第一个菜单，那么跳转到第一个菜单
            if (currentIndex != TAB_FIRST) {
                previousIndex = currentIndex;
                currentIndex = TAB_FIRST;
                selectTab();
            } else {
                /*再按一次退出*/
                if (System.currentTimeMillis() - lastBackPressTime < EXIT_CONFIRM_INTERVAL) {
                    lastBackPressTime = 0;
                    finish();
                } else {
                    lastBackPressTime = System.currentTimeMillis();
                    ToastUtil.show(exitLabel);
                }
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mKeepAliveReceiver);
        LogUtil.d("*******************MainActivity_onDestroy********************");
    }

    @Override
    public void onEventMainThread(Message event) {
        super.onEventMainThread(event);
        if (event.what == 494) {
            // 刷新未读记录红点
            refreshRedPoints();
        } else if (event.what == 0) {
            refreshRedPoints();
        }

        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCachedCount(); i++) {
                BaseMainFragment fragment = pagerAdapter.getFragmentAt(i);
                if (fragment != null) {
                    fragment.onEventMainThread(event);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        CallManager.getInstance().checkCallState();

        // 刷新未读记录红点
        refreshRedPoints();
    }

    private void handleIntent() {
        // 通话进行中时显示通话界面
        if (CallManager.getInstance().isCalling()) {
            VoipActivity.resumeCall(this);
        } else {
            final int type = getIntent().getIntExtra("type", TYPE_NONE);
            final int id = getIntent().getIntExtra("id", TYPE_NONE);
            final String url = getIntent().getStringExtra("url");

            getIntent().putExtra("type", TYPE_NONE);
            getIntent().putExtra("id", -1);
            getIntent().putExtra("url", "");

            LogUtil.d("MainActivity_type = " + type);

            if (type != TYPE_NONE) {
                switch (type) {
                    case TYPE_MALL:
                        //商城
                        if (id != -1) {
                            MallDetailsActivity.start(this, id);
                            return;
                        }
                        break;
                    case TYPE_POST:
                        //帖子
                        if (id != -1) {
                            PostDetailsActivity.start(this, id);
                            return;
                        }
                        break;

                    case TYPE_WALLET:
                        //钱包
                        MyWallet.start(this);
                        break;
                    case TYPE_MY_DYNAMIC:
                        //我的动态
                        PersonalDynamicActivity.start(this, UserSession.getInstance().getUid());
                        break;
                    case TYPE_DYNAMIC_BY_ID:
                        //动态Id
                        if (id != -1) {
                            PersonalDynamicActivity.start(this, id);
                            return;
                        }
                        break;
                    case TYPE_FANS:
                        //粉丝
                        MyFansActivity.start(this, UserSession.getInstance().getUid());
                        break;
                    case TYPE_MAKE_MONEY:
                        //赚钱
                        MyMakeMoney.start(this);
                        break;
                    case TYPE_GOODS:
                        //商品详情
                        if (id != -1) {
                            GoodShipDetailsActivity.start(this, id);
                            return;
                        }
                        break;
                    case TYPE_URL:
                        LogUtil.d("url ====== " + url);
                        if (url != null && !url.isEmpty()) {
                            BaseWebActivity.startActivity(this, url);
                            return;
                        }
                        break;
                }
            }

            LogUtil.d("MainActivity_PasswordLockNum == " + AppPrefs.getInstance().getPasswordLockNum());
            if (AppPrefs.getInstance().getPasswordLockNum() != null) {
                MyPasswordLock.start(this, 4);
            }
            final ArrayList<IMMessage> messages = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if (messages != null) {
                for (int i = 0; i < messages.size(); i++) {
                    final IMMessage msg = messages.get(i);
                    final Map<String, Object> remoteExtension = msg.getRemoteExtension();
                    if (remoteExtension == null) {
                        if (String.valueOf(2).equals(msg.getSessionId())) {
                            SystemChatActivity.start(this);
                        }
                        break;
                    } else {
                        final String targetAccount = String.valueOf(remoteExtension.get("userId"));
                        addressModel.requestUserData(targetAccount);
                    }
                }
            }

            if (currentIndex == TAB_FIRST) {
                // 商城顶部广告
                mallAdvertisePresenter.requestTopAdvertise();
            }
        }

    }

    private void refreshRedPoints() {
        final int voiceNum = AnalyticsManager.getInstance().getUnreadCount();
        final int circleNum = AppPrefs.getInstance().getCircleMessageCount() + AppPrefs.getInstance().getCircleNotifyCount();

        if (circleRedPoint != null) {
            if (circleNum <= 0) {
                circleRedPoint.setVisibility(View.GONE);
            } else {
                circleRedPoint.setVisibility(View.VISIBLE);
                circleRedPoint.setText(circleNum > 99 ? "..." : String.valueOf(circleNum));
            }
        }

        if (voiceRedPoint != null) {
            if (voiceNum <= 0) {
                voiceRedPoint.setVisibility(View.GONE);
            } else {
                voiceRedPoint.setVisibility(View.VISIBLE);
                voiceRedPoint.setText(voiceNum > 99 ? "..." : String.valueOf(voiceNum));
            }
        }
    }

    final void openTarget(int type, String target) {
        if (target == null) {
            return;
        }

        switch (type) {
            case 0:
                if (Util.isNumeric(target)) {
                    MallDetailsActivity.start(this, Integer.parseInt(target));
                }
                break;
            case 1:
                if (Util.isNumeric(target)) {
                    GoodsCategoryListActivity.startByCategory(this, Integer.parseInt(target));
                }
                break;
            case 2:
                BaseWebActivity.startActivity(this, target);
                break;
        }
    }

    class TopAdvertiseListener extends OrderResultListener {

        @Override
        public void onMallTopAdvertiseResult(MainMallTopAdvertiseResult t) {
            if (t == null || t.getStatus() != 1) {
                return;
            }

            topAdvertise = t.getData();

            handler.sendEmptyMessage(MainHandler.MSG_LOAD_TOP_ADVERTISE);
        }
    }

    class VoipUserListener extends VoipUserCallback {

        @Override
        public void requestUserDataByVoipAccount(CallingUserInfoResult result) {
            if (result == null) {
                ToastUtil.show(accountFailMessage);
                return;
            } else if (result.getStatus() != 1) {
                ToastUtil.show(result.getContent());
                return;
            }

            CallingUserInfo userInfo = result.getUserInfo();

            if (userInfo == null) {
                ToastUtil.show(accountFailMessage);
                return;
            }

            ChatActivity.start(MainActivity.this, userInfo);
        }
    }

    class UploadImageListener extends ResultCallback {
        @Override
        public void onUploadImageResult(UploadImageResult result) {
            if (result == null) {
                return;
            } else if (result.getStatus() != 1) {
                ToastUtil.show(result.getContent());
                return;
            }

            Intent intent = new Intent(MainActivity.this, AlbumActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 标签项单击监听器
     */
    class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            final String[] tagPair = ((String) v.getTag()).split("_");
            switchTab(Integer.parseInt(tagPair[1]));

            final String featureName = tagPair[0];
            if ("menuSayu".equals(featureName)) {
                if (!AppConfig.getInstance().isSayuGuideShown()) {
                    DialogHelper.getInstance().showDialog(MainActivity.this, 1);
                    AppConfig.getInstance().setSayuGuideShown(true);
                }
            } else if ("menuMsg".equals(featureName)) {
                if (!UserSession.getInstance().checkLogin(MainActivity.this)) {
                    return;
                }
            }
        }

        private void switchTab(int index) {
            if (currentIndex != index) {
                if (index != 0) {
                    viewPager.setOffscreenPageLimit(fragmentClasses.size());
                }

                previousIndex = currentIndex;
                currentIndex = index;
                selectTab();
            }
        }
    }

    /**
     * 适配器
     */
    private class MainPagerAdapter extends ak {

        private SparseArray<BaseMainFragment> fragmentCache = new SparseArray<BaseMainFragment>();

        public MainPagerAdapter(ab fm) {
            super(fm);
        }

        @Override
        public u a(int position) {
            BaseMainFragment fragment = null;
            try {
                currentFragment = (BaseMainFragment) fragmentClasses.get(position)
                        .newInstance();
                fragmentCache.put(position, currentFragment);
                fragment = currentFragment;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return fragment;
        }

        @Override
        public int b() {
            return fragmentClasses.size();
        }

        public BaseMainFragment getFragmentAt(int position) {
            return fragmentCache.get(position);
        }

        public int getCachedCount() {
            return fragmentCache.size();
        }

        @Override
        public Object a(ViewGroup container, int position) {
            return super.a(container, position);
        }
    }

    private static class MainHandler extends WeakActivityHandler<MainActivity> {

        public final static int MSG_LOAD_TOP_ADVERTISE = 0X14;

        public MainHandler(MainActivity a) {
            super(a);

        }

        @Override
        protected void handleMessage(MainActivity owner, Message msg) {
            switch (msg.what) {
                case MSG_LOAD_TOP_ADVERTISE:
                    owner.loadTopAdvertise();
                    break;
            }
        }
    }
}
