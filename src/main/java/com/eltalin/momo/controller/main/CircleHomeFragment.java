package com.eltalin.momo.controller.main;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.CircleForumAdapter;
import com.eltalin.momo.controller.base.BaseMainFragment;
import com.eltalin.momo.controller.circle.CurrentTopicActivity;
import com.eltalin.momo.controller.circle.DailyTopicActivity;
import com.eltalin.momo.controller.circle.EventBulletinActivity;
import com.eltalin.momo.controller.circle.PostDetailsActivity;
import com.eltalin.momo.controller.dialog.CommunityDialog;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.ApiModel;
import com.eltalin.momo.model.callback.CircleResultListener;
import com.eltalin.momo.model.entry.Banner;
import com.eltalin.momo.model.entry.CircleBannerResult;
import com.eltalin.momo.model.entry.CircleForumResult;
import com.eltalin.momo.model.entry.CircleHomeNoticeResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.AutoTextView;
import com.eltalin.xys.view.AutoViewFlipper;
import com.tencent.open.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class CircleHomeFragment extends BaseMainFragment implements View.OnClickListener {

    SwipeRefreshLayout refreshLayout;
    private ScrollView scrollView;
    List<CircleForumResult.ThreadInfo> adviceCircles = new ArrayList<>();
    List<CircleForumResult.ThreadInfo> myCircles = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    ApiModel circleModel = new ApiModel(new CircleDataCallback());
    WeakHandler<CircleHomeFragment> handler = new CircleHandler(this);
    // Handler message codes
    private static final int MSG_BANNERS = 1;
    private static final int MSG_ADVICE_CIRCLES = 2;
    private static final int MSG_MY_CIRCLES = 3;
    static final int MSG_RELOAD = 4;
    private static final int MSG_ROTATE_TOPIC = 5;
    private static final int MSG_NOTICES = 6;
    private ListView myCircleList;
    private ListView adviceCircleList;
    private CircleForumAdapter myCircleAdapter;
    private CircleForumAdapter adviceCircleAdapter;
    private AutoViewFlipper bannerFlipper;
    private AutoTextView topicDescView;
    private View myCircleEmptyArea;
    private TextView unreadBadge;
    private List<CircleHomeNoticeResult.CircleNotice> notices;
    private TextView topicTitleView;
    private TextView noticeView1;
    private TextView noticeView2;
    private List<CircleHomeNoticeResult.CircleTopic> topics;
    private String topicName;
    private int topicFid;
    private TextView myCircleTitleView;
    private TextView adviceCircleTitleView;
    /**
     * Set from onResume/onPause and setUserVisibleHint; topic rotation runs only while this is
     * true.
     */
    private boolean visible;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_page1, container, false);
        initViews(view);
        // Loading here and again in onStart means a fresh view requests every list twice.
        loadData();
        return view;
    }

    private void initViews(View view) {
        initRefresh(view);
        view.findViewById(R.id.today_topic_image).setOnClickListener(this);
        view.findViewById(R.id.today_topic_title).setOnClickListener(this);
        view.findViewById(R.id.today_topic_auto_descript).setOnClickListener(this);
        view.findViewById(R.id.circle_msg_menu).setOnClickListener(this);
        view.findViewById(R.id.circle_notice_allnotice_enter).setOnClickListener(this);
        noticeView1 = (TextView) view.findViewById(R.id.circle_notice_item1);
        noticeView1.setOnClickListener(this);
        noticeView2 = (TextView) view.findViewById(R.id.circle_notice_item2);
        noticeView2.setOnClickListener(this);
        topicTitleView = (TextView) view.findViewById(R.id.today_topic_title);
        myCircleTitleView = (TextView) view.findViewById(R.id.my_circle_attentiond_title);
        adviceCircleTitleView = (TextView) view.findViewById(R.id.my_circle_advice_title);
        scrollView = ((ScrollView) view.findViewById(R.id.circle_scrollview));
        myCircleList = ((ListView) view.findViewById(R.id.my_circle_list));
        adviceCircleList = ((ListView) view.findViewById(R.id.advice_circle_list));
        unreadBadge = ((TextView) view.findViewById(R.id.circle_notread_number_redpoint));
        // The adapters hold the same list objects that the callbacks clear and refill, so those
        // lists must never be reassigned.
        myCircleAdapter = new CircleForumAdapter(getActivity(), myCircles, myCircleList, false);
        adviceCircleAdapter = new CircleForumAdapter(getActivity(), adviceCircles, adviceCircleList);
        myCircleList.setAdapter(myCircleAdapter);
        adviceCircleList.setAdapter(adviceCircleAdapter);
        bannerFlipper = (AutoViewFlipper) view.findViewById(R.id.circle_autoflip_banner_view);
        myCircleEmptyArea = view.findViewById(R.id.my_circle_empty_attention_area);
        myCircleList.setFocusable(false);
        adviceCircleList.setFocusable(false);
        // The lists are fields that outlive the view, so a recreated view may already have data to
        // show.
        if (myCircles.isEmpty()) {
            myCircleEmptyArea.setVisibility(View.VISIBLE);
        } else {
            myCircleEmptyArea.setVisibility(View.GONE);
        }
        myCircleList.setOnItemClickListener(new MyCircleItemClickListener(this));
        adviceCircleList.setOnItemClickListener(new AdviceCircleItemClickListener(this));
        adviceCircleAdapter.setOnFollowClickListener(new CircleFollowListener(this));
        topicDescView = ((AutoTextView) view.findViewById(R.id.today_topic_auto_descript));
        // The tag holds the rotation counter, starting at -1 so the first tick shows topic 0.
        topicDescView.setTag(-1);
    }


    /**
     * Shows at most two notices; with fewer, the unused item keeps its old text and tag. The
     * rotation timer is restarted on each call.
     */
    private void refreshNotices() {
        if (notices != null) {
            int size = notices.size();
            if (size >= 2) {
                size = 2;
            }
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    CircleHomeNoticeResult.CircleNotice circleNotice = notices.get(0);
                    noticeView1.setTag(circleNotice.getTid());
                    bindNoticeItem(noticeView1, circleNotice);
                } else {
                    CircleHomeNoticeResult.CircleNotice circleNotice = notices.get(1);
                    noticeView2.setTag(circleNotice.getTid());
                    bindNoticeItem(noticeView2, circleNotice);
                }
            }
        }
        // If no topic result has arrived, topicName is null and the title reads "#null#".
        topicTitleView.setText("#" + topicName + "#");
        // Removing first keeps only one pending rotation message, so repeated calls never speed up
        // the cycle.
        handler.removeMessages(MSG_ROTATE_TOPIC);
        handler.sendEmptyMessageDelayed(MSG_ROTATE_TOPIC, 1000 * 3);
    }


    private void bindNoticeItem(TextView noticeView1, CircleHomeNoticeResult.CircleNotice circleNotice) {
        noticeView1.setText(circleNotice.getLastpost());
        // Status 2 selects the public-announcement icon; any other status gets the plain one.
        if (circleNotice.getStatus() == 2) {
            noticeView1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_public_announcement, 0, 0, 0);
        } else {
            noticeView1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_announcement, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.circle_msg_menu:
                if (UserConfig.getInstance().checkLoginCompletion(getActivity())) {
                    CommunityDialog dialog = CommunityDialog.showDialog(getActivity(), CommunityDialog.class);
                    dialog.setActionListener(new ReplyMeDialogListener(this));
                }
                break;
            case R.id.today_topic_image:
                DailyTopicActivity.start(getActivity());
                break;
            case R.id.today_topic_title:
            case R.id.today_topic_auto_descript:
                CurrentTopicActivity.start(getActivity(), topicFid);
                break;
            case R.id.circle_notice_allnotice_enter:
                EventBulletinActivity.start(getActivity());
                break;
            case R.id.circle_notice_item1:
            case R.id.circle_notice_item2:
                Object tag = view.getTag();
                // The tag is set only after notices load, so an unloaded item has a null tag and
                // the click does nothing.
                if (tag != null && Util.isNumeric(String.valueOf(tag))) {
                    PostDetailsActivity.start(getActivity(), Integer.parseInt(String.valueOf(tag)));
                }
                break;
        }
    }

    private void showBanners() {
        bannerFlipper.setImagesByUrl(banners);
        bannerFlipper.setOnSlopTouchListener(new BannerClickListener(this));
    }

    private void initRefresh(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.main_circle_refresh_view);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Scrolls to y=20 rather than 0 when the page starts.
        scrollView.smoothScrollTo(0, 20);
        loadData();
        updateUnreadBadge();
    }

    private void loadData() {
        circleModel.loadForumList();
        // Only registered users have followed circles to fetch.
        if (UserConfig.getInstance().isRegistered()) {
            circleModel.loadForumListDefault();
        }
        circleModel.loadBanner();
        circleModel.loadTopicNotices();
    }


    @Override
    public void onEventMainThread(Message msg) {
        // Only event code 0 refreshes the badge; other codes are ignored.
        if (msg.what == 0) {
            updateUnreadBadge();
        }
    }

    private void updateUnreadBadge() {
        if (unreadBadge != null) {
            // The badge shows replies plus mentions, e.g. 3 + 2 shows "5"; a total of zero or less
            // hides it.
            int count = SystemConfig.getInstance().getUnreadReplyMe() + SystemConfig.getInstance().getUnreadReferMe();
            if (count <= 0) {
                unreadBadge.setVisibility(View.GONE);
            } else {
                unreadBadge.setVisibility(View.VISIBLE);
                unreadBadge.setText(String.valueOf(count));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
        handler.removeMessages(MSG_ROTATE_TOPIC);
    }

    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        // Rotation restarts only when topics exist; otherwise no message is queued.
        if (topics != null && !topics.isEmpty()) {
            handler.removeMessages(MSG_ROTATE_TOPIC);
            handler.sendEmptyMessageDelayed(MSG_ROTATE_TOPIC, 3000);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        updateUnreadBadge();
        if (isVisibleToUser) {
            if (topics != null && !topics.isEmpty()) {
                handler.removeMessages(MSG_ROTATE_TOPIC);
                handler.sendEmptyMessageDelayed(MSG_ROTATE_TOPIC, 3000);
            }
        } else {
            handler.removeMessages(MSG_ROTATE_TOPIC);
        }
    }

    /**
     * Holds the fragment weakly, so queued messages do not keep it alive after it is destroyed.
     */
    private static class CircleHandler extends WeakHandler<CircleHomeFragment> {
        public CircleHandler(CircleHomeFragment owner) {
            super(owner);
        }

        @Override
        protected void onMessage(CircleHomeFragment owner, Message msg) {
            switch (msg.what) {
                case MSG_BANNERS:
                    owner.showBanners();
                    break;
                case MSG_ADVICE_CIRCLES:
                    if (owner.adviceCircles.isEmpty()) {
                        owner.adviceCircleTitleView.setVisibility(View.GONE);
                    } else {
                        owner.adviceCircleTitleView.setVisibility(View.VISIBLE);
                        owner.adviceCircleTitleView.setText("全部圈子 (" + owner.adviceCircles.size() + ")");
                    }
                    owner.adviceCircleAdapter.notifyDataSetChanged();
                    break;
                case MSG_MY_CIRCLES:
                    if (owner.myCircles.isEmpty()) {
                        owner.myCircleEmptyArea.setVisibility(View.VISIBLE);
                        // The empty case sets the count text directly; the title is never hidden,
                        // unlike the advice list.
                        owner.myCircleTitleView.setText("我的圈子 (0)");
                    } else {
                        owner.myCircleEmptyArea.setVisibility(View.GONE);
                        owner.myCircleTitleView.setText("我的圈子 (" + owner.myCircles.size() + ")");
                    }
                    owner.myCircleAdapter.notifyDataSetChanged();
                    break;
                case MSG_RELOAD:
                    owner.loadData();
                    break;
                case MSG_ROTATE_TOPIC:
                    if (owner.visible && owner.topics != null && !owner.topics.isEmpty()) {
                        // The counter grows without bound and is reduced by modulo, e.g. tag 4
                        // with 3 topics shows topic 1.
                        int newIndex = (Integer) owner.topicDescView.getTag() + 1;
                        owner.topicDescView.next();
                        owner.topicDescView.setTag(newIndex);
                        CircleHomeNoticeResult.CircleTopic circleTopic = owner.topics.get(newIndex % owner.topics.size());
                        String descText = circleTopic.getLastpost();
                        owner.topicDescView.setText(descText);
                        // Each tick schedules the next, so rotation continues every 3 seconds
                        // until paused or hidden.
                        removeMessages(MSG_ROTATE_TOPIC);
                        sendEmptyMessageDelayed(MSG_ROTATE_TOPIC, 3 * 1000);
                    }
                    break;
                case MSG_NOTICES:
                    owner.refreshNotices();
                    break;
            }
        }
    }

    /**
     * Callbacks change the lists and fields, then post to the handler so the views are updated
     * there.
     */
    private class CircleDataCallback extends CircleResultListener {
        @Override
        public void onForumListResult(CircleForumResult result) {
            if (result != null) {
                // Status 1 means success; anything else shows the server's message and leaves the
                // current data alone.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<CircleForumResult.ThreadInfo> threadInfo = result.getThreadInfo();
                    // A null list keeps the previous data, while an empty list clears it.
                    if (threadInfo != null) {
                        adviceCircles.clear();
                        adviceCircles.addAll(threadInfo);
                        handler.sendEmptyMessage(MSG_ADVICE_CIRCLES);
                    }
                }
            }
        }

        @Override
        public void onMyForumListResult(CircleForumResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<CircleForumResult.ThreadInfo> threadInfo = result.getThreadInfo();
                    if (threadInfo != null) {
                        myCircles.clear();
                        myCircles.addAll(threadInfo);
                        handler.sendEmptyMessage(MSG_MY_CIRCLES);
                    }
                }
            }
        }

        @Override
        public void onBannerResult(CircleBannerResult bannerResult) {
            if (bannerResult != null) {
                if (bannerResult.getStatus() != 1) {
                    ToastUtil.showToast(bannerResult.getContent());
                } else {
                    List<Banner> bannerlist = bannerResult.getBannerlist();
                    if (bannerlist != null) {
                        banners.clear();
                        banners.addAll(bannerlist);
                        handler.sendEmptyMessage(MSG_BANNERS);
                    }
                }
            }
        }

        @Override
        public void onFavoriteThreadResult(StatusResult statusResult) {
            if (statusResult != null) {
                if (statusResult.getStatus() != 1) {
                    ToastUtil.showToast(statusResult.getContent());
                } else {
                    ToastUtil.showToast("关注成功");
                    // After a successful follow, every section is reloaded so both circle lists
                    // show the new state.
                    loadData();
                }
            }
        }

        @Override
        public void onTopicNoticesResult(CircleHomeNoticeResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // These fields are replaced together and may be null; refreshNotices and the
                    // rotation check for null before using them.
                    notices = result.getNotices();
                    topicName = result.getTopicName();
                    topicFid = result.getTopicFid();
                    topics = result.getTopicList();
                    handler.sendEmptyMessage(MSG_NOTICES);
                }
            }
        }
    }
}
