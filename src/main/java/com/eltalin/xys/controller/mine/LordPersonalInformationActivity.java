/*
 * Shows one lord's profile screen, chosen by the uid passed in the "lzuid" extra, and offers call,
 * chat, gift, follow and report actions on it. onCreate reads the uid, wires the views and fires
 * four requests through the model objects. Each result arrives in an inner listener, which stores
 * the data in a field and posts a message to uiHandler; the handler then calls the matching bind
 * method to fill the views. Follow and unfollow results update focusState and the follow button
 * directly in their listeners. The call and say-hi buttons first fetch user data by the lord's
 * voip account, and pendingAction, set before that request, decides whether the reply opens a
 * voice call or a chat.
 */
package com.eltalin.xys.controller.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.base.BaseWebActivity;
import com.eltalin.xys.controller.popup.ActionSheetDialog;
import com.eltalin.xys.controller.popup.AlbumOptionDialog;
import com.eltalin.xys.controller.popup.ConfirmDialog;
import com.eltalin.xys.controller.voicer.ChatActivity;
import com.eltalin.xys.controller.voicer.VoipActivity;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.model.AddressModel;
import com.eltalin.xys.model.BannerModel;
import com.eltalin.xys.model.BindPhoneModel;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.callback.AccountCallback;
import com.eltalin.xys.model.callback.ApiCallback;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.model.callback.VoipUserCallback;
import com.eltalin.xys.model.entry.AlbumList;
import com.eltalin.xys.model.entry.AlbumListResult;
import com.eltalin.xys.model.entry.CallingUserInfoResult;
import com.eltalin.xys.model.entry.LordCenterHeadInformationResult;
import com.eltalin.xys.model.entry.LordVisitorResult;
import com.eltalin.xys.model.entry.MyCardsResult;
import com.eltalin.xys.model.entry.SendFlowerResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.view.MyCenterPhotoView;
import com.eltalin.xys.view.NotifyingScrollView;
import com.eltalin.xys.adapter.FlowerGiftAdapter;
import com.eltalin.xys.data.AudioPlayer;
import com.eltalin.xys.data.CallManager;
import com.eltalin.xys.data.DialogHelper;
import com.eltalin.xys.data.settings.AppConfig;
import com.eltalin.xys.data.settings.UserSessionHolder;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.util.DensityUtil;
import com.eltalin.xys.util.ToastUtil;
import library.common.AppUrlSigner;
import library.common.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/*
 * 龙珠个人信息界面
 */
public class LordPersonalInformationActivity extends BaseActivity implements View.OnClickListener {
    // handler消息标志号
    private static final int MSG_LORD_INFO = 1;
    /**
     * Message codes posted to uiHandler once a result has been stored; UiHandler maps each one to
     * bindLordInfo, bindDynamic, bindAlbums or bindVisitors in that order of value.
     */
    private static final int MSG_DYNAMIC = 2;
    private static final int MSG_ALBUM = 3;
    private static final int MSG_VISITOR = 4;

    /**
     * Stays 0 when the intent carries no extras, and is then passed as-is to every request in
     * loadData.
     */
    int lordUid; // 龙珠uid

    /**
     * Loaded in initViews but not read by any method in this class.
     */
    String cancelFollowTip;  //是否取消关注
    private String flowerLabel; // 已赠送label

    /**
     * Set together with lordInfo in requestLordCenterHeadInformationResult, so it is non-null only
     * once the head information has loaded.
     */
    private String voipAccount;
    private LordCenterHeadInformationResult.LordInformation lordInfo;
    /**
     * Copied from lordInfo.getIsFav(): above 0 means followed, 0 means not followed. toggleFocus
     * and the album-area click branch on it, and the follow and unfollow results set it to 1 or 0.
     */
    private int focusState;
    /**
     * Chosen by the button that started the voip-account lookup: 0 for the call button, 2 for
     * say-hi. requestUserDataByVoipAccount reads it to pick VoipActivity or ChatActivity; any
     * other value opens neither.
     */
    private int pendingAction;

    private TextView genderText;
    TextView nameText;
    private TextView honorText;
    private ImageView headImage;

    TextView voicePlayButton;

    private MyCenterPhotoView dynamicPhotoView;
    private MyCenterPhotoView albumPhotoView;
    private MyCenterPhotoView visitorPhotoView;
    private TextView photoAlbumText;
    private View photoArea;
    private View visitorArea;

    private TextView noPhotoText;
    private TextView noVisitorText;

    private LinearLayout callPhoneLayout;
    private LinearLayout sayHiLayout;
    private LinearLayout giftLayout;
    private LinearLayout focusLayout;
    private LinearLayout reportLayout;

    private ImageView focusImage;
    private TextView focusText;
    private TextView suggestText;

    // 礼物面板
    private GridView flowerGrid;
    private FlowerGiftAdapter flowerAdapter;
    /**
     * Starts true to match a hidden grid; toggleGiftPanel and hideGiftPanel keep it in step with
     * the grid's visibility and the gift button's selected state.
     */
    private boolean flowerPanelHidden = true;

