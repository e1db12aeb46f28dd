/*
 * Shows voicers page by page in a ListView (normal tab) or a GridView (famous tab), both adapters
 * built on the one voicerList. Requests go out through dataLoader and replies arrive in
 * VoicerApiCallback, which edits fields and posts codes to handler; VoicerMessageHandler then
 * redraws the list or the own status, or calls setupPager. setupPager binds an
 * EndlessScrollListener to the visible view and, through clearReference, resets filters and loads
 * page 1; PageChangeListener and FilterChangeListener load further or filtered pages. Bus messages
 * in onEventMainThread drop entries, start quick calls or redraw status, and AudioPlayer callbacks
 * animate the row being played.
 */
package com.eltalin.momo.controller.main;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.CallbackAdapter;
import com.eltalin.momo.adapter.FamousVoicerAdapter;
import com.eltalin.momo.adapter.VoicerListAdapter;
import com.eltalin.momo.controller.base.BaseMainFragment;
import com.eltalin.momo.controller.dialog.LoginTipDialog;
import com.eltalin.momo.controller.dialog.VoicerFilterDialog;
import com.eltalin.momo.controller.mine.LordPersonalInformationActivity;
import com.eltalin.momo.controller.voicer.VoipActivity;
import com.eltalin.momo.entry.CallingUserInfo;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.AudioPlayer;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.misc.GuideDialogHelper;
import com.eltalin.momo.preference.GuideConfig;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.VoicerModel;
import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.IconStatu;
import com.eltalin.momo.model.entry.NoDisturbResult;
import com.eltalin.momo.model.entry.QuickCallResult;
import com.eltalin.momo.model.entry.VoicerFilterOptionsResult;
import com.eltalin.momo.model.entry.VoicerListData;
import com.eltalin.momo.model.entry.VoicerListResult;
import com.eltalin.momo.model.entry.VoipData;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.image.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.util.LogUtil;

public class VoicerFragment extends BaseMainFragment implements View.OnClickListener, AudioPlayer.PlaybackListener {

    /**
     * Receives the replies to requests made through dataLoader, which the constructor builds with
     * an instance of this class. Apart from the null case in requestNoDisturbStatuResult, the
     * first four methods change state only on status 1; a non-1 status shows result.getContent()
     * as a toast, except -3 in requestQuickCallResult.
     */
    class VoicerApiCallback extends VoicerResultListener {

        @Override
        public void requestVoicerFilterOptionsResult(VoicerFilterOptionsResult result) {
            if (result != null) {
                int status = result.getStatus();
                if (status != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // Kept for showFilterDialog; it stays null until a status-1 reply arrives, and
                    // setupPager asks for the options again on every tab switch or rebuild.
                    filterData = result.getData();
                }
            }
        }

        @Override
        public void requestNoDisturbStatuResult(NoDisturbResult result) {
            if (result == null) {
                // A null reply clears the no-disturb flag but posts no MSG_REFRESH_STATUS, so the
                // shown status only changes at the next redraw, such as in onStart.
                UserConfig.getInstance().setNoDisturb(false);
            } else {
                int status = result.getStatus();
                if (status != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // Type 2 sets no-disturb and any other type clears it; for a registered user
                    // refreshMineStatus then shows 免打扰 or 在线中.
                    if (result.getType() == 2) {
                        UserConfig.getInstance().setNoDisturb(true);
                    } else {
                        UserConfig.getInstance().setNoDisturb(false);
                    }
                    handler.sendEmptyMessage(MSG_REFRESH_STATUS);
                }
            }
        }

        @Override
        public void requestSubmitOnlineStatuResult(NoDisturbResult result) {
            // Same type handling as requestNoDisturbStatuResult, but a null reply here leaves the
            // stored flag unchanged.
            if (result != null) {
                int status = result.getStatus();
                if (status != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    if (result.getType() == 2) {
                        UserConfig.getInstance().setNoDisturb(true);
                    } else {
                        UserConfig.getInstance().setNoDisturb(false);
                    }
                    handler.sendEmptyMessage(MSG_REFRESH_STATUS);
                }
            }
        }

