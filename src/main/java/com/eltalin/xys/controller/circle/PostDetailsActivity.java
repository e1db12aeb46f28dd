/*
 * Shows one forum thread: a header with the author, badges, voice clip, images, poll, @-mentions
 * and praising users, then a paged list of replies, then a comment bar with an emoji grid.
 * onCreate reads "tid"/"fid" from the intent, builds the views, then loadData asks BannerModel for
 * the thread detail and the first reply page. Each CircleCallback result is stored in a field
 * (threadDetail, pollData, fthreadList) and a message is posted to MessageHandler, which runs the
 * matching render step on the activity. The fields page, lorderOnly and sortOrder feed every reply
 * request, and refreshThreads resets them to page 1. The activity is a MediaPlayerManager playback
 * listener from onCreate until onDestroy, and it stops playback in onStop.
 */
package com.eltalin.xys.controller.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.EmojiAdapter;
import com.eltalin.xys.adapter.ThreadListAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.mine.ImageGalleryActivity;
import com.eltalin.xys.controller.mine.LordPersonalInformationActivity;
import com.eltalin.xys.controller.popup.BuyDialogFragment;
import com.eltalin.xys.controller.popup.DismissListener;
import com.eltalin.xys.controller.popup.MoreDialog;
import com.eltalin.xys.controller.popup.TipRecordApi;
import com.eltalin.xys.controller.voicer.VoipActivity;
import com.eltalin.xys.data.ListPager;
import com.eltalin.xys.data.MediaPlayerManager;
import com.eltalin.xys.data.MediaPlayerManager.PlaybackListener;
import com.eltalin.xys.data.account.UserSession;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.AddressModel;
import com.eltalin.xys.model.BannerModel;
import com.eltalin.xys.model.callback.ApiCallback;
import com.eltalin.xys.model.callback.VoipUserCallback;
import com.eltalin.xys.model.entry.AlbumList;
import com.eltalin.xys.model.entry.CallingUserInfoResult;
import com.eltalin.xys.model.entry.CircleDetailHeadResult;
import com.eltalin.xys.model.entry.CircleDetailHeadResult.BadgeList;
import com.eltalin.xys.model.entry.CircleDetailHeadResult.PollData;
import com.eltalin.xys.model.entry.CircleDetailHeadResult.PollData.PollList;
import com.eltalin.xys.model.entry.CircleDetailHeadResult.ThreadInfo;
import com.eltalin.xys.model.entry.CircleDetailHeadResult.ThreadPeople;
import com.eltalin.xys.model.entry.CircleDetailListResult;
import com.eltalin.xys.model.entry.CircleDetailListResult.FthreadInfo;
import com.eltalin.xys.model.entry.CompanySettingsCategoryItem;
import com.eltalin.xys.model.entry.DetailVoteResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.DensityUtil;
import com.eltalin.xys.util.KeyboardUtil;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.EmojiEditText;
import com.eltalin.xys.view.RoundedCornerImage;
import com.eltalin.xys.view.VoteLayout;

import java.util.ArrayList;
import java.util.List;

import image.loader.ImageLoader;

import org.litepal.util.LogUtil;

public class PostDetailsActivity extends BaseActivity implements OnClickListener, PlaybackListener {
    /**
     * Message codes 1 to 5. Each is posted by one successful CircleCallback result and dispatched
     * in MessageHandler.handleActivityMessage, so every code here needs a case there.
     */
    private static final int MSG_THREAD_LOADED = 1;
    private static final int MSG_VOTE_LOADED = MSG_THREAD_LOADED + 1;
    private static final int MSG_FTHREADS_LOADED = MSG_VOTE_LOADED + 1;
    private static final int MSG_AWARD_DONE = MSG_FTHREADS_LOADED + 1;
    private static final int MSG_REPLY_DONE = MSG_AWARD_DONE + 1;
    /**
     * Replies per request. It is given both to ListPager and to requestThreadReplies, so the pager
     * and the server count pages the same way.
     */
    private static final int PAGE_SIZE = 10;
    
    /**
     * Read from the "tid" extra and stays 0 when there are no extras. It is the key for every
     * model request and for MediaPlayerManager.play.
     */
    int threadId;
    /**
     * Set only from the "fid" extra, which only startWithForum supplies; it is read only when a
     * reward is sent.
     */
    int forumId;
    /**
     * Null until the first successful onThreadDetailResult. Click handlers check it before use,
     * and it is replaced whenever the detail is requested again after a reward.
     */
    CircleDetailHeadResult threadDetail;
    /**
     * Image URLs of the last rendered thread. onClick builds the gallery list from them, and each
     * generated image view carries its own URL as its tag.
     */
    private List<String> threadImages;
    /**
     * Voice clip URL and its duration in seconds; playVoice treats an empty URL as no clip.
     */
    private String threadVoice;
    private int threadVoiceDuration;
    /**
     * Set only by onVoteResult and shown by renderVote; renderPoll reads the poll from
     * threadDetail instead.
     */
    private PollData pollData;
    /**
     * Passed unchanged to every reply request; nothing in this class changes it.
     */
    private String sortOrder = "desc";
    /**
     * Flipped by the card_details_lorder icon and passed to each reply request. Every flip reloads
     * the list from page 1.
     */
    private boolean lorderOnly = false;
    /**
     * The same list instance is handed to ThreadListAdapter, so CircleCallback changes it in place
     * and the adapter only needs notifyDataSetChanged.
     */
    List<CircleDetailListResult.FthreadInfo> fthreadList = new ArrayList<CircleDetailListResult.FthreadInfo>();
    
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Created in a field initializer, so the inner CircleCallback is bound to this activity before
     * onCreate runs; all thread, reply, vote, praise, reward and reply-post results come back
     * through it.
     */
    BannerModel model = new BannerModel(new CircleCallback());
    /**
     * Used only by callAuthor; its result reaches UserInfoCallback.
     */
    private AddressModel callHelper = new AddressModel(new UserInfoCallback());
    /**
     * MessageHandler is a static nested class, so it keeps no implicit outer reference; it
     * receives the activity as an argument for each message.
     */
    private WeakActivityHandler<PostDetailsActivity> handler = new MessageHandler(this);
    