    /**
     * Filled by requestUserDataByVoipAccount and handed to VoipActivity or ChatActivity.
     */
    private CallingUserInfo callingUser;

    Drawable actionBarBackground;
    ImageView returnButton;
    ImageView moreButton;
    View actionBarSplitLine;

    MediaPlayer voicePlayer;
    /**
     * True from startVoicePlay until stopVoicePlay; together with voicePlayer being null it
     * decides whether a tap on the voice button starts or stops playback.
     */
    boolean voicePlaying = false;
    boolean voiceReady = true;

    //资源id集合
    private int[] posterResIds = {R.drawable.original_poster_one, R.drawable.original_poster_two,
            R.drawable.original_poster_three, R.drawable.original_poster_four,
            R.drawable.original_poster_five, R.drawable.original_poster_six,
            R.drawable.original_poster_seven, R.drawable.original_poster_eight,
            R.drawable.original_poster_nine, R.drawable.original_poster_ten,
            R.drawable.original_poster_eleven, R.drawable.original_poster_twelve};


    /**
     * Starts empty and is appended to by DynamicResultListener; bindDynamic only ever shows
     * element 0.
     */
    private List<MyCardsResult.MyThreadInfo> dynamicList = new ArrayList<MyCardsResult.MyThreadInfo>();
    private List<LordVisitorResult.LordVisitor> visitors;

    /**
     * Cleared and refilled on each successful album result, so it holds only the latest page;
     * albumTotal, not this list's size, is shown in the album title.
     */
    ArrayList<AlbumList> albumList = new ArrayList<AlbumList>();
    private int albumTotal;
    private ImageLoader imageLoader = ImageLoader.get();

    private String femaleLabel;
    private String maleLabel;
    private String minutesUnit;
    private String answerPercentLabel;
    private String goodEvaluationLabel;
    private String pullBlackListTip;
    private String unverifiedVoiceTip;
    private String getFailTip;
    private String cancelSuccessTip;
    private String unfollowedLabel;
    private String followedLabel;
    private String albumHisLabel;
    String viewMorePhotosLabel;  //查看更多照片
    String fastAccuseLabel; // 快速指控
    String forgiveLabel; // 忍痛原谅

    String chargeMoneyLabel;  //前往充值
    String chargeGiveUpLabel; // 暂不充值
    private String moneyPerMinLabel; // 点豆/分钟

    /**
     * Routes the bind calls from the result listeners to handleActivityMessage; the listeners
     * never call the bind methods themselves.
     */
    private WeakActivityHandler<LordPersonalInformationActivity> uiHandler = new UiHandler(this);

    /**
     * lordCenterModel serves both the head-information request and the voip-account user lookup,
     * and both replies go to LordCenterResultListener.
     */
    private AddressModel lordCenterModel = new AddressModel(new LordCenterResultListener());
    BannerModel dynamicModel = new BannerModel(new DynamicResultListener());

    /**
     * userRelationModel carries the album, visitor, follow and unfollow requests, all answered in
     * RelationResultListener.
     */
    FocusPresenter userRelationModel = new FocusPresenter(new RelationResultListener());
    BindPhoneModel flowerModel = new BindPhoneModel(new FlowerResultListener());