        @Override
        public void requestVoicerListResult(VoicerListResult result) {
            if (result != null) {
                int status = result.getStatus();
                if (status != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    totalLines = result.getCountLine();
                    List<VoicerListData> data = result.getData();
                    // Uses currentPage as it stands when the reply arrives: at page 1 or below the
                    // list is emptied so the new data replaces it, and later pages append, e.g.
                    // page 3 adds its rows after those of pages 1 and 2.
                    if (currentPage <= 1) {
                        voicerList.clear();
                    }

                    // A null data list still posts MSG_REFRESH_LIST, so page 1 with no data leaves
                    // voicerList empty and shows the empty view.
                    if (data != null) {
                        voicerList.addAll(data);
                    }
                    handler.sendEmptyMessage(MSG_REFRESH_LIST);
                }
            }
        }

        @Override
        public void requestQuickCallResult(QuickCallResult result) {
            if (result != null) {
                int status = result.getStatus();
                if (status != 1) {
                    // Status -3 opens a LoginTipDialog instead of a toast, with button labels from
                    // QuickCallDialogTextCallback; status 1 is not acted on in this method.
                    if (status == -3) {
                        LoginTipDialog loginDialog = LoginTipDialog.showDialog(getActivity(), LoginTipDialog.class);
                        loginDialog.setTextCallback(new QuickCallDialogTextCallback(this));
                        loginDialog.setImageCallback(new LoginIconDialogCallback(this));
                    } else {
                        ToastUtil.showToast(result.getContent());
                    }
                }
            }

        }
    }

    /**
     * Being a static nested class it keeps no implicit reference to the outer fragment; onMessage
     * gets the fragment as ref from WeakHandler.
     */
    private static class VoicerMessageHandler extends WeakHandler<VoicerFragment> {

        public VoicerMessageHandler(VoicerFragment ref) {
            super(ref);
        }

