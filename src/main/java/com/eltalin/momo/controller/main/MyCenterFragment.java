/*
 * Builds the fourth main tab, the user's own center page: it inflates the layout, wires the
 * entries to this fragment's onClick, and reloads data each time the fragment resumes.
 * AlbumController loads an album preview and, for registered users, the profile. ProfileCallback
 * stores the results in profile, albums and albumTotal and posts message codes to UiHandler, whose
 * handling calls refreshProfile, refreshAlbums or refreshLoginState to update the views. The
 * helper listeners in this package reach into the package-private albums, uiHandler and
 * refreshLayout fields. Views are looked up in onCreateView, so onResume and the refresh methods
 * rely on it having run first.
 */
package com.eltalin.momo.controller.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.Base64Helper;
import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseMainFragment;
import com.eltalin.momo.controller.base.BaseWebActivity;
import com.eltalin.momo.controller.login.LoginCheckPhoneActivity;
import com.eltalin.momo.controller.mall.MallCartActivity;
import com.eltalin.momo.controller.mall.MyMallMenuActivity;
import com.eltalin.momo.controller.mine.AboutUsActivity;
import com.eltalin.momo.controller.mine.AlbumActivity;
import com.eltalin.momo.controller.mine.AppRecommendationActivity;
import com.eltalin.momo.controller.mine.BadgeActivity;
import com.eltalin.momo.controller.mine.BlackListActivity;
import com.eltalin.momo.controller.mine.FollowWeixinActivity;
import com.eltalin.momo.controller.mine.MyCouponActivity;
import com.eltalin.momo.controller.mine.MyFansActivity;
import com.eltalin.momo.controller.mine.MyFollowActivity;
import com.eltalin.momo.controller.mine.MyGoodsCollectionActivity;
import com.eltalin.momo.controller.mine.MyMakeMoney;
import com.eltalin.momo.controller.mine.MyOrderActivity;
import com.eltalin.momo.controller.mine.MyPrivacyProtectActivity;
import com.eltalin.momo.controller.mine.MyWallet;
import com.eltalin.momo.controller.mine.OnlineCustomerServiceActivity;
import com.eltalin.momo.controller.mine.PersonalDynamicActivity;
import com.eltalin.momo.controller.mine.PersonalInfoActivity;
import com.eltalin.momo.controller.mine.SystemSettingActivity;
import com.eltalin.momo.controller.voicer.VoipActivity;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.AlbumList;
import com.eltalin.momo.model.entry.AlbumListResult;
import com.eltalin.momo.model.entry.PersonalProfileResult;
import com.eltalin.momo.preference.GuideConfig;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.misc.GuideDialogHelper;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.xys.view.MyCenterPhotoView;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的（进入页面第四个tab）
 */

public class MyCenterFragment extends BaseMainFragment implements View.OnClickListener {