    /**
     * Order matters: the uid must be read before loadData sends it, and initViews must run first
     * so the labels and views exist when the first result is bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lord_personal_information);

        readIntentArgs();
        initViews();
        loadData();

        // The guide is shown once per install; the flag is set right after showing, so later
        // visits skip it.
        if (!AppConfig.get().isLordInfoGuideShown()){
            DialogHelper.get().showGuide(this, 5);
            AppConfig.get().setLordInfoGuideShown(true);
        }
    }

    /**
     * Reads the "lzuid" key written by start; with no extras at all lordUid keeps its default.
     */
    private void readIntentArgs() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            lordUid = args.getInt("lzuid");
        }
    }

    /**
     * Caches the localized labels first because the bind methods and listeners build their texts
     * from these fields. It then looks up the views and registers this activity as the click
     * listener for every tappable area.
     */
    public void initViews() {
        femaleLabel = getResources().getString(R.string.activity_lord_personal_infomation_female);
        maleLabel = getResources().getString(R.string.activity_lord_personal_infomation_male);
        minutesUnit = getResources().getString(R.string.activity_lord_personal_infomation_minutes);
        answerPercentLabel = getResources().getString(R.string.activity_lord_personal_infomation_answer_percent);
        goodEvaluationLabel = getResources().getString(R.string.activity_lord_personal_infomation_good_evaluation_percent);
        pullBlackListTip = getResources().getString(R.string.activity_lord_personal_infomation_pull_black_list);
        viewMorePhotosLabel = getResources().getString(R.string.activity_lord_personal_infomation_view_more_photos);
        fastAccuseLabel = getResources().getString(R.string.activity_lord_personal_infomation_fast_accuse);
        forgiveLabel = getResources().getString(R.string.activity_lord_personal_infomation_forgive);

        cancelFollowTip = getResources().getString(R.string.activity_lord_personal_infomation_is_cancel_follow);
        unverifiedVoiceTip = getResources().getString(R.string.activity_lord_personal_infomation_unverify_voice);
        getFailTip = getResources().getString(R.string.activity_lord_personal_infomation_get_fail);
        cancelSuccessTip = getResources().getString(R.string.activity_lord_personal_infomation_cancel_success);
        flowerLabel = getResources().getString(R.string.activity_lord_personal_infomation_flower);
        unfollowedLabel = getResources().getString(R.string.adapter_unfollowed);
        followedLabel = getResources().getString(R.string.adapter_has_followed);
        albumHisLabel = getResources().getString(R.string.activity_album_his);

        chargeMoneyLabel = getResources().getString(R.string.event_charge_money);
        chargeGiveUpLabel = getResources().getString(R.string.event_charge_give_up);
        moneyPerMinLabel = getResources().getString(R.string.adapter_umoney_per_min);

        // The action bar gets its background resource and starts fully transparent, alpha 0, over
        // the scrolling content.
        View actionBar = findViewById(R.id.lord_personal_actionbar);
        actionBar.setBackgroundResource(R.drawable.original_top);

        actionBarBackground = actionBar.getBackground();
        actionBarBackground.setAlpha(0);
        returnButton = (ImageView) findViewById(R.id.lord_return);
        moreButton = (ImageView) findViewById(R.id.lord_more);
        genderText = (TextView) findViewById(R.id.lord_gender);
        nameText = (TextView) findViewById(R.id.lord_name);

        actionBarSplitLine = findViewById(R.id.lord_actionbar_spliteline);

        returnButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        NotifyingScrollView scrollView = (NotifyingScrollView) findViewById(R.id.lord_scroll);
        scrollView.setOnScrollChangedListener(scrollListener);

        honorText = (TextView) findViewById(R.id.lord_person_honor);

        headImage = (ImageView) findViewById(R.id.lord_head);
        voicePlayButton = (TextView) findViewById(R.id.lord_voicer_play);

        noPhotoText = (TextView) findViewById(R.id.lord_no_photo);

        photoArea = findViewById(R.id.lord_photo);

        visitorArea = findViewById(R.id.lord_visitor_area);
        noVisitorText = (TextView) findViewById(R.id.lord_no_visitor);

        findViewById(R.id.lord_personal_albume_area).setOnClickListener(this);
        findViewById(R.id.lord_info_post_list_bt).setOnClickListener(this);

        dynamicPhotoView = (MyCenterPhotoView) findViewById(R.id.lord_new_dynamic_image);
        albumPhotoView = (MyCenterPhotoView) findViewById(R.id.lord_album);
        visitorPhotoView = (MyCenterPhotoView) findViewById(R.id.lord_visitor_photo);
        photoAlbumText = (TextView) findViewById(R.id.lord_photo_album);

        callPhoneLayout = (LinearLayout) findViewById(R.id.lord_call_phone);
        sayHiLayout = (LinearLayout) findViewById(R.id.lord_say_hi_layout);
        giftLayout = (LinearLayout) findViewById(R.id.lord_personal_gift);
        focusLayout = (LinearLayout) findViewById(R.id.lord_personal_focus);
        reportLayout = (LinearLayout) findViewById(R.id.lord_personal_report);

        focusImage = (ImageView) findViewById(R.id.lord_focus_img);
        focusText = (TextView) findViewById(R.id.lord_focus_text);

        suggestText = (TextView) findViewById(R.id.lord_personal_suggest);

        flowerGrid = (GridView) findViewById(R.id.lord_flower_gridview);

        // Gift grid starts hidden and is shown through toggleGiftPanel; item taps go to
        // FlowerItemClickListener, which is built with this activity.
        flowerAdapter = new FlowerGiftAdapter(this);
        flowerGrid.setAdapter(flowerAdapter);
        flowerGrid.setOnItemClickListener(new FlowerItemClickListener(this));

        // 注册回调函数
        callPhoneLayout.setOnClickListener(this);
        sayHiLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        focusLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        voicePlayButton.setOnClickListener(this);
        visitorArea.setOnClickListener(this);
    }

    /**
     * Starts four independent requests for the same uid. Their replies may arrive in any order,
     * and each section is bound on its own.
     */
    private void loadData() {
        lordCenterModel.requestLordCenterHeadInformation(lordUid);
        dynamicModel.requestMyCards(1, 1, lordUid);

        userRelationModel.requestAlbumList(lordUid, 1, 4);
        userRelationModel.requestVisitorList(1, 5, lordUid);
    }

    // 绑定个人信息
    private void bindLordInfo() {
        // When lordInfo is null nothing is bound and the layout defaults stay in place.
        if (lordInfo != null) {
            nameText.setText(lordInfo.getLzname());

            // Gender 2 gets the female label and badge; every other value, including 0, falls to
            // the male branch.
            if (lordInfo.getGender() == 2) {
                ((TextView) findViewById(R.id.lord_info_sex)).setText(femaleLabel);
                genderText.setBackgroundResource(R.drawable.making_a_list_gender2_1);
            } else {
                ((TextView) findViewById(R.id.lord_info_sex)).setText(maleLabel);
                genderText.setBackgroundResource(R.drawable.making_a_list_gender_man2_1);
            }

            // The gender badge shows the age from getNowyear, the same value written to
            // lord_person_info_age below.
            genderText.setText(String.valueOf(lordInfo.getNowyear()));
            // 图标设置
            LordCenterHeadInformationResult.LordInformation.Label icon = lordInfo.getIcon();
            // Each badge is shown only when its icon flag equals 1; see setVisibilityFlag.
            setVisibilityFlag(icon.getGoodseiyuu(), (ImageView) findViewById(R.id.lord_person_famous));
            setVisibilityFlag(icon.getNewUser(), (ImageView) findViewById(R.id.lord_person_new_user));
            setVisibilityFlag(icon.getVoiceLv(), (ImageView) findViewById(R.id.lord_person_connection_rate));
            setVisibilityFlag(icon.getUserLv(), (ImageView) findViewById(R.id.lord_person_list_level));
            setVisibilityFlag(icon.getHaoLv(), (ImageView) findViewById(R.id.lord_person_high_praise));
            setVisibilityFlag(icon.getCallsayutotal1(), (ImageView) findViewById(R.id.lord_person_bairenzhan));
            setVisibilityFlag(icon.getCallsayutotal2(), (ImageView) findViewById(R.id.lord_person_qianrenzhan));
            setVisibilityFlag(icon.getCallsayutotal3(), (ImageView) findViewById(R.id.lord_person_wanrenzhan));
            setVisibilityFlag(icon.getMoney(), (ImageView) findViewById(R.id.lord_person_tuhao));
            setVisibilityFlag(icon.getTotaltime(), (ImageView) findViewById(R.id.lord_person_longcall));

            // Stars are clamped to 1..12 and mapped to posterResIds by stars - 1. For example, 15
            // uses index 11, 0 or a negative value uses index 0, and 5 uses index 4.
            if (lordInfo.getLzstars() > 12) {
                honorText.setBackgroundResource(posterResIds[11]);

            } else if (lordInfo.getLzstars() < 1) {
                honorText.setBackgroundResource(posterResIds[0]);
            } else {
                honorText.setBackgroundResource(posterResIds[lordInfo.getLzstars() - 1]);
            }

            // Only stars below 3 or equal to 9 or 10 switch the honor text to color_global_2; the
            // other star counts keep the color from the layout.
            if (lordInfo.getLzstars() < 3) {
                honorText.setTextColor(getResources().getColor(R.color.color_global_2));
            } else if (lordInfo.getLzstars() > 8 && lordInfo.getLzstars() < 11) {
                honorText.setTextColor(getResources().getColor(R.color.color_global_2));
            }

            // Only the followed state is drawn here; for 0 the button keeps its unfollowed look
            // from the layout.
            focusState = lordInfo.getIsFav();
            if (focusState > 0) {
                focusImage.setImageResource(R.drawable.lord_person_has_been_focus_selector);
                focusText.setText(followedLabel);
            }

            honorText.setText(lordInfo.getHonor());
            // The voice length gets two apostrophes as a seconds mark, so 15 shows as 15''.
            voicePlayButton.setText(lordInfo.getVoiceseconds() + "''");

            // The voice button is hidden for gender 1 and shown for every other gender value.
            if (lordInfo.getGender()==1){
                voicePlayButton.setVisibility(View.GONE);
            }else {
                voicePlayButton.setVisibility(View.VISIBLE);
            }

            // An empty or null suggestion leaves the layout's default text.
            if (lordInfo.getSuggest() != null && !lordInfo.getSuggest().isEmpty()) {
                suggestText.setText(lordInfo.getSuggest());
            }

            ((TextView) findViewById(R.id.lord_focus_count)).setText(DensityUtil.formatCount(lordInfo.getWeiboguan(), 1000));
            ((TextView) findViewById(R.id.lord_fans_count)).setText(DensityUtil.formatCount(lordInfo.getWeibofeng(), 1000));
            ((TextView) findViewById(R.id.lord_person_charm_count)).setText(DensityUtil.formatCount(lordInfo.getCharm(), 1000));
            ((TextView) findViewById(R.id.lord_person_tyrant_count)).setText(DensityUtil.formatCount(lordInfo.getTuhao(), 1000));
            ((TextView) findViewById(R.id.lord_person_info_age)).setText(String.valueOf(lordInfo.getNowyear()));
            ((TextView) findViewById(R.id.lord_person_info_marriage)).setText(lordInfo.getAffectivestatus());
            ((TextView) findViewById(R.id.lord_person_info_address)).setText(lordInfo.getNowreside());
            ((TextView) findViewById(R.id.lord_voice_time)).setText(String.valueOf(lordInfo.getTotaltime()) + minutesUnit);
            ((TextView) findViewById(R.id.lord_call_pass_rate)).setText(answerPercentLabel + lordInfo.getVoiceLv() + "%");
            ((TextView) findViewById(R.id.lord_evalution_good)).setText(String.valueOf(lordInfo.getGctotal()));
            ((TextView) findViewById(R.id.lord_evalution_normal)).setText(String.valueOf(lordInfo.getMctotal()));
            ((TextView) findViewById(R.id.lord_evalution_terrible)).setText(String.valueOf(lordInfo.getBctotal()));
            ((TextView) findViewById(R.id.lord_evaluation_good_per)).setText(goodEvaluationLabel + lordInfo.getHaoLv() + "%");
            ((TextView) findViewById(R.id.lord_u_price)).setText(String.valueOf(lordInfo.getVoiceTariff()) + moneyPerMinLabel);
            // The follow-count and fan-count areas only become clickable after the info is bound,
            // so they cannot open the follow or fan lists before the data arrives.
            imageLoader.displayImage(headImage, lordInfo.getLzavatarbig());
            findViewById(R.id.lord_person_focus).setOnClickListener(this);
            findViewById(R.id.lord_person_fensi).setOnClickListener(this);
        }
    }

    // 设置图标可见标志
    private void setVisibilityFlag(int visitor, View v) {
        // Any value other than 1, including 0 or 2, hides the view.
        if (visitor == 1) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    // 绑定动态信息
    private void bindDynamic() {
        // When there is no dynamic, the empty label is shown and the photo strip hidden.
        if (dynamicList != null && !dynamicList.isEmpty()) {
            ((TextView) findViewById(R.id.lord_no_dynamic)).setVisibility(View.GONE);
            // Photos are hidden when the first item has no attachments but still passed to
            // setPhotos below.
            if (dynamicList.get(0).getAttachmentL().isEmpty()) {
                dynamicPhotoView.setVisibility(View.GONE);
            } else {
                dynamicPhotoView.setVisibility(View.VISIBLE);
            }

            ((TextView) findViewById(R.id.lord_new_dynamic_content)).setText(dynamicList.get(0).getMessage());
            ((TextView) findViewById(R.id.lord_dynamic_theme)).setText(dynamicList.get(0).getFidname());
            ((TextView) findViewById(R.id.lord_dynamic_date)).setText(dynamicList.get(0).getDateline());
            dynamicPhotoView.setPhotos(dynamicList.get(0).getAttachmentL());
        } else {
            ((TextView) findViewById(R.id.lord_no_dynamic)).setVisibility(View.VISIBLE);
            dynamicPhotoView.setVisibility(View.GONE);
        }
    }

    // 绑定相册信息
    private void bindAlbums() {

        // An empty list, including one left by a failed request, shows the no-photo label and a
        // title with 0.
        if (albumList != null && !albumList.isEmpty()) {
            noPhotoText.setVisibility(View.GONE);
            photoArea.setVisibility(View.VISIBLE);
            // Title is the label plus the server's total in brackets, for example a total of 12
            // gives label(12), even though fewer photos may be in the list.
            photoAlbumText.setText(albumHisLabel + "(" + String.valueOf(albumTotal) + ")");
            albumPhotoView.setAlbumPhotos(albumList, new AlbumPhotoClickListener(this));
        } else {
            noPhotoText.setVisibility(View.VISIBLE);
            photoArea.setVisibility(View.GONE);
            photoAlbumText.setText(albumHisLabel + "(0)");
        }
    }

    private void bindVisitors() {
        // Avatar URLs are collected in the order the server returned the visitors and shown in
        // that order.
        if (visitors != null && !visitors.isEmpty()) {
            visitorArea.setVisibility(View.VISIBLE);
            noVisitorText.setVisibility(View.GONE);
            List<String> visitorAvatars = new ArrayList<String>();
            for (int i = 0; i < visitors.size(); i++) {
                visitorAvatars.add(visitors.get(i).getAvatar());
            }

            visitorPhotoView.setPhotos(visitorAvatars);
        } else {
            visitorArea.setVisibility(View.GONE);
            noVisitorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转地址
     *
     * @param context
     * @param lordUid
     */
    public static void start(Context context, int lordUid) {
        // Writes the uid under "lzuid", the key readIntentArgs reads back.
        Intent intent = new Intent(context, LordPersonalInformationActivity.class);
        intent.putExtra("lzuid", lordUid);
        context.startActivity(intent);
    }

    // 控件的监听
    @Override
    public void onClick(View v) {
        // Actions that act on the lord require a logged-in user; checkLogin returning false ends
        // the click here. lord_more does its own check inside its case.
        if (v.getId() == R.id.lord_call_phone ||
                v.getId() == R.id.lord_say_hi_layout || v.getId() == R.id.lord_say_hi ||
                v.getId() == R.id.lord_personal_focus || v.getId() == R.id.lord_personal_report ||
                v.getId() == R.id.lord_personal_gift) {
            if (!UserSessionHolder.get().checkLogin(this))
                return;
        }
        switch (v.getId()) {
            case R.id.lord_return:
                this.finish();
                break;

            // Opens the popup anchored under the more button; its add-to-blacklist entry is
            // handled by BlacklistClickListener.
            case R.id.lord_more: // 显示举报界面
                if (UserSessionHolder.get().checkLogin(this)) {
                    showReportPopup(this, moreButton);
                }
                break;

            // When the lord's isBlack flag is not 1, this looks up the callee by voip account, and
            // the reply opens VoipActivity because pendingAction is 0. If the flag is 1, or the
            // info has not loaded, the blacklist tip is shown instead.
            case R.id.lord_call_phone:
                hideGiftPanel();
                pendingAction = 0;
                if (lordInfo != null) {
                    if (lordInfo.getIsBlack() != 1) {
                        addToBlackList();
                        return;
                    }
                }

                // Reached when lordInfo is still null as well as when the lord is blacklisted, so
                // both cases show the same tip.
                ToastUtil.show(pullBlackListTip);
                break;

            // Same path as the call button, but pendingAction 2 makes the lookup reply open
            // ChatActivity.
            case R.id.lord_say_hi_layout:
                hideGiftPanel();
                pendingAction = 2;
                if (lordInfo != null) {
                    if (lordInfo.getIsBlack() != 1) {
                        addToBlackList();
                        return;
                    }
                }

                ToastUtil.show(pullBlackListTip);
                break;

            // Gift is the only login-gated action that does not close the gift panel first,
            // because it toggles that panel itself.
            case R.id.lord_personal_gift:
                toggleGiftPanel();
                break;

            case R.id.lord_personal_focus:
                hideGiftPanel();
                toggleFocus();
                break;

            // Starts playback only when nothing is playing and no player is held; any other state
            // stops and resets the button.
            case R.id.lord_voicer_play:
                if (!voicePlaying&&voicePlayer==null){
                    startVoicePlay();
                }else {
                    stopVoicePlay();
                }
                break;

            case R.id.lord_personal_report:
                hideGiftPanel();
                showReportDialog();
                break;

            // Followers go straight to the album; others get AlbumOptionDialog, whose choice is
            // handled by AlbumDialogListener.
            case R.id.lord_personal_albume_area:
                if (focusState > 0) {
                    AlbumActivity.start(this, lordUid);
                } else {
                    AlbumOptionDialog dialog = (AlbumOptionDialog) AlbumOptionDialog.showDialog(this, AlbumOptionDialog.class);
                    dialog.setListener(new AlbumDialogListener(this));
                }
                break;

            // The post list opens only after at least one dynamic has loaded.
            case R.id.lord_info_post_list_bt:
                if (dynamicList != null && !dynamicList.isEmpty()) {
                    PersonalDynamicActivity.start(this, lordUid);
                }
                break;

            case R.id.lord_person_focus:
                MyFollowActivity.start(this, lordUid);
                break;

            case R.id.lord_person_fensi:
                MyFansActivity.start(this, lordUid);
                break;

            case R.id.lord_visitor_area:
                // 串码处理
                String subUrl = "http://api.host.example/html/20160405/index.html" + AppUrlSigner.getSignedQuery() + "&uid=" + lordUid;
                // The address joins a fixed page path, the signed query from AppUrlSigner and the
                // lord's uid as the uid parameter.
                BaseWebActivity.startActivity(this , subUrl);
                break;
            default:
                break;
        }
    }


    /**
     * The action sheet receives three listener objects in turn, each built with this activity.
     */
    private void showReportDialog() {
        // 举报用户
        ActionSheetDialog dialog = (ActionSheetDialog) ActionSheetDialog.showDialog(this, ActionSheetDialog.class);
        dialog.setListener(new ReportDialogCallbackOne(this));
        dialog.setListener(new ReportDialogCallbackTwo(this));
        dialog.setListener(new ReportDialogCallbackThree(this));
    }

    private void toggleFocus() {
        // Values below 0 fall through both branches and do nothing. Unfollowing needs a
        // confirmation from ConfirmDialog, while following is requested at once.
        if (focusState == 0) {
            // 未关注
            userRelationModel.requestFollow(lordUid);
        } else if (focusState > 0) {
            // 取消关注
            ConfirmDialog confirmDialog = (ConfirmDialog) ConfirmDialog.showDialog(this, ConfirmDialog.class);
            confirmDialog.setListener(new FollowConfirmCallback(this));
            confirmDialog.setListener(new FollowCancelCallback(this));
        }
    }

    /**
     * Flips the grid, the flag and the gift button's selected state together so the three stay
     * consistent.
     */
    private void toggleGiftPanel() {
        if (flowerPanelHidden) {
            flowerGrid.setVisibility(View.VISIBLE);
            giftLayout.setSelected(true);
            flowerPanelHidden = false;
        } else {
            flowerGrid.setVisibility(View.GONE);
            flowerPanelHidden = true;
            giftLayout.setSelected(false);
        }
    }

    /**
     * Used before other actions so the gift panel does not stay open behind them; does nothing if
     * it is already hidden.
     */
    private void hideGiftPanel() {
        if (!flowerPanelHidden) {
            giftLayout.setSelected(false);
            flowerGrid.setVisibility(View.GONE);
            flowerPanelHidden = true;
        }
    }

    /**
     * Sends the lookup whose reply, in LordCenterResultListener, opens a call or chat according to
     * pendingAction.
     */
    private void addToBlackList() {
        lordCenterModel.requestUserDataByVoipAccount(voipAccount);
    }

    // 播放语音
    private void startVoicePlay() {
        // Nothing happens before lordInfo loads; an empty voice file shows the unverified-voice
        // tip instead of playing.
        if (lordInfo != null) {
            String voiceFile = lordInfo.getVoiceFile();
            if (TextUtils.isEmpty(voiceFile)) {
                ToastUtil.show(unverifiedVoiceTip);
            } else {
                // The flag and the playing background are set before play is called, and the
                // returned player is kept so stopVoicePlay can stop it later.
                voicePlaying=true;
                voicePlayButton.setBackgroundResource(R.drawable.original_poster_voice_broadcast);
                voicePlayer = AudioPlayer.get().play(this, false, voiceFile, new VoicePlayListener(this));
            }
        }
    }

    // 停止播放语音
    private void stopVoicePlay() {
        // Clears voicePlayer as well as the flag, so the next tap passes the start check in
        // onClick again.
        if (voicePlayer != null) {
            AudioPlayer.get().stop(voicePlayer);
            voicePlaying = false;
            voicePlayer = null;
        }
        // The idle background is restored even when no player was held.
        voicePlayButton.setBackgroundResource(R.drawable.original_poster_voice);
    }

    // xml加载popup

    @SuppressLint("NewApi")
    public void showReportPopup(Context context, View btn_view) {
        // Inflated without a parent, so the popup takes its size from the width and height given
        // to PopupWindow below.
        View popupView = LayoutInflater.from(context).inflate(R.layout.lord_report_popuwindow, null);
        // Width is 200dp converted to pixels, height wraps the content, and the window is
        // focusable.
        final PopupWindow window = new PopupWindow(popupView, DensityUtil.dpToPx(200.0F), LayoutParams.WRAP_CONTENT, true);
        // Outside touches are allowed and a background drawable is set, which lets Android dismiss
        // the popup when the user taps outside it.
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAsDropDown(btn_view, 0, 0);
        TextView addBlack = (TextView) popupView.findViewById(R.id.add_black);

        // The listener receives the window so it can act on the open popup.
        addBlack.setOnClickListener(new BlacklistClickListener(this, window));
    }

    // 滑动监听
    private NotifyingScrollView.OnScrollChangedListener scrollListener = new ScrollChangeListener(this);


    // 监听回调功能
    private class LordCenterResultListener extends VoipUserCallback {
        @Override
        public void requestLordCenterHeadInformationResult(LordCenterHeadInformationResult result) {
            // A null result is ignored silently; a status other than 1 shows the server message.
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    lordInfo = result.getData();
                    // The voip account is pulled from the nested voipaccount object and kept for
                    // the later call or chat lookup.
                    voipAccount = lordInfo.getVoipaccount().getVoipaccount();
                    uiHandler.sendEmptyMessage(MSG_LORD_INFO);
                }
            }
        }

        @Override
        public void requestUserDataByVoipAccount(CallingUserInfoResult result) {
            // A null result, a failed status or a missing user each end with a toast, and neither
            // screen is opened.
            if (result == null) {
                ToastUtil.show(getFailTip);
            } else if (result.getStatus() != 1) {
                ToastUtil.show(result.getContent());
            } else {
                callingUser = result.getUserInfo();
                if (callingUser == null) {
                    ToastUtil.show(getFailTip);
                } else {
                    // 同步拉黑状态
                    if (lordInfo != null) {
                        // The lord's isBlack flag from the head information is copied onto the
                        // looked-up user before it is handed on.
                        callingUser.setIsBlack(lordInfo.getIsBlack());
                    }
                    // pendingAction was set in onClick before the request, so this reply follows
                    // the button that started it.
                    if (pendingAction == 0) {
                        VoipActivity.startCall(LordPersonalInformationActivity.this, callingUser);
                    } else if (pendingAction == 2) {
                        ChatActivity.start(LordPersonalInformationActivity.this, callingUser);
                    }
                }
            }
        }
    }


    /**
     * Handles the result of sending flowers; its retry and cancel dialog callbacks are built with
     * this listener.
     */
    class FlowerResultListener extends AccountCallback {
        private FlowerResultListener() {}

        @Override
        public void requestSendFlowerResult(SendFlowerResult result) {
            if (result != null) {
                // On success the lord receives a text message made of the flower label plus the
                // count, sent to the lord's uid, and the local user sees a gift toast with the
                // same count.
                if (result.getStatus() == 1) {
                    if (lordInfo != null) {
                        CallManager.get().sendTextMessage(String.valueOf(lordUid), 0, flowerLabel + result.getData().getNum(), lordInfo.getLzname());
                    }
                    ToastUtil.showGiftToast(LordPersonalInformationActivity.this, result.getData().getNum(), null);
                } else if (result.getStatus() == -4) {// 补款
                    ActionSheetDialog dialog = (ActionSheetDialog) ActionSheetDialog.showDialog(LordPersonalInformationActivity.this, ActionSheetDialog.class);
                    dialog.setListener(new FlowerRetryCallback(this));
                    dialog.setListener(new FlowerCancelCallback(this));
                } else {
                    ToastUtil.show(result.getContent());
                }
            }
        }

    }

    // 动态结果返回监听
    private class DynamicResultListener extends ApiCallback {

        /**
         * Calls the base implementation before its own handling.
         */
        @Override
        public void requestMyCardsResult(MyCardsResult result) {
            super.requestMyCardsResult(result);

            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    List<MyCardsResult.MyThreadInfo> myThreads = result.getMythreadInfo();
                    if (myThreads != null) {
                        // New threads are appended, not replacing earlier ones, and a bind message
                        // is posted only when the server sent a list.
                        if (dynamicList != null) {
                            dynamicList.addAll(myThreads);
                        }

                        uiHandler.sendEmptyMessage(MSG_DYNAMIC);
                    }
                }
            }
        }

        /**
         * Shows the server message whatever the status, success or not.
         */
        @Override
        public void requestActionResult(StatusResult result) {
            super.requestActionResult(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    ToastUtil.show(result.getContent());
                }
            }
        }
    }


    /**
     * One listener for four request types; album and visitor results go through uiHandler, while
     * follow and unfollow results update the follow button right here.
     */
    private class RelationResultListener extends ResultCallback {
        @Override
        public void requestAlbumListResult(AlbumListResult result) {
            super.requestAlbumListResult(result);

            if (result != null) {
                if (result.getStatus() != 1) {
                    // A failed status still posts MSG_ALBUM so bindAlbums can show the empty state
                    // from the untouched list.
                    uiHandler.sendEmptyMessage(MSG_ALBUM);
                } else {
                    albumTotal = result.getHomeAlbumTotal();
                    List<AlbumList> albumInfo = result.getHomeAlbumInfo();
                    // Clearing first makes the list reflect only this reply.
                    albumList.clear();
                    albumList.addAll(albumInfo);
                    uiHandler.sendEmptyMessage(MSG_ALBUM);
                }

            }
        }

        @Override
        public void requestFollowResult(StatusResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    // Setting focusState to 1 makes the next tap on the follow button take the
                    // unfollow confirmation branch and opens the album without the option dialog.
                    focusState = 1;
                    ToastUtil.show(result.getContent());
                    focusText.setText(followedLabel);
                    focusImage.setImageResource(R.drawable.lord_person_has_been_focus_selector);
                }
            }
        }

        @Override
        public void requestOperationResult(StatusResult result) {
            super.requestOperationResult(result);

            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    ToastUtil.show(result.getContent());
                }
            }
        }

        @Override
        public void requestUnfollowResult(StatusResult result) {
            super.requestUnfollowResult(result);

            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    // Resetting to 0 makes the next tap send a follow request again and routes
                    // album taps back to AlbumOptionDialog.
                    focusState = 0;
                    ToastUtil.show(cancelSuccessTip);
                    focusText.setText(unfollowedLabel);
                    focusImage.setImageResource(R.drawable.lord_person_focus_selector);
                }
            }


        }


        @Override
        public void requestLordVisitorResult(LordVisitorResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    // Stored as given, including null or empty; bindVisitors then shows the
                    // no-visitor label for both.
                    visitors = result.getData();
                    uiHandler.sendEmptyMessage(MSG_VISITOR);
                }
            }
        }
    }


    /**
     * Static nested class, so it holds no implicit reference to the outer activity and receives
     * the activity as a parameter of handleActivityMessage.
     */
    static class UiHandler extends WeakActivityHandler<LordPersonalInformationActivity> {
        public UiHandler(LordPersonalInformationActivity activity) {
            super(activity);
        }

        @Override
        protected void handleActivityMessage(LordPersonalInformationActivity activity, Message msg) {
            // Each message code calls exactly one bind method; unknown codes are ignored.
            switch (msg.what) {
                case MSG_LORD_INFO:
                    activity.bindLordInfo();
                    break;
                case MSG_DYNAMIC:
                    activity.bindDynamic();
                    break;

                case MSG_ALBUM:
                    activity.bindAlbums();
                    break;

                case MSG_VISITOR:
                    activity.bindVisitors();
                    break;
                default:
                    break;
            }
        }
    }
}