        @Override
        protected void onMessage(VoicerFragment ref, Message msg) {
            switch (msg.what) {
                // When voicerList is empty only normalList is swapped for emptyView, while
                // famousGrid keeps its visibility; then the adapter of the active tab is notified.
                case MSG_REFRESH_LIST: {
                    //加载正常列表
                    if (ref.voicerList.size() == 0) {
                        ref.normalList.setVisibility(View.GONE);
                        ref.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        ref.normalList.setVisibility(View.VISIBLE);
                        ref.emptyView.setVisibility(View.GONE);
                    }
                    int rand = new Random().nextInt(5) + 5;
                    if (ref.tabMode == VoicerFragment.TAB_FAMOUS) {
                        if (ref.famousAdapter != null) {
                            ref.famousAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (ref.normalAdapter != null) {
                            ref.normalAdapter.notifyDataSetChanged();
                        }
                    }

                    // Playback ids are list positions (see onPlayClicked), so playback is stopped
                    // whenever rows may have shifted, keeping a running id from being matched to a
                    // different row.
                    AudioPlayer.getInstance().stop();
                }
                break;
                case MSG_REFRESH_STATUS:
                    ref.refreshMineStatus();
                    break;
                // Same as MSG_REFRESH_LIST without the empty-view toggle; posted after
                // onEventMainThread removes entries or receives code 494.
                case MSG_RELOAD:{
                    if (ref.tabMode == VoicerFragment.TAB_FAMOUS) {
                        if (ref.famousAdapter != null) {
                            ref.famousAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (ref.normalAdapter != null) {
                            ref.normalAdapter.notifyDataSetChanged();
                        }
                    }

                    AudioPlayer.getInstance().stop();
                }
                break;
                // Rebuilds the pager for the current tab, which through clearReference also clears
                // filters and reloads page 1.
                case MSG_ONLINE_CHANGED:
                    ref.setupPager();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Package-private so the refresh listeners and their runnables can reach them; setupPager
     * makes only the layout of the active tab visible.
     */
    SwipeRefreshLayout normalRefreshLayout;
    SwipeRefreshLayout famousRefreshLayout;
    private ListView normalList;
    private GridView famousGrid;
    private FamousVoicerAdapter famousAdapter;
    private VoicerListAdapter normalAdapter;

    private ImageView headImage;//我的音头像
    private TextView statusText;//我的音通电状态文字

    public static final int TAB_FAMOUS = 1;
    public static final int IMAGE_SIZE_DEFAULT_DP = 2;
    private static final int MSG_NONE = 0;
    /**
     * MSG_NORMAL_LOADED and MSG_REFRESH_LIST share the value 1, so a message sent with either
     * lands in the MSG_REFRESH_LIST case.
     */
    private static final int MSG_NORMAL_LOADED = 1;//更新普通声优数据列表
    private static final int MSG_REFRESH_LIST = 1;//更新普通声优数据列表
    static final int MSG_REFRESH_STATUS = 2;//更新自己的通话状态
    private static final int MSG_RELOAD = 3;//刷新列表显示
    static final int MSG_ONLINE_CHANGED = 4;//通知发生在线状态变化
    private TextView emptyView;


    int tabMode = 0;//加载模式：0普通列表，1超级声优
    /**
     * Set to 1 by setupPager, clearReference and FilterChangeListener and to the scrolled page by
     * PageChangeListener; loadVoicerPage sends it and requestVoicerListResult reads it.
     */
    int currentPage = 1;//当前加载的页数
    private static final int PAGE_SIZE = 15;//每一页数据的大小
    private int pageStart = 0;
    private int totalLines;
    /**
     * Sent with every list request by loadVoicerPage; FilterChangeListener sets them and
     * clearReference puts all four back to 0.
     */
    int filterGender = 0;//性别过滤选项
    int filterAge = 0;//年龄过滤选项
    int filterRegion = 0;//地区过滤选项
    int filterPriceRange = 0;//价格范围过滤选项

    /**
     * Both adapters are built with this one list, and it is only changed in place through clear,
     * addAll and remove, each change followed by a handler message that notifies the active
     * adapter.
     */
    private List<VoicerListData> voicerList = new ArrayList<>();

    /**
     * Created in the constructor with a VoicerApiCallback, so its replies arrive in that inner
     * class.
     */
    VoicerModel dataLoader;
    /**
     * Listeners and callbacks post MSG_* codes here, and VoicerMessageHandler turns them into view
     * updates.
     */
    WeakHandler<VoicerFragment> handler;
    /**
     * Replaced by a new EndlessScrollListener on each setupPager call; clearReference and
     * FilterChangeListener call clearLoadedPages on it, so it must exist before either runs.
     */
    EndlessScrollListener pageLoader;
    private Button normalTabButton;
    private Button famousTabButton;
    /**
     * Pixel size sent with each list request; loadVoicerPage recomputes it from tabMode before
     * every request.
     */
    int imageSize;
    private VoicerFilterOptionsResult.FilterData filterData;
    // 加载的Dialog
    private Dialog loadingDialog;

    private MediaPlayer mediaPlayer;
    /**
     * Views and animation of the row currently marked as playing; onPlaybackStart fills them and
     * onPlaybackStop resets their images and stops the animation.
     */
    private AnimationDrawable playingAnimation;
    private ImageView playingAnimView, playingIconView;

    /**
     * Shared by both adapters and by NormalListItemClickListener; built in initViews, so it is
     * null until the view exists.
     */
    VoicerItemCallback itemCallback;

    /**
     * Only the model and handler are made here; the view fields assigned in initViews stay null
     * until onCreateView runs.
     */
    public VoicerFragment() {
        dataLoader = new VoicerModel(new VoicerApiCallback());
        handler = new VoicerMessageHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_page3, container, false);
        // initViews must come first: setupPager uses the adapters and refresh layouts it creates,
        // and its clearReference call sends the first page request.
        initViews(view);
        setupPager();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy so the AudioPlayer singleton stops calling back
        // into a destroyed fragment.
        AudioPlayer.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayer.getInstance().removeListener(this);
    }

    /**
     * 初始化View
     */
    private void initViews(View view) {
        // Both refresh layouts get listeners here, though setupPager keeps only one visible at a
        // time.
        normalRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.voicer_nomal_refresh_view);
        famousRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.voicer_famouse_refresh_view);
        normalRefreshLayout.setOnRefreshListener(new NormalRefreshListener(this));
        famousRefreshLayout.setOnRefreshListener(new FamousRefreshListener(this));
        normalRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        famousRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        headImage = (ImageView) view.findViewById(R.id.voicer_mine_head);
        statusText = (TextView) view.findViewById(R.id.voicer_mine_phone_status);

        //电通配置按钮
        view.findViewById(R.id.voicer_voip_switch).setOnClickListener(this);
        //无内容提示文字
        emptyView = (TextView) view.findViewById(R.id.voicer_famouse_none);
        //初始化普通声优列表
        normalList = (ListView) view.findViewById(R.id.voicer_nomal_list);
        //初始化超级声优Grid
        famousGrid = (GridView) view.findViewById(R.id.voicer_special_list);
        //初始化超级声优网格列表
        famousAdapter = new FamousVoicerAdapter(getActivity(), voicerList, famousGrid);
        // Both adapters receive the same voicerList and, below, the same itemCallback; only the
        // one matching tabMode is notified on list changes.
        famousGrid.setAdapter(famousAdapter);
        normalAdapter = new VoicerListAdapter(getActivity(), voicerList, normalList);
        normalList.setAdapter(normalAdapter);
        //item点击回调
        itemCallback = new VoicerItemCallback();
        normalAdapter.setListener(itemCallback);
        famousAdapter.setListener(itemCallback);
        //声优列表项目点击
        normalList.setOnItemClickListener(new NormalListItemClickListener(this));
        //筛选按钮
        view.findViewById(R.id.voicer_menu_recente_connect).setOnClickListener(this);
        //切换普通和超级声优标签
        normalTabButton = (Button) view.findViewById(R.id.voicer_group_nomal);
        famousTabButton = (Button) view.findViewById(R.id.voicer_group_famous);
        normalTabButton.setOnClickListener(this);
        famousTabButton.setOnClickListener(this);
        // Called last because it needs headImage and statusText found above.
        refreshMineStatus();
    }

    /**
     * Resets all four filters, empties the list and returns to page 1, then requests it; it needs
     * pageLoader set, so it must run after setupPager has created one.
     */
    final void clearReference() {
        filterGender = 0;
        filterAge = 0;
        filterRegion = 0;
        filterPriceRange = 0;
        voicerList.clear();
        currentPage = 1;
        pageLoader.clearLoadedPages();
        loadVoicerPage();
    }

    /**
     * 更新自己的通话状态
     */
    private void refreshMineStatus() {
        // Starts from default_head, then passes the head URL to ImageLoader. Not registered shows
        // 未登录, registered without no-disturb shows 在线中 with color_global_25 and the true flag, and
        // no-disturb shows 免打扰; the other two cases share the same arrow drawable, color_global_3
        // and the false flag.
        headImage.setImageResource(R.drawable.default_head);
        if (!UserConfig.getInstance().isRegistered()) {
            ImageLoader.getInstance().display(headImage, UserConfig.getInstance().getHeadUrl(), false);
            statusText.setText("未登录");
            statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.global_drop_down_arrow2_2_1, 0);
            statusText.setTextColor(getResources().getColor(R.color.color_global_3));
        } else {
            if (!UserConfig.getInstance().isNoDisturb()) {
                ImageLoader.getInstance().display(headImage, UserConfig.getInstance().getHeadUrl(), true);
                statusText.setText("在线中");
                statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.global_drop_down_arrow2_1, 0);
                statusText.setTextColor(getResources().getColor(R.color.color_global_25));
            } else {
                ImageLoader.getInstance().display(headImage, UserConfig.getInstance().getHeadUrl(), false);
                statusText.setText("免打扰");
                statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.global_drop_down_arrow2_2_1, 0);
                statusText.setTextColor(getResources().getColor(R.color.color_global_3));
            }
        }
    }


    /**
     * 初始化页面加载器
     */
    private void setupPager() {
        // Called on view creation, tab switch and MSG_ONLINE_CHANGED; it binds a fresh
        // EndlessScrollListener to the view of the active tab, shows that tab's refresh layout,
        // then loads page 1.
        currentPage = 1;
        if (tabMode == TAB_FAMOUS) {
            pageLoader = new EndlessScrollListener(famousAdapter, famousGrid, PAGE_SIZE, false, false);
            famousRefreshLayout.setVisibility(View.VISIBLE);
            normalRefreshLayout.setVisibility(View.GONE);
        } else {
            pageLoader = new EndlessScrollListener(normalAdapter, normalList, PAGE_SIZE, false, false);
            famousRefreshLayout.setVisibility(View.GONE);
            normalRefreshLayout.setVisibility(View.VISIBLE);
        }
        // The scroll listener is attached after clearLoadedPages, and clearReference below clears
        // the loaded pages again before the first request.
        pageLoader.clearLoadedPages();
        pageLoader.setScrollListener(new PageChangeListener(this));
        // clearReference also wipes any filter chosen earlier, so switching tabs starts
        // unfiltered.
        clearReference();
        //已登录时查询在线状态
        if (UserConfig.getInstance().isRegistered()) {
            // Online status is asked for only when registered; filter options are fetched either
            // way.
            dataLoader.requestOnlineStatus();
        }
        dataLoader.requestVoicerFilterOptions();
    }

    /**
     * 加载声优页面
     */
    final void loadVoicerPage() {
        // tabMode 0 asks for 100dp images and other modes for half the screen width, e.g. 540px on
        // a 1080px-wide screen; the value goes out with the filters, currentPage and PAGE_SIZE 15.
        if (tabMode == 0) {
            imageSize = DisplayUtil.dpToPx(100.0F) ;
        } else {
            imageSize = DisplayUtil.getScreenWidth(getActivity()) / 2;
        }
        dataLoader.requestVoicerList(tabMode, filterGender, filterAge, filterRegion, filterPriceRange, currentPage, PAGE_SIZE, imageSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voicer_voip_switch://切换在线状态
                // checkLoginCompletion gates the status popup; when it returns false nothing opens
                // here.
                if (UserConfig.getInstance().checkLoginCompletion(getActivity())) {
                    showOnlineStatusPopup(getActivity(), v);
                }
                break;
            case R.id.voicer_group_nomal://普通列表标签
                // Each tab button acts only when the other tab is active: it swaps colours and
                // backgrounds of both buttons, sets tabMode and rebuilds the pager, which also
                // clears filters and the list.
                if (tabMode != 0) {
                    famousTabButton.setTextColor(getResources().getColor(R.color.color_global_25));
                    famousTabButton.setBackgroundResource(R.drawable.voicer_menu_tab_right_nomal);
                    normalTabButton.setTextColor(getResources().getColor(R.color.color_global_8));
                    normalTabButton.setBackgroundResource(R.drawable.voicer_menu_tab_left_press);
                    tabMode = 0;
                    setupPager();
                }
                break;
            case R.id.voicer_group_famous://超级声优标签
                if (tabMode != 1) {
                    famousTabButton.setTextColor(getResources().getColor(R.color.color_global_8));
                    famousTabButton.setBackgroundResource(R.drawable.voicer_menu_tab_right_press);
                    normalTabButton.setTextColor(getResources().getColor(R.color.color_global_25));
                    normalTabButton.setBackgroundResource(R.drawable.voicer_menu_tab_left_nomal);
                    tabMode = 1;
                    setupPager();
                }
                break;
            case R.id.voicer_menu_recente_connect://筛选对话框
                showFilterDialog();
                break;
        }
    }

    /**
     * 在线状态的选择菜单弹出
     *
     * @param ctx    ctx
     * @param anchor 目标锚点
     */
    public void showOnlineStatusPopup(Context ctx, View anchor) {
        // The popup is 80dp wide, wraps its content height and is focusable through the fourth
        // constructor argument.
        View popView = LayoutInflater.from(ctx).inflate(R.layout.dialog_online_status, null);
        //根据锚点位置显示Poppwindow的显示位置
        final PopupWindow popupWindow = new PopupWindow(popView,
                DisplayUtil.dpToPx(80.0F), WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // On older Android releases a PopupWindow needs a background for outside touches to
        // dismiss it, hence the empty BitmapDrawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shown below the anchor, shifted 20dp right and 1dp down.
        popupWindow.showAsDropDown(anchor, DisplayUtil.dpToPx(20.0F), DisplayUtil.dpToPx(1.0F));
        TextView onlineState = (TextView) popView.findViewById(R.id.dialog_online_statu_online);
        TextView offState = (TextView) popView.findViewById(R.id.dialog_online_statu_offline);
        // Both choices get the popup so they can dismiss it after calling dataLoader.setNoDisturb.
        onlineState.setOnClickListener(new OnlineStatusOnlineClickListener(this, popupWindow));
        offState.setOnClickListener(new OnlineStatusOfflineClickListener(this, popupWindow));
    }

    @Override
    public void onEventMainThread(Message msg) {
        // Code 4 carries a JSON string with a uid; the loop removes entries whose uid matches and
        // MSG_RELOAD redraws. Unparsable JSON or a missing uid is only printed, and no reload is
        // posted.
        if (msg.what == 4) {
            LogUtil.d("MainVoicerFragment_offline");
            String values = (String) msg.obj;
            try {
                JSONObject jsonObject = new JSONObject(values);
                int uid = jsonObject.getInt("uid");
                for (int i = 0; i < voicerList.size(); i++) {
                    if (uid == voicerList.get(i).getUid()) {
                        voicerList.remove(i);
                    }
                }
                handler.sendEmptyMessage(MSG_RELOAD);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == 494) {
            // Code 494 posts MSG_RELOAD without changing the list.
            handler.sendEmptyMessage(MSG_RELOAD);
        } else if (msg.what == 6) {
           //快速呼叫
            String values = (String) msg.obj;
            // Code 6 acts only for a registered user: it cancels loadingDialog if present, reads
            // voip, order_id and price from the JSON and looks up the callee by voip account, and
            // QuickCallUserInfoCallback starts the call with that price and order id; a JSON error
            // is printed and no call starts.
            if (UserConfig.getInstance().isRegistered()) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                try {
                    JSONObject object = new JSONObject(values);
                    String voip = object.getString("voip");
                    int orderId = object.getInt("order_id");
                    int price = object.getInt("price");
                    new UserModel(new QuickCallUserInfoCallback(this,price,orderId)).queryUserByVoipAccount(voip);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (msg.what == 498) {
            // Codes 498, 499, 508 and 509 all redraw the own status; 508 and 509 also log a switch
            // to offline and online.
            handler.sendEmptyMessage(MSG_REFRESH_STATUS);
        } else if (msg.what == 499) {
            handler.sendEmptyMessage(MSG_REFRESH_STATUS);
        } else if (msg.what == 508) {
            LogUtil.d("切换到了离线状态");
            handler.sendEmptyMessage(MSG_REFRESH_STATUS);
        } else if (msg.what == 509) {
            LogUtil.d("切换到了在线状态");
            handler.sendEmptyMessage(MSG_REFRESH_STATUS);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws the own status at every start so it reflects UserConfig as it is then.
        refreshMineStatus();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The guide dialog shows while GuideConfig.isVoip() is false, and setVoip(true) right
            // after keeps it from showing again.
            if (!GuideConfig.getInstance().isVoip()) {
                GuideDialogHelper.getInstance().show(getActivity(), 1);
                GuideConfig.getInstance().setVoip(true);
            }

            // Each time the page becomes visible the own status is redrawn through the handler.
            handler.sendEmptyMessage(MSG_REFRESH_STATUS);
        }
    }

    /**
     * 显示筛选对话框
     */
    private void showFilterDialog() {
        VoicerFilterDialog filterDialog = VoicerFilterDialog.showDialog(getActivity(), VoicerFilterDialog.class);
        // filterData may still be null if the options request has not succeeded; the dialog
        // receives it as it is.
        filterDialog.loadFilterData(filterData);
        filterDialog.setFilterListener(new FilterChangeListener(this));
    }

    @Override
    public void onPlaybackStop(int id, int duration) {
        // 停止动画
        if (playingAnimView != null) {
            playingAnimView.clearAnimation();
            playingAnimView.setImageResource(R.drawable.making_no_flashing2_1);
        }

        if (playingAnimation != null) {
            playingAnimation.stop();
        }

        if (playingIconView != null) {
            playingIconView.setImageResource(R.drawable.making_play_button_did_not_click2_1);
        }
    }

    /**
     * Progress is not shown by this fragment.
     */
    @Override
    public void onProgress(int id, int duration, int progress) {

    }

    @Override
    public void onPlaybackStart(int id, int duration) {
        // 启动动画
        if (tabMode == 1) {
            // The id is the list position passed to AudioPlayer.play in onPlayClicked, so rows
            // must carry the tags blinkAnim_ and blinkIcon_ followed by that position; a row with
            // no view in the container is not found and stays unanimated.
            playingAnimView = (ImageView) famousGrid.findViewWithTag("blinkAnim_" + id);
            playingIconView = (ImageView) famousGrid.findViewWithTag("blinkIcon_" + id);
        } else {
            playingAnimView = (ImageView) normalList.findViewWithTag("blinkAnim_" + id);
            playingIconView = (ImageView) normalList.findViewWithTag("blinkIcon_" + id);
        }

        if (playingAnimView != null) {
            playingAnimView.setImageResource(R.anim.blink_seiyu_anim);
            // The drawable is cast to AnimationDrawable, so blink_seiyu_anim must be a frame
            // animation; it starts right after being set.
            playingAnimation = (AnimationDrawable) playingAnimView.getDrawable();
            playingAnimation.start();
        }

        if (playingIconView != null) {
            playingIconView.setImageResource(R.drawable.making_play_button_click_on_the2_1);
        }
    }

    /**
     * Row actions from both adapters and from taps on the normal list; each method checks the
     * position against voicerList.size() before reading.
     */
    class VoicerItemCallback implements CallbackAdapter.ItemActionListener {

        @Override
        public void onContentClicked(int position) {
            if (position < voicerList.size()) {
                VoicerListData voicer = voicerList.get(position);
                if (voicer != null) {
                    int uid = voicer.getUid();
                    // Opens the profile screen for the voicer's uid.
                    LordPersonalInformationActivity.start(getActivity(), uid);
                }
            }
        }

        @Override
        public void onPlayClicked(int position) {
            if (position >= voicerList.size()) {
                return;
            }
            VoicerListData voicer = voicerList.get(position);
            if (voicer != null) {
                String voiceUrl = voicer.getVoiceFile();
                // A null or empty voice URL only shows a toast.
                if (TextUtils.isEmpty(voiceUrl)) {
                    ToastUtil.showToast("对方还没有认证声音！");
                } else {
                    // The row position doubles as the playback id that onPlaybackStart turns into
                    // view tags.
                    AudioPlayer.getInstance().play(getActivity(), position, voiceUrl, voicer.getVoiceSeconds());
                }
            }
        }

        @Override
        public void onItemHeld(int position) {
            // A long press calls only after checkLoginCompletion passes, the position is in range
            // and the row has VoipData; otherwise this method does nothing more.
            if (UserConfig.getInstance().checkLoginCompletion(getActivity())) {
                if (position < voicerList.size()) {
                    VoicerListData voicer = voicerList.get(position);
                    if (voicer != null) {
                        VoipData voip = voicer.getVoip();
                        if (voip != null) {
                            // Copies the row's profile, voip account, phone number, tariff, black
                            // flag and badge values into a CallingUserInfo, with no quick-call
                            // price or order id set, unlike QuickCallUserInfoCallback.
                            CallingUserInfo userInfo = new CallingUserInfo();
                            userInfo.setVoipaccount(voip.getVoipaccount());
                            userInfo.setUid(voicer.getUid());
                            userInfo.setAvatar(voicer.getAvatar());
                            userInfo.setUsername(voicer.getUsername());
                            userInfo.setAdress(voicer.getAddress());
                            userInfo.setGender(String.valueOf(voicer.getGender()));
                            userInfo.setAge(voicer.getAge());
                            userInfo.setPhonenum(voip.getPhonenum());
                            userInfo.setVoiceTariff(voicer.getVoiceTariff());
                            userInfo.setIsBlack(voicer.getIsBlack());
                            IconStatu iconStatu = new IconStatu();
                            iconStatu.setGoodseiyuu(voicer.getGoodseiyuu());
                            iconStatu.setHaoLv(voicer.getHaoLv());
                            iconStatu.setNewUser(voicer.getNewUser());
                            iconStatu.setUserLv(voicer.getUserLv());
                            iconStatu.setVoiceLv(voicer.getVoiceLv());
                            userInfo.setIcon(iconStatu);
                            userInfo.setSuggest(voicer.getSuggest());
                            VoipActivity.startCall(getActivity(), userInfo);
                        }
                    }
                }
            }
        }
    }

}