    /**
     * Single loader for both the profile and the album page; its results arrive later in
     * ProfileCallback, not in the calling method.
     */
    private AlbumController profileLoader = new AlbumController(new ProfileCallback());
    private MyCenterPhotoView albumImages;
    private TextView albumCount, albumEmpty;
    private TextView msgCount, mineTip, privacyStatus;
    private TextView fansCount, newFansCount, attentionCount, dynamicsCount, visitorCount, newVisitorCount, honorText, username;
    private ImageView avatar, honorGolden, honorStar, honorNew, honorLv, honorDiamond;
    private RelativeLayout earnEntry;
    private View earnArea;
    /**
     * Album total reported by the server and shown in the header; it can differ from
     * albums.size(), which holds only the preview entries.
     */
    private int albumTotal;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Last successfully loaded profile; null until the first status-1 response, and read by
     * onClick for the star level.
     */
    private PersonalProfileResult.Profile profile;
    /**
     * Package-private so RefreshDoneTask can stop its spinner.
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * Message codes handled by UiHandler.
     */
    private static final int MSG_PROFILE = 1;
    /**
     * Package-private because MyCenterRefreshListener posts it directly.
     */
    static final int MSG_REFRESH = 2;
    private static final int MSG_ALBUMS = 3;
    /**
     * Preview entries, cleared and refilled by onAlbumList; shared with AlbumClickListener, which
     * hands this same list to the gallery.
     */
    ArrayList<AlbumList> albums = new ArrayList<>();
    private View rootView;
    /**
     * Callback results come back here as message codes, so view updates happen in
     * UiHandler.onMessage rather than inside the loader callbacks.
     */
    WeakHandler<MyCenterFragment> uiHandler = new UiHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept because refreshLoginState later looks up the login and profile buttons
        // in it.
        rootView = inflater.inflate(R.layout.fragment_main_page4, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * 初始化控件.
     *
     */
    private void initViews(View view) {
        initRefresh(view);
        earnArea = view.findViewById(R.id.mine_mycenter_detail_earn_area);
        // Earn area is hidden when the stored gender is "1", decided once at inflation;
        // refreshProfile separately toggles earnEntry from the profile's numeric gender.
        if ("1".equals(UserConfig.getInstance().getGender())) {
            earnArea.setVisibility(View.GONE);
        } else {
            earnArea.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.mine_mycenter_login).setOnClickListener(this);
        view.findViewById(R.id.allimgbtn).setOnClickListener(this);
        view.findViewById(R.id.main_mine).setOnClickListener(this);
        honorText = (TextView) view.findViewById(R.id.mine_honor);
        avatar = (ImageView) view.findViewById(R.id.personal_head_icon);
        username = (TextView) view.findViewById(R.id.username);
        /*连续快速点击进入调试页面*/
        view.findViewById(R.id.mine_mycenter_msg_title).setOnClickListener(new DebugTapListener(this));
        honorGolden = (ImageView) view.findViewById(R.id.mine_mycenter_honor_golden);
        honorNew = (ImageView) view.findViewById(R.id.mine_mycenter_honor_new);
        honorStar = (ImageView) view.findViewById(R.id.mine_mycenter_honor_star);
        honorLv = (ImageView) view.findViewById(R.id.mine_mycenter_honor_lv);
        honorDiamond = (ImageView) view.findViewById(R.id.mine_mycenter_honor_diamond);
        mineTip = (TextView) view.findViewById(R.id.fragment_main_page_mine_tip);
        albumCount = (TextView) view.findViewById(R.id.mine_mycenter_album_count);
        albumImages = (MyCenterPhotoView) view.findViewById(R.id.mine_mycenter_album_imagesets);
        albumEmpty = (TextView) view.findViewById(R.id.mine_mycenter_album_none);
        earnEntry = (RelativeLayout) view.findViewById(R.id.mine_mycenter_detail_earn);
        attentionCount = (TextView) view.findViewById(R.id.mine_mycenter_circle_attention_count);
        fansCount = (TextView) view.findViewById(R.id.mine_mycenter_circle_fans_count);
        newFansCount = (TextView) view.findViewById(R.id.mine_mycenter_circle_fans_new_count);
        dynamicsCount = (TextView) view.findViewById(R.id.mine_mycenter_circle_dynamics_count);
        visitorCount = (TextView) view.findViewById(R.id.mine_mycenter_circle_visitor_count);
        newVisitorCount = (TextView) view.findViewById(R.id.mine_mycenter_circle_visitor_new_count);
        msgCount = (TextView) view.findViewById(R.id.mine_mycenter_msg_count);
        msgCount.setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_msg_setting).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_circle_attention).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_circle_fans).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_circle_dynamics).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_circle_visitor).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_album_enter).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_mymall_bt).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_order_allorder).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_order_collection).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_order_cart).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_order_bonus).setOnClickListener(this);
        privacyStatus = (TextView) view.findViewById(R.id.mine_mycenter_detail_privacy_protect_enter);
        // Must follow the privacyStatus lookup above, since it writes straight into that view.
        refreshPrivacyStatus();
        earnEntry.setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_detail_wallet).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_detail_privacy_protect).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_detail_blacklist).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_detail_achieve).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_detail_new_guide).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_detail_about).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_detail_online_service).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_detail_app_recommendation).setOnClickListener(this);
        view.findViewById(R.id.mine_mycenter_detail_get_umoney).setOnClickListener(this);
    }

    /**
     * A null lock number means no lock is set and shows "not enabled"; any other value shows
     * "enabled". onResume runs this again so a change made in the privacy screen shows on return.
     */
    private void refreshPrivacyStatus() {
        if (SystemConfig.getInstance().getPasswordLocknum() == null) {
            privacyStatus.setText("未开启");
        } else {
            privacyStatus.setText("已开启");
        }
    }

    /**
     * Hands the current list to the photo view, then toggles the empty text: with no entries the
     * count shows (0) even if albumTotal still holds an earlier value, otherwise it shows
     * albumTotal, e.g. 3 preview entries with a total of 12 display (12).
     */
    private void refreshAlbums() {
        albumImages.setPhotos(albums, new AlbumClickListener(this));
        if (albums.size() == 0) {
            albumEmpty.setVisibility(View.VISIBLE);
            albumImages.setVisibility(View.GONE);
            albumCount.setText("(" + 0 + ")");
        } else {
            albumEmpty.setVisibility(View.GONE);
            albumImages.setVisibility(View.VISIBLE);
            albumCount.setText("(" + albumTotal + ")");
        }
    }


    private void initRefresh(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.main_mine_refresh_view);
        // Pull-to-refresh goes through MyCenterRefreshListener, which reloads via MSG_REFRESH and
        // stops the spinner after one second.
        refreshLayout.setOnRefreshListener(new MyCenterRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * The album page is requested for every user, the profile only for registered ones; both
     * answers arrive asynchronously in ProfileCallback.
     */
    private void refreshLoginState() {
        profileLoader.loadAlbumPage(1,5);
        if (UserConfig.getInstance().isRegistered()) {
            // Login button and profile button swap visibility so exactly one of them shows.
            rootView.findViewById(R.id.loginimgbtn).setVisibility(View.GONE);
            rootView.findViewById(R.id.allimgbtn).setVisibility(View.VISIBLE);
            profileLoader.loadProfile();
        } else {
            rootView.findViewById(R.id.loginimgbtn).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.allimgbtn).setVisibility(View.GONE);
            // No profile is requested for unregistered users, so the counters are reset to
            // placeholders here; the new-visitor text is cleared rather than set to 0.
            fansCount.setText("0");
            attentionCount.setText("0");
            dynamicsCount.setText("0");
            visitorCount.setText("0");
            newVisitorCount.setText("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps counts current after returning from any screen opened
        // from onClick.
        refreshLoginState();
        refreshPrivacyStatus();
    }

    /**
     * 点击事件处理
     *
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        // The ids in this list need a completed login; if checkLoginCompletion returns false the
        // click ends here, before any dispatch below. mine_mycenter_msg_setting,
        // mine_mycenter_login, main_mine, allimgbtn, new_guide, about, online_service and
        // app_recommendation are not in the list and bypass the check.
        if (((v.getId() == R.id.mine_mycenter_circle_fans)
                || (v.getId() == R.id.mine_mycenter_circle_attention)
                || (v.getId() == R.id.mine_mycenter_circle_dynamics)
                || (v.getId() == R.id.mine_mycenter_order_allorder)
                || (v.getId() == R.id.mine_mycenter_album_enter)
                || (v.getId() == R.id.mine_mycenter_detail_wallet)
                || (v.getId() == R.id.mine_mycenter_order_bonus)
                || (v.getId() == R.id.mine_mycenter_detail_earn)
                || (v.getId() == R.id.mine_mycenter_order_cart)
                || (v.getId() == R.id.mine_mycenter_detail_blacklist)
                || (v.getId() == R.id.mine_mycenter_detail_achieve)
                || (v.getId() == R.id.mine_mycenter_mymall_bt)
                || (v.getId() == R.id.mine_mycenter_circle_visitor)
                || (v.getId() == R.id.mine_mycenter_detail_privacy_protect)
                || (v.getId() == R.id.mine_mycenter_order_collection)
                || (v.getId() == R.id.mine_mycenter_detail_get_umoney)) && !UserConfig.getInstance().checkLoginCompletion(getActivity())) {
            return;
        }
        // Each matched branch below opens one screen and stops; an id matched nowhere falls
        // through all the checks and does nothing.
        switch (v.getId()) {
            case R.id.mine_mycenter_msg_setting:
                startActivity(new Intent(getActivity(), SystemSettingActivity.class));
                return;
            case R.id.mine_mycenter_login:
                LoginCheckPhoneActivity.start(getActivity());
                return;
            case R.id.main_mine:
                VoipActivity.resumeCall(getActivity());
                return;
            case R.id.allimgbtn:
                // Star level defaults to 0 until a profile has loaded.
                int level = profile != null ? profile.getStars() : 0;
                PersonalInfoActivity.start(getActivity(), level);
                return;
            case R.id.mine_mycenter_album_enter:
                startActivity(new Intent(getActivity(), AlbumActivity.class));
                return;
        }
        if (v.getId() == R.id.mine_mycenter_circle_attention) {
            MyFollowActivity.start(getActivity(), UserConfig.getInstance().getUserId());
            return;
        } else if (v.getId() == R.id.mine_mycenter_circle_fans) {
            MyFansActivity.start(getActivity(), UserConfig.getInstance().getUserId());
            return;
        } else if (v.getId() == R.id.mine_mycenter_circle_dynamics) {
            PersonalDynamicActivity.start(getActivity(), UserConfig.getInstance().getUserId());
            return;
        } else if (v.getId() == R.id.mine_mycenter_circle_visitor) {
            // Built from the server base: encodedPath replaces the base path, and encodedQuery
            // inserts input and uid as given, without further escaping.
            String url = Uri.parse(Base64Helper.serverUrl).buildUpon().encodedPath("/html/20160405/")
                    .encodedQuery("input=" + Base64Helper.getInputParam() + "&uid=" + UserConfig.getInstance().getUserId())
                    .build().toString();
            BaseWebActivity.startActivity(getActivity(), url);
            return;
        }
        if (v.getId() == R.id.mine_mycenter_detail_earn) {
            MyMakeMoney.start(getActivity());
            return;
        } else if (v.getId() == R.id.mine_mycenter_detail_wallet) {
            MyWallet.start(getActivity());
            return;
        }
        if (v.getId() == R.id.mine_mycenter_detail_privacy_protect) {
            startActivity(new Intent(getActivity(), MyPrivacyProtectActivity.class));
            return;
        } else if (v.getId() == R.id.mine_mycenter_detail_blacklist) {
            startActivity(new Intent(getActivity(), BlackListActivity.class));
            return;
        } else if (v.getId() == R.id.mine_mycenter_detail_achieve) {
            BadgeActivity.start(getActivity());
            return;
        } else if (v.getId() == R.id.mine_mycenter_detail_new_guide) {
            // Same server base with only the path swapped.
            BaseWebActivity.startActivity(getActivity(),
                    Uri.parse(Base64Helper.serverUrl).buildUpon().encodedPath("/guide/").build().toString());
            return;
        } else if (v.getId() == R.id.mine_mycenter_detail_about) {
            AboutUsActivity.start(getActivity());
            return;
        }
        if (v.getId() == R.id.mine_mycenter_detail_online_service) {
            startActivity(new Intent(getActivity(), OnlineCustomerServiceActivity.class));
            return;
        } else if (v.getId() == R.id.mine_mycenter_detail_get_umoney) {
            startActivity(new Intent(getActivity(), FollowWeixinActivity.class));
            return;
        } else if (v.getId() == R.id.mine_mycenter_detail_app_recommendation) {
            startActivity(new Intent(getActivity(), AppRecommendationActivity.class));
            return;
        }
        if (v.getId() == R.id.mine_mycenter_mymall_bt) {
            startActivity(new Intent(getActivity(), MyMallMenuActivity.class));
        } else if (v.getId() == R.id.mine_mycenter_order_allorder) {
            startActivity(new Intent(getActivity(), MyOrderActivity.class));
            return;
        } else if (v.getId() == R.id.mine_mycenter_order_collection) {
            startActivity(new Intent(getActivity(), MyGoodsCollectionActivity.class));
            return;
        } else if (v.getId() == R.id.mine_mycenter_order_cart) {
            MallCartActivity.start(getActivity());
            return;
        } else if (v.getId() == R.id.mine_mycenter_order_bonus) {
            MyCouponActivity.start(getActivity());
            return;
        }
    }


    /**
     * Copies the loaded profile into the header and does nothing while profile is null. Totals go
     * through DisplayUtil.formatCount with 1000 as its second argument, while the new-fans and
     * new-visitor values are shown as given.
     */
    private void refreshProfile() {
        if (profile != null) {
            fansCount.setText(DisplayUtil.formatCount(profile.getWeibofeng(),1000));
            newFansCount.setText(profile.getWeibofengPoor());
            attentionCount.setText(DisplayUtil.formatCount(profile.getWeiboguan(),1000));
            dynamicsCount.setText(DisplayUtil.formatCount(profile.getNotificationInfo(),1000));
            visitorCount.setText(DisplayUtil.formatCount(profile.getVisitorTotal(),1000));
            newVisitorCount.setText(profile.getVisitorPoor());
            imageLoader.display(avatar, profile.getAvatar());
            // Tip view shows only when the tips text is non-empty.
            mineTip.setVisibility(TextUtils.isEmpty(profile.getTips()) ? View.GONE : View.VISIBLE);

            // The raw star count is saved to UserConfig before clamping, so the stored grade can
            // fall outside 1..12.
            int grade = profile.getStars();
            UserConfig.getInstance().setGrade(grade);
            // Clamped to 1..12 so grade - 1 indexes the twelve backgrounds: 15 stars use index 11,
            // and 0 or negative use index 0.
            if (grade > 12) {
                grade = 12;
            }
            if (grade <= 0) {
                grade = 1;
            }
            honorText.setBackgroundResource(honorBackgrounds[grade - 1]);
            honorText.setText(profile.getHonor());
            //设置等级色
            if (grade == 1 || grade == 2 || grade == 9 || grade == 10) {
                // Grades 1, 2, 9 and 10 use color_global_2 and the rest of 1..12 use
                // color_global_8, so after clamping one branch always applies.
                honorText.setTextColor(getResources().getColor(R.color.color_global_2));
            } else if ((grade >= 3 && grade <= 8) || grade == 11 || grade == 12) {
                honorText.setTextColor(getResources().getColor(R.color.color_global_8));
            }
            honorText.setVisibility(View.VISIBLE);

            username.setText(profile.getUsername().toString());
            // The earn entry shows only for numeric gender 2; any other value hides it.
            if (profile.getGender() != 2) {
                earnEntry.setVisibility(View.GONE);
            } else {
                earnEntry.setVisibility(View.VISIBLE);
            }
            setBadgeVisible(profile.getIsGoodseiyuu(), honorGolden);
            setBadgeVisible(profile.getNewUser(), honorStar);
            setBadgeVisible(profile.getVoiceLv(), honorNew);
            setBadgeVisible(profile.getUserLv(), honorLv);
            setBadgeVisible(profile.getHaoLv(), honorDiamond);
        }
    }

    /**
     * Only the value 1 shows the badge; 0, 2 or any other value hides it.
     */
    private void setBadgeVisible(int visible, View v) {
        if (visible == 1) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * 显示该页面时显示向导
     * 如果用户未登录，则不显示向导
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The mine-menu guide shows at most once: the flag is set only after it is shown to a
        // registered user, so a visit while unregistered leaves it unset and the guide can still
        // appear after registration.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !GuideConfig.getInstance().isMineMenu()) {
            if (UserConfig.getInstance().isRegistered()) {
                GuideDialogHelper.getInstance().show(getActivity(), 3);
                GuideConfig.getInstance().setMineMenu(true);
            }
        }
    }


    /**
     * Loader callback: stores results in the fragment's fields and posts message codes so that
     * UiHandler, not the callback, changes the views.
     */
    private class ProfileCallback extends UserCenterResultListener {
        @Override
        public void onProfile(PersonalProfileResult profileResult) {
            super.onProfile(profileResult);
            // A null result is ignored. Status 1 stores the data and requests a refresh only if
            // the data is non-null; any other status shows the server's content text as a toast.
            if (profileResult != null) {
                if (profileResult.getStatus() == 1) {
                    profile = profileResult.getData();
                    if (profile != null) {
                        uiHandler.sendEmptyMessage(MSG_PROFILE);
                    }
                } else {
                    ToastUtil.showToast(profileResult.getContent());
                }
            }
        }

        @Override
        public void onAlbumList(AlbumListResult result) {
            if (result != null) {
                // The list is cleared before the status check, so a failed response empties the
                // preview and leaves albumTotal at its previous value; the refresh message is sent
                // in both cases.
                albums.clear();
                if (result.getStatus() == 1) {
                    albumTotal = result.getHomeAlbumTotal();
                    List<AlbumList> album = result.getHomeAlbumInfo();
                    albums.addAll(album);
                }
                uiHandler.sendEmptyMessage(MSG_ALBUMS);
            }
        }
    }


    @Override
    public void onEventMainThread(Message msg) {
        // Both event codes lead to the same reload of login state and data.
        if (msg.what == 498) {
            refreshLoginState();
        } else if (msg.what == 499) {
            refreshLoginState();
        }
    }


    /**
     * Twelve backgrounds, indexed by clamped grade - 1 in refreshProfile.
     */
    private int[] honorBackgrounds = {
            R.drawable.original_poster_one,
            R.drawable.original_poster_two,
            R.drawable.original_poster_three,
            R.drawable.original_poster_four,
            R.drawable.original_poster_five,
            R.drawable.original_poster_six,
            R.drawable.original_poster_seven,
            R.drawable.original_poster_eight,
            R.drawable.original_poster_nine,
            R.drawable.original_poster_ten,
            R.drawable.original_poster_eleven,
            R.drawable.original_poster_twelve
    };

    /**
     * Static nested, so it has no implicit reference to the fragment; the owner comes from the
     * WeakHandler base as onMessage's first argument.
     */
    private static class UiHandler extends WeakHandler<MyCenterFragment> {

        public UiHandler(MyCenterFragment owner) {
            super(owner);
        }

        @Override
        protected void onMessage(MyCenterFragment owner, Message msg) {
            // Each code maps to one refresh method; unknown codes are ignored.
            switch (msg.what) {
                case MSG_PROFILE:
                    owner.refreshProfile();
                    break;
                case MSG_REFRESH:
                    owner.refreshLoginState();
                    break;
                case MSG_ALBUMS:
                    owner.refreshAlbums();
                    break;
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Compares the server base to one fixed URL on every start and warns with a toast ("note:
        // not on the production server") when it differs.
        if (!Base64Helper.serverUrl.equals("http://203.0.113.10:80/242/")) {
            ToastUtil.showToast("请注意：当前不在正式服");
        }
    }

}