    /**
     * 1-based page number. refreshThreads sets it to 1 and load-more increments it before
     * requesting, so the callback can treat page <= 1 as a fresh list.
     */
    int page;
    private ListPager paginator;
    SwipeRefreshLayout refreshLayout;
    
    private ImageView lorderIcon;
    private ListView listView;
    
    private LinearLayout headIconsLayout;
    private ThreadListAdapter threadAdapter;
    
    private EmojiAdapter emojiAdapter;
    private GridView emojiGridView;
    private ImageView emojiButton;
    EmojiEditText commentEdit;
    
    private RelativeLayout voiceLayout;
    private RoundedCornerImage headIcon;
    private ImageView playIcon;
    private TextView nicknameText;
    private TextView ageText;
    private TextView durationText;
    private ProgressBar progressBar;

    private ImageView richIcon1;
    private ImageView richIcon2;
    private ImageView richIcon3;
    private ImageView richIcon4;
    private ImageView richIcon5;
    private ImageView richOfficialIcon;
    private TextView startTimeText;
    private TextView contentText;
    private LinearLayout imageLayout;
    private VoteLayout voteLayout;
    private TextView takeVoteButton;
    private TextView atText;
    private ImageView praiseIcon;
    private TextView countText;
    private TextView praiseText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_details);
        
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            threadId = bundle.getInt("tid");
            forumId = bundle.getInt("fid");
        }
        initViews();
        loadData();
        MediaPlayerManager.getInstance().addPlaybackListener(this);
    }
    
    /**
     * Wires the list, header, pager, pull-to-refresh and emoji grid. The header is added before
     * setAdapter because older platform versions of ListView reject addHeaderView after an adapter
     * is set.
     */
    private void initViews() {
        View headView = LayoutInflater.from(this).inflate(R.layout.head_card_details, null);
        findViewById(R.id.actionbar_common_back).setOnClickListener(this);
        lorderIcon = (ImageView) findViewById(R.id.card_details_lorder);
        lorderIcon.setOnClickListener(this);
        findViewById(R.id.card_details_more).setOnClickListener(this);
        initHeadViews(headView);
        listView = (ListView) findViewById(R.id.card_details_list);
        threadAdapter = new ThreadListAdapter(this, fthreadList);
        listView.addHeaderView(headView);
        listView.setAdapter(threadAdapter);
        
        headIconsLayout = (LinearLayout) headView.findViewById(R.id.head_card_details_head_icons);
        headIconsLayout.setOnClickListener(this);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header occupies list position 0, so position 1 is reply index 0, and a tap
                // on the header (index -1) is ignored.
                int index = position - 1;
                if (index < 0) {
                    return;
                }
                List<CircleDetailListResult.FthreadInfo> fthreadList = threadAdapter.getFthreadList();
                CircleDetailListResult.FthreadInfo thread = fthreadList.get(index);
                TotalReplyActivity.start(PostDetailsActivity.this, thread);
            }
        });
        // The pager is sized with PAGE_SIZE. Its load-more callback increments page and then
        // requests that page, and the new rows are appended by onThreadReplyListResult.
        paginator = new ListPager(threadAdapter, listView, PAGE_SIZE, true, false);
        paginator.setOnLoadMoreListener(new ListPager.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadFthreads();
            }
        });
        // Both pull-to-refresh and the adapter's reload callback go through refreshThreads, so
        // both restart from page 1.
        refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.card_details_refresh_view);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshThreads();
                }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        threadAdapter.setReloadCallback(new ThreadListAdapter.ReloadCallback() {
            @Override
            public void onReload() {
                refreshThreads();
            }
        });
        
        emojiAdapter = new EmojiAdapter(this);
        emojiGridView = (GridView) findViewById(R.id.post_detail_chat_emoji_gridview);
        emojiGridView.setAdapter(emojiAdapter);
        emojiGridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The last cell of the emoji grid acts as delete. It removes the two characters
                // before the cursor, which assumes each emoji is inserted as two chars. Near the
                // start of the text the delete range is clamped at index 0.
                if (position == (emojiAdapter.getCount() - 1)) {
                    Editable editable = commentEdit.getText();
                    int index = commentEdit.getSelectionStart();
                    if (index > 0) {
                        editable.delete(Math.max(0, index - 2), index);
                    }
                } else {
                    // Any other cell appends its emoji at the end of the text, not at the cursor.
                    commentEdit.append(emojiAdapter.getItem(position));
                }
            }
        });
        // The button keeps its open or closed state in its view tag: only the exact tag "close"
        // opens the grid, and any other tag closes it.
        emojiButton = (ImageView) findViewById(R.id.card_details_emoji_bt);
        emojiButton.setOnClickListener(this);
        
        // Tapping the edit text closes the emoji grid and resets the button tag to "close".
        commentEdit = (EmojiEditText) findViewById(R.id.card_details_comment_text);
        commentEdit.setOnClickListener(this);

        findViewById(R.id.card_details_submit_bt).setOnClickListener(this);
    }

    /**
     * Looks up header widgets once. Every clickable header view sends its clicks to this
     * activity's onClick, which switches on the view id.
     */
    private void initHeadViews(View headView) {
        headIcon = (RoundedCornerImage) headView.findViewById(R.id.head_card_details_head_icon);
        headIcon.setOnClickListener(this);
        nicknameText = (TextView) headView.findViewById(R.id.head_card_details_nickname);
        ageText = (TextView) headView.findViewById(R.id.head_card_details_age);
        
        voiceLayout = (RelativeLayout) headView.findViewById(R.id.play_voice_layout);
        playIcon = (ImageView) headView.findViewById(R.id.head_card_details_player);
        durationText = (TextView) headView.findViewById(R.id.head_card_details_player_duration);
        progressBar = (ProgressBar) headView.findViewById(R.id.head_card_details_progress);
        playIcon.setOnClickListener(this);
        
        richIcon1 = (ImageView) headView.findViewById(R.id.head_card_details_rich_icon1);
        richIcon2 = (ImageView) headView.findViewById(R.id.head_card_details_rich_icon2);
        richIcon3 = (ImageView) headView.findViewById(R.id.head_card_details_rich_icon3);
        richIcon4 = (ImageView) headView.findViewById(R.id.head_card_details_rich_icon4);
        richIcon5 = (ImageView) headView.findViewById(R.id.head_card_details_rich_icon5);
        richOfficialIcon = (ImageView) headView.findViewById(R.id.head_card_details_rich_official);
        
        startTimeText = (TextView) headView.findViewById(R.id.head_card_details_starttime);
        headView.findViewById(R.id.head_card_details_call_phone).setOnClickListener(this);
        
        contentText = (TextView) headView.findViewById(R.id.head_card_details_content);
        voteLayout = (VoteLayout) headView.findViewById(R.id.card_details_vote_layout);
        imageLayout = (LinearLayout) headView.findViewById(R.id.card_details_image_layout);
        takeVoteButton = (TextView) headView.findViewById(R.id.head_card_details_take_vote);
        takeVoteButton.setOnClickListener(this);
        
        atText = (TextView) headView.findViewById(R.id.head_card_details_alpha);
        praiseIcon = (ImageView) headView.findViewById(R.id.head_card_details_praise_icon);
        countText = (TextView) headView.findViewById(R.id.card_details_count);
        headView.findViewById(R.id.head_card_details_award).setOnClickListener(this);
        headView.findViewById(R.id.head_card_details_praise).setOnClickListener(this);
        praiseText = (TextView) headView.findViewById(R.id.head_card_details_praise_text);
    }
    
    /**
     * The detail request and the first reply page are sent independently, so their results may
     * arrive in either order; rendering the header and filling the list do not depend on each
     * other.
     */
    private void loadData() {
        model.requestThreadDetail(threadId);
        refreshThreads();
    }
    
    /**
     * Requires threadDetail to be non-null, and runs only from MSG_THREAD_LOADED. It runs again
     * after each reward, so any part that adds views clears them first.
     */
    private void renderThread() {
        ThreadInfo threadInfo = threadDetail.getThreadInfo();
        if (threadInfo != null) {
            imageLoader.displayImage(headIcon, threadInfo.getAvatar());
            nicknameText.setText(threadInfo.getAuthor());
            ageText.setText(String.valueOf(threadInfo.getAge()));
            // Gender 1 and 2 pick the age badge background; any other value leaves the background
            // unchanged.
            if (threadInfo.getGender() == 1) {
                ageText.setBackgroundResource(R.drawable.community_reply_list_man24_24);
            } else if (threadInfo.getGender() == 2) {
                ageText.setBackgroundResource(R.drawable.community_reply_list_woman24_24);
            }
            startTimeText.setText(threadInfo.getDateline());
            contentText.setText(threadInfo.getMessage());
            BadgeList badgeList = threadDetail.getBadgeList();
            if (badgeList != null) {
                renderBadges(badgeList, threadInfo);
            }

            threadVoice = threadInfo.getThreadVoice();
            threadVoiceDuration = threadInfo.getThreadVoiceDuration();
            if (!TextUtils.isEmpty(threadVoice)) {
                // A 15-second clip shows "15s" and a progress range of 0 to 15. The voice layout
                // is only made visible here and is never hidden again.
                durationText.setText(threadVoiceDuration + "s");
                progressBar.setMax(threadVoiceDuration);
                progressBar.setProgress(0);
                voiceLayout.setVisibility(View.VISIBLE);
            }

            threadImages = threadInfo.getThreadImg();
            if (threadImages != null && threadImages.size() > 0) {
                imageLayout.setVisibility(View.VISIBLE);
            }
            // Cleared before rebuilding so a second render, for example after a reward, does not
            // duplicate the images.
            imageLayout.removeAllViews();
            if (threadImages != null) {
                for (int i = 0; i < threadImages.size(); i++) {
                    ImageView image = new ImageView(this);
                    image.setScaleType(ScaleType.CENTER_CROP);
                    image.setImageResource(R.drawable.default_bg_full_width);
                    // Each image is loaded at the screen width less 24dp and at most the screen
                    // height, with a placeholder shown until it loads.
                    imageLoader.displayImageWithSize(image, threadImages.get(i),
                           DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(24f), DensityUtil.getScreenHeight(this));
                    // Ids start at 10000 so onClick can tell thread images from other views.
                    // onClick accepts ids 10000 to 10009, so only the first ten images open the
                    // gallery.
                    image.setId(i + 10000);
                    image.setTag(threadImages.get(i));
                    image.setOnClickListener(this);
                    imageLayout.addView(image);
                }
            }
            // isRecommend 0 shows the plain thumb and 1 the pink one; the praise count text is
            // filled only when it is 1.
            if (threadInfo.getIsRecommend() == 0) {
                praiseIcon.setImageResource(R.drawable.community_thumb_up);
            } else if (threadInfo.getIsRecommend() == 1) {
                praiseIcon.setImageResource(R.drawable.community_thumb_up_pink);
            }
            countText.setVisibility(View.VISIBLE);
            countText.setText(getResources().getString(R.string.activity_all_reply_cards)
                    + "(" + threadDetail.getFthreadCount() + ")");
            if (threadInfo.getIsRecommend() == 1) {
                praiseText.setText(String.valueOf(threadInfo.getFavCount()));
            }
            
            // A closed thread disables the comment box. Nothing here enables it again, and the
            // submit and emoji handlers check the same flag.
            if (threadInfo.getClosed() == 1) {
                commentEdit.setEnabled(false);
                commentEdit.setHint(getResources().getString(R.string.activity_ban_evaluate));
            }
        }
        // These three steps read threadDetail directly, so they run even when the thread info is
        // null.
        renderPeople();
        renderPoll();
        renderAts();
    }

    /**
     * The official icon is shown or hidden each time. The five rich icons are slots whose meaning
     * depends on gender (2 and 1), and they are only ever made visible here, never hidden.
     */
    private void renderBadges(BadgeList badgeList, ThreadInfo threadInfo) {
        if (badgeList.getOfficial() == 0) {
            richOfficialIcon.setVisibility(View.GONE);
        } else {
            richOfficialIcon.setVisibility(View.VISIBLE);
        }
        if (threadInfo.getGender() == 2) {
            if (badgeList.getIs_goodseiyuu() == 1) { // 名人
                richIcon1.setVisibility(View.VISIBLE);
                richIcon1.setImageResource(R.drawable.my_profile_famous);
            }
            if (badgeList.getGrade() == 1) {
                richIcon2.setVisibility(View.VISIBLE);
                richIcon2.setImageResource(R.drawable.my_profile_level);
            }
            if (badgeList.getVoiceLv() == 1) {
                richIcon3.setVisibility(View.VISIBLE);
                richIcon3.setImageResource(R.drawable.my_profile_stars);
            }
            if (badgeList.getHaoLv() == 1) {
                richIcon4.setVisibility(View.VISIBLE);
                richIcon4.setImageResource(R.drawable.my_profile_diamond);
            }
            if (badgeList.getNewuser() == 1) { // 新人
                richIcon5.setVisibility(View.VISIBLE);
                richIcon5.setImageResource(R.drawable.my_profile_new_type);
            }
        } else if (threadInfo.getGender() == 1) {
            if (badgeList.getTotaltime() == 1) {
                richIcon1.setVisibility(View.VISIBLE);
                richIcon1.setImageResource(R.drawable.my_profile_buddha);
            }
            if (badgeList.getMoney() == 1) {
                richIcon2.setVisibility(View.VISIBLE);
                richIcon2.setImageResource(R.drawable.my_profile_local_tyrants);
            }
            if (badgeList.getCallsayutotal1() == 1) {
                richIcon3.setVisibility(View.VISIBLE);
                richIcon3.setImageResource(R.drawable.my_profile_best);
            }
            if (badgeList.getCallsayutotal2() == 1) {
                richIcon4.setVisibility(View.VISIBLE);
                richIcon4.setImageResource(R.drawable.my_profile_thousand);
            }
            if (badgeList.getCallsayutotal3() == 1) {
                richIcon5.setVisibility(View.VISIBLE);
                richIcon5.setImageResource(R.drawable.my_profile_ten_thousand);
            }
        }
    }
    
    /**
     * Fits as many 45dp slots (a 30dp avatar plus a 15dp margin) as the width minus 24dp allows.
     * With a 360dp-wide screen that gives (360-24)/45 = 7 slots. With 6 or more people, 6 avatars
     * are drawn and the last slot goes to the "more" icon; with 5 people, all 5 are drawn plus the
     * icon.
     */
    private void renderPeople() {
        List<ThreadPeople> peopleList = threadDetail.getThreadPeople();
        if (peopleList != null && peopleList.size() > 0) {
            headIconsLayout.setVisibility(View.VISIBLE);
            int totalCount = (DensityUtil.getScreenWidth(this)
                    - DensityUtil.dip2px(24f)) / DensityUtil.dip2px(45f);
            if (totalCount <= peopleList.size() + 1) {
                totalCount -= 1;
                renderAvatars(totalCount, peopleList);
            } else {
                renderAvatars(peopleList.size(), peopleList);
            }
        } else {
            headIconsLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * The caller keeps count within peopleList.size(). The layout is cleared first, and the "more"
     * icon is always appended after the avatars.
     */
    private void renderAvatars(int count, List<ThreadPeople> peopleList) {
        headIconsLayout.removeAllViews();
        for(int j = 0; j < count; j++){
            String avatar = peopleList.get(j).getAvatar();
            RoundedCornerImage head = new RoundedCornerImage(this);
            head.setImageCornerRadius(6);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(30f), DensityUtil.dip2px(30f));
            params.rightMargin = DensityUtil.dip2px(15f);
            params.gravity = Gravity.CENTER_VERTICAL;
            head.setScaleType(ScaleType.CENTER_INSIDE);
            head.setLayoutParams(params);
            imageLoader.displayImage(head, avatar);
            headIconsLayout.addView(head);
        }

        // The icon has no right margin because it is the last item in the row. Taps on the whole
        // row are handled by the head_card_details_head_icons case in onClick.
        RoundedCornerImage moreIcon = new RoundedCornerImage(this);
        moreIcon.setImageCornerRadius(6);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(30f), DensityUtil.dip2px(30f));
        moreIcon.setScaleType(ScaleType.FIT_XY);
        moreIcon.setLayoutParams(params);
        moreIcon.setImageResource(R.drawable.community_more_users);
        headIconsLayout.addView(moreIcon);
    }

    /**
     * Shows the poll only when it has at least one option. The button text set here is what
     * submitVote later reads to decide whether the user has already voted.
     */
    private void renderPoll() {
        PollData pollData = threadDetail.getPollData();
        if (pollData != null) {
            List<PollData.PollList> pollList = pollData.getPollList();
            if (pollList != null && pollList.size() > 0) {
                List<String> options = new ArrayList<String>();
                for (int j = 0; j < pollList.size(); j++) {
                    options.add(pollList.get(j).getPolloption());
                }
                voteLayout.setVisibility(View.VISIBLE);
                voteLayout.setPollData(pollData);
                takeVoteButton.setVisibility(View.VISIBLE);
                if (pollData.getIsPoll() == 0) {
                    takeVoteButton.setText(getResources().getString(R.string.activity_join_vote));
                    takeVoteButton.setBackgroundResource(R.drawable.border_color25_10_radius_5);
                } else if (pollData.getIsPoll() == 1) {
                    takeVoteButton.setText(getResources().getString(R.string.activity_have_voted));
                    takeVoteButton.setBackgroundResource(R.drawable.border_color24_radius_5);
                }
            }
        }
    }
    
    /**
     * Splits the mention string at every '@' after the first character. Each name keeps its
     * leading '@', is followed by one space, and has its length recorded in index; an empty string
     * leaves atText unchanged.
     */
    private void renderAts() {
        String threadats = threadDetail.getThreadats().trim();
        if (!TextUtils.isEmpty(threadats)) {
            List<Integer> index = new ArrayList<Integer>();
            StringBuilder builder = new StringBuilder();
            int j = 0;
            // 按 @ 拆分出每个名字，名字之间补一个空格
            for (int i = 0; i < threadats.length(); i++) {
                if (i > 0 && threadats.charAt(i) == '@') {
                    String str1 = threadats.substring(j, i);
                    index.add(str1.length());
                    builder.append(str1).append(" ");
                    j = i;
                }
            }
            // Adds the tail after the last '@'. For "@ann@bo" the loop yields "@ann", the tail
            // yields "@bo", and the text becomes "@ann @bo " with lengths [4, 3].
            if (j < threadats.length()) {
                String str2 = threadats.substring(j, threadats.length());
                index.add(str2.length());
                builder.append(str2).append(" ");
            }
            int color = getResources().getColor(R.color.color_global_25);
            int textSize = getResources().getDimensionPixelSize(R.dimen.dimen_global_24);
            SpannableString spannableStr = new SpannableString(builder.toString());
            int start = 0;
            // For the example, names are styled over [0,4) and [5,8), and the spaces at 4 and 8
            // get the image span. The bound check uses the length of threadats plus the built
            // text, which is 16 here.
            for (int k = 0; k < index.size(); k++) {
                spannableStr.setSpan(new AbsoluteSizeSpan(textSize), start,
                        start + index.get(k), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStr.setSpan(new ForegroundColorSpan(color), start,
                        start + index.get(k), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 用 20px 宽的空白图替换名字后的空格
                ShapeDrawable sd = new ShapeDrawable();
                sd.setBounds(0, 0, 20, 0);
                ImageSpan span = new ImageSpan(sd);
                if (start + index.get(k) + 1 < (threadats + builder.toString()).length()) {
                    spannableStr.setSpan(span, start + index.get(k),
                            start + index.get(k) + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // Skips over the name and its trailing space to where the next name starts.
                start = start + index.get(k) + 1;
            }
            atText.setText(spannableStr);
        }
    }
    
    /**
     * page is reset before the request because the callback uses page <= 1 to decide whether to
     * clear. The adapter is notified only when the response arrives through MSG_FTHREADS_LOADED.
     */
    final void refreshThreads() {
        page = 1;
        fthreadList.clear();
        paginator.reset();
        loadFthreads();
    }

    /**
     * Uses whatever page, lorderOnly and sortOrder currently hold, so callers must set page before
     * calling.
     */
    final void loadFthreads() {
        model.requestThreadReplies(threadId, lorderOnly, sortOrder, page, PAGE_SIZE);
    }
    
    /**
     * Shows the poll data returned after a vote submission; the vote button was already switched
     * by submitVote.
     */
    private void renderVote() {
        if (pollData != null) {
            voteLayout.setVisibility(View.VISIBLE);
            voteLayout.setPollData(pollData);
        }
    }
    
    /**
     * Thread images are checked first by id range, then the switch runs. Image ids match no case
     * and fall through to default.
     */
    @Override
    public void onClick(View v) {
        // 帖子图片的 id 从 10000 开始
        if (v.getId() >= 10000 && v.getId() < 10010) {
            if (threadImages == null) {
                return;
            }
            List<AlbumList> AlbumLists = new ArrayList<AlbumList>();
            for (int j = 0; j < threadImages.size(); j++) {
                AlbumList photoPreviewEntry = new AlbumList();
                photoPreviewEntry.setFilePath(threadImages.get(j));
                AlbumLists.add(photoPreviewEntry);
            }
            if(AlbumLists.isEmpty()) {
                return;
            }
            LogUtil.d("view.getTag == " + v.getTag());
            // The gallery gets every thread image, and the tapped image's URL comes from its tag.
            ImageGalleryActivity.start(this, (ArrayList<AlbumList>) AlbumLists,
                    (String) v.getTag(), false);
        }
        
        switch (v.getId()) {
            case R.id.actionbar_common_back:
                finish();
                break;
            case R.id.card_details_more:
                if (UserSession.getInstance().checkLogin(this)) {
                    showMore();
                }
                break;
            case R.id.card_details_lorder:
                // Flips the filter, updates the icon and toast, then reloads from page 1 so pages
                // of the old filter are not mixed in.
                lorderOnly = lorderOnly ? false : true;
                if (lorderOnly) {
                    ToastUtil.show(getResources().getString(R.string.activity_switch_lorder));
                } else {
                    ToastUtil.show(getResources().getString(R.string.activity_switch_all));
                }
                lorderIcon.setImageResource(lorderOnly ? R.drawable.community_original_poster_2
                        : R.drawable.community_original_poster);
                refreshThreads();
                break;
            case R.id.card_details_emoji_bt:
                // Opening the grid is refused for a closed thread. Otherwise the grid is shown,
                // the soft keyboard is hidden, and the button turns into a keyboard icon.
                if ("close".equals(v.getTag())) {
                    if (threadDetail != null) {
                        ThreadInfo threadInfo = threadDetail.getThreadInfo();
                        if (threadInfo != null && threadInfo.getClosed() == 1) {
                            commentEdit.setEnabled(false);
                            ToastUtil.show(getResources().getString(R.string.activity_ban_evaluate));
                            break;
                        }
                    }
                    emojiGridView.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideSoftInput(this, commentEdit);
                    emojiButton.setImageResource(R.drawable.community_post_keyboard);
                    v.setTag("opened");
                } else {
                    emojiGridView.setVisibility(View.GONE);
                    emojiButton.setImageResource(R.drawable.community_post_face);
                    v.setTag("close");
                }
                break;
            case R.id.card_details_comment_text:
                emojiGridView.setVisibility(View.GONE);
                emojiButton.setImageResource(R.drawable.community_post_face);
                emojiButton.setTag("close");
                break;
                
            // Submission needs a login, loaded thread info, an open thread and at least one
            // character. The text is cleared only after the server reports success, in
            // MSG_REPLY_DONE.
            case R.id.card_details_submit_bt:
                if (UserSession.getInstance().checkLogin(this)) {
                    if (threadDetail == null) {
                        break;
                    }
                    ThreadInfo threadInfo = threadDetail.getThreadInfo();
                    if (threadInfo == null) {
                        break;
                    }
                    if (threadInfo.getClosed() == 1) {
                        commentEdit.setEnabled(false);
                        ToastUtil.show(getResources().getString(R.string.activity_ban_evaluate));
                        break;
                    }
                    String contentStr = commentEdit.getText().toString();
                    if (contentStr.length() < 1) {
                        ToastUtil.show(getResources().getString(R.string.activity_reply_minimum_one_word));
                    } else {
                        ToastUtil.show(getResources().getString(R.string.activity_is_submitting));
                        // The reply carries the thread info's fid, pids and spid, with threadId as
                        // the thread key.
                        model.replyThread(threadInfo.getFid(), threadId, threadInfo.getPids(),
                                threadInfo.getSpid(), contentStr);
                    }
                }
                break;
                
            case R.id.head_card_details_head_icon:
                if (threadDetail == null) {
                    break;
                }
                ThreadInfo threadInfo = threadDetail.getThreadInfo();
                if (threadInfo != null) {
                    LordPersonalInformationActivity.start(this, threadInfo.getAuthorid());
                }
                break;
            case R.id.head_card_details_call_phone:
                callAuthor();
                break;
            case R.id.head_card_details_player:
                playVoice();
                break;
            case R.id.head_card_details_take_vote:
                submitVote();
                break;
            // Opens the tip history for this thread and its author, passing the thread info's
            // getUserU value.
            case R.id.head_card_details_head_icons:
                if (UserSession.getInstance().checkLogin(this)) {
                    ThreadInfo info = threadDetail.getThreadInfo();
                    if (info != null) {
                        TipHistoryActivity.start(this, threadId, info.getAuthorid(), info.getUserU());
                    }
                }
                break;
            case R.id.head_card_details_award:
                if (UserSession.getInstance().checkLogin(this)) {
                    showAward();
                }
                break;
            // The praise is shown right away: isRecommend is set to 1 and favCount + 1 is
            // displayed before the server answers, so a second tap shows the already-praised
            // toast. The pink icon is set only by onPraiseResult on success.
            case R.id.head_card_details_praise:
                if (UserSession.getInstance().checkLogin(this)) {
                    if (threadDetail == null) {
                        break;
                    }
                    ThreadInfo info = threadDetail.getThreadInfo();
                    if (info != null) {
                        if (info.getIsRecommend() == 1) {
                            ToastUtil.show(getResources().getString(R.string.praise_already));
                            break;
                        } else {
                            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_click_likes);
                            praiseText.startAnimation(animation);
                            model.praiseThread(threadId);
                            info.setIsRecommend(1);
                            praiseText.setText(String.valueOf(info.getFavCount() + 1));
                        }
                    }
                }
            default:
                break;
        }
    }
    
    /**
     * Looks up the author's VOIP account by author id; UserInfoCallback opens the call screen when
     * the lookup succeeds.
     */
    private void callAuthor() {
        if (UserSession.getInstance().checkLogin(this) && threadDetail != null
                && threadDetail.getThreadInfo() != null) {
            callHelper.requestUserDataByVoipAccount(String.valueOf(threadDetail.getThreadInfo().getAuthorid()));
        }
    }
    
    /**
     * Playback is keyed by threadId; icon, progress and duration updates come back through the
     * PlaybackListener methods below.
     */
    private void playVoice() {
        if (TextUtils.isEmpty(threadVoice)) {
            ToastUtil.show(getResources().getString(R.string.activity_voicer_unchecked));
        } else {
            MediaPlayerManager.getInstance().play(this, threadId, threadVoice, threadVoiceDuration);
        }
    }
    
    /**
     * Voted state is read from the button text, not from pollData. The selected positions index
     * into the poll list: positions [0, 2] send the ids of options 0 and 2. The button switches to
     * voted before the request is sent.
     */
    private void submitVote() {
        String buttonText = takeVoteButton.getText().toString();
        if (!buttonText.endsWith(getResources().getString(R.string.activity_have_voted))) {
            List<Integer> list = voteLayout.getPositionList();
            if (list.size() == 0) {
                ToastUtil.show(getResources().getString(R.string.activity_choose_vote_option));
            } else {
                takeVoteButton.setText(getResources().getString(R.string.activity_have_voted));
                takeVoteButton.setBackgroundResource(R.drawable.border_color24_radius_5);

                PollData pollData = threadDetail.getPollData();
                if (pollData != null) {
                    List<PollList> pollList = pollData.getPollList();
                    List<Integer> pollidList = new ArrayList<Integer>();
                    for (int j = 0; j < list.size(); j++) {
                        pollidList.add(pollList.get(list.get(j)).getId());
                    }
                    model.submitVote(pollidList, threadId);
                }
            }
        }
        
    }
    
    /**
     * Picking an amount sends the reward (see the callback), and a dismiss with toBuy set opens
     * the purchase dialog.
     */
    private void showAward() {
        TipRecordApi rewardDialog = (TipRecordApi) TipRecordApi.show(this, TipRecordApi.class);
        rewardDialog.setDialogCallback(new TipRecordApi.DialogCallback() {
            @Override
            public void onStartDateResponse(CompanySettingsCategoryItem item) {
                // This runs after a reward amount is picked; it does nothing until threadDetail is
                // loaded. The reward is sent with forumId from the intent, which stays 0 when the
                // activity was opened without "fid".
                if (threadDetail == null) {
                    return;
                }
                ThreadInfo threadInfo = threadDetail.getThreadInfo();
                if (threadInfo != null) {
                    model.rewardThread(threadInfo.getFid(), forumId, threadInfo.getSpid(),
                            threadInfo.getPids(), TipRecordApi.TYPE_GOLDEN, item.getU(), threadId);
                }
            }
        });
        rewardDialog.setDismissListener(new DismissListener() {
            @Override
            public void onDismiss(boolean toBuy) {
                if (toBuy) {
                    BuyDialogFragment.show(PostDetailsActivity.this, BuyDialogFragment.VOICER_DETAIL);
                }
            }
        });
    }
    
    /**
     * Acts on dismiss only when its flag is true and the user is logged in.
     */
    private void showMore() {
        MoreDialog moreDialog = (MoreDialog) MoreDialog.show(this, MoreDialog.class);
        moreDialog.setDismissListener(new DismissListener() {
            @Override
            public void onDismiss(boolean blacklist) {
                if (!blacklist) {
                    return;
                }
                if (UserSession.getInstance().checkLogin(PostDetailsActivity.this)) {
                    ToastUtil.show("TODO");
                }
            }
        });
    }

    /**
     * Calls super first, then toasts on a null result, a status other than 1, or a missing user
     * info; only full success starts VoipActivity.
     */
    class UserInfoCallback extends VoipUserCallback {
        @Override
        public void requestUserDataByVoipAccount(CallingUserInfoResult respData) {
            super.requestUserDataByVoipAccount(respData);
            if (respData == null) {
                ToastUtil.show(getResources().getString(R.string.activity_acquire_account_fail));
            } else if (respData.getStatus() != 1) {
                ToastUtil.show(respData.getContent());
            } else {
                CallingUserInfo userInfo = respData.getUserInfo();
                if (userInfo == null) {
                    ToastUtil.show(getResources().getString(R.string.activity_acquire_account_fail));
                } else {
                    VoipActivity.start(PostDetailsActivity.this, userInfo);
                }
            }
        }
    }
    
    /**
     * Status 1 means success, and any other status toasts the server content. A null response is
     * ignored without feedback. Results that need rendering store their data and post a message
     * instead of touching views directly.
     */
    private class CircleCallback extends ApiCallback {
        @Override
        public void onThreadDetailResult(CircleDetailHeadResult response) {
            super.onThreadDetailResult(response);
            if (response != null) {
                if (response.getStatus() != 1) {
                    ToastUtil.show(response.getContent());
                } else {
                    threadDetail = response;
                    handler.sendEmptyMessage(MSG_THREAD_LOADED);
                }
            }
        }
        
        @Override
        public void onVoteResult(DetailVoteResult response) {
            super.onVoteResult(response);
            if (response != null) {
                if (response.getStatus() != 1) {
                    ToastUtil.show(response.getContent());
                } else {
                    pollData = response.getPollData();
                    handler.sendEmptyMessage(MSG_VOTE_LOADED);
                }
            }
        }
        
        @Override
        public void onThreadReplyListResult(CircleDetailListResult response) {
            if (response != null) {
                if (response.getStatus() != 1) {
                    ToastUtil.show(response.getContent());
                } else {
                    List<FthreadInfo> list = response.getFthreadInfo();
                    // Clearing again here means that if two page-1 responses arrive, for example
                    // after two quick refreshes, the list holds only the last one.
                    if (page <= 1) {
                        fthreadList.clear();
                    }
                    if (list != null) {
                        fthreadList.addAll(list);
                    }
                    // Posted even when the list is null or empty so the refresh spinner always
                    // stops.
                    handler.sendEmptyMessage(MSG_FTHREADS_LOADED);
                }
            }
        }
        
        @Override
        public void onPraiseResult(StatusResult response) {
            if (response != null) {
                if (response.getStatus() != 1) {
                    ToastUtil.show(response.getContent());
                } else {
                    praiseIcon.setImageResource(R.drawable.community_thumb_up_pink);
                }
            }
        }
        
        @Override
        public void onRewardResult(StatusResult response) {
            if (response != null) {
                if (response.getStatus() != 1) {
                    ToastUtil.show(response.getContent());
                } else {
                    // A successful reward re-requests the thread detail, which ends in another
                    // renderThread.
                    handler.sendEmptyMessage(MSG_AWARD_DONE);
                    ToastUtil.show(getResources().getString(R.string.activity_reward_success));
                }
            }
        }
        
        @Override
        public void onStatusMessage(StatusResult response) {
            if (response != null) {
                if (response.getStatus() != 1) {
                    ToastUtil.show(response.getContent());
                } else {
                    ToastUtil.show(response.getContent());
                }
            }
        }
        
        @Override
        public void onReplyResult(StatusResult response) {
            if (response != null) {
                if (response.getStatus() != 1) {
                    ToastUtil.show(response.getContent());
                } else {
                    // Success clears the input and reloads replies from page 1, then toggles the
                    // soft keyboard with HIDE_NOT_ALWAYS.
                    handler.sendEmptyMessage(MSG_REPLY_DONE);
                    ToastUtil.show(getResources().getString(R.string.activity_reply_success));
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }

        @Override
        public void onStatusNotice(StatusResult response) {
            super.onStatusNotice(response);
            if (response != null) {
                if (response.getStatus() != 1) {
                    ToastUtil.show(response.getContent());
                } else {
                    ToastUtil.show(response.getContent());
                }
            }
        }
    }
    
    /**
     * Dispatches the message codes to render or reload steps on the activity passed in; unknown
     * codes are ignored.
     */
    private static class MessageHandler extends 
                         WeakActivityHandler<PostDetailsActivity> {
        public MessageHandler(PostDetailsActivity activity) {
            super(activity);
        }

        @Override
        protected void handleActivityMessage(PostDetailsActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_THREAD_LOADED:
                    activity.renderThread();
                    break;
                case MSG_VOTE_LOADED:
                    activity.renderVote();
                    break;
                case MSG_FTHREADS_LOADED:
                    activity.threadAdapter.notifyDataSetChanged();
                    activity.refreshLayout.setRefreshing(false);
                    break;
                case MSG_AWARD_DONE:
                    activity.model.requestThreadDetail(activity.threadId);
                    break;
                case MSG_REPLY_DONE:
                    activity.commentEdit.setText("");
                    activity.refreshThreads();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A tid of -1 only shows the deleted-thread toast. Otherwise no "fid" extra is added, so
     * forumId stays 0.
     */
    public static void start(Context context, int tid) {
        if (tid == -1) {
            ToastUtil.show(context.getResources().getString(R.string.activity_card_deleted_already));
        } else {
            Intent intent = new Intent(context, PostDetailsActivity.class);
            intent.putExtra("tid", tid);
            context.startActivity(intent);
        }
    }

    /**
     * Unlike start, there is no -1 check here, and both extras are always set.
     */
    public static void startWithForum(Context context, int tid, int fid) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("fid", fid);
        context.startActivity(intent);
    }

    /**
     * tid is not compared with threadId, so the end of any clip resets this header's play icon,
     * progress and duration text.
     */
    @Override
    public void onPlayComplete(int tid, int duration) {
        if (playIcon != null) {
            playIcon.setImageResource(R.drawable.community_the_play);
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (durationText != null) {
            durationText.setText(duration + "s");
        }
    }

    @Override
    public void onPlayPrepared(int tid, int duration) {
        if (progressBar != null) {
            progressBar.setMax(duration);
        }
        if (playIcon != null) {
            playIcon.setImageResource(R.drawable.community_play);
        }
    }

    /**
     * The bar is set to duration minus progress and the text to progress: with duration 15 and
     * progress 5, the bar sits at 10 and the text reads "5s".
     */
    @Override
    public void onPlayProgress(int tid, int duration, int progress) {
        if (progressBar != null) {
            progressBar.setProgress(duration - progress);
        }
        if (durationText != null) {
            durationText.setText(progress + "s");
        }
    }
    
    /**
     * Playback is stopped whenever the screen is no longer visible, not only when it is destroyed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MediaPlayerManager.getInstance().stop();
    }

    /**
     * Matches the addPlaybackListener call in onCreate so the manager stops calling back into a
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaPlayerManager.getInstance().removePlaybackListener(this);
    }
    
}
