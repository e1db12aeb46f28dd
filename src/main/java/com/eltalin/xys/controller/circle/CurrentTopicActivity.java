/*
 * Lists the posts under one topic, identified by the fid in the intent, below a header showing the
 * topic's name and image, with pull-to-refresh and paging. topicApi delivers its results to
 * TopicCallback, which passes the data to TopicHandler. The handler either binds the header or
 * appends posts and notifies the adapter. The activity also listens to the shared
 * MediaPlayerManager from onCreate until onDestroy: it finds the playing row's button, progress
 * bar and duration label by view tag, and stops playback in onStop.
 */
package com.eltalin.xys.controller.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.TopicAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.popup.DialogFactory;
import com.eltalin.xys.controller.popup.TopicPlusDialog;
import com.eltalin.xys.data.ListPager;
import com.eltalin.xys.data.MediaPlayerManager;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.BannerModel;
import com.eltalin.xys.model.callback.ApiCallback;
import com.eltalin.xys.model.entry.CirclePostListHeadResult;
import com.eltalin.xys.model.entry.CirclePostListResult;
import com.eltalin.xys.util.DensityUtil;
import com.eltalin.xys.util.ToastUtil;

import image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前话题
 */
public class CurrentTopicActivity extends BaseActivity implements View.OnClickListener,
        MediaPlayerManager.PlaybackListener {

    private ImageView topicImage;

    private TextView topicName;

    private TextView topicDate;

    private ListView listView;

    private TopicAdapter topicAdapter;

    /**
     * Holds 0 until refreshTopic sets it to 1 for the first request.
     */
    int page;

    private static final int MSG_HEADER = 1;

    private static final int MSG_POSTS = 2;

    private static final int PAGE_SIZE = 10;

    private ListPager loadMoreHelper;

    SwipeRefreshLayout refreshLayout;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private ImageView playButton;

    private ProgressBar playProgress;

    private TextView durationView;

    /**
     * Position reported by the most recent onPlaybackStarted. It stays in use until the next
     * start, even after a stop.
     */
    private int playingIndex;

    /**
     * Width of the window around playingIndex in which live progress is shown. With playingIndex
     * 5, scroll positions 4 through 6 show progress and others show a reset bar.
     */
    private int tolerance = 1;

    /**
     * Compared against playingIndex ± tolerance in onPlaybackProgress.
     */
    int scrollPosition;

    private View plusButton;

    int fid;

    /**
     * Stays null until the header loads. bindTopicInfo does nothing while it is null.
     */
    CirclePostListResult.ThemeInfo themeInfo;

    List<CirclePostListResult.PostList> posts = new ArrayList<>();

    BannerModel topicApi = new BannerModel(new TopicCallback());

    private WeakActivityHandler<CurrentTopicActivity> handler = new TopicHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_topic);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, fid stays 0 and every request uses 0.
            fid = bundle.getInt("fid");
        }
        // initViews runs first so that the list, adapter and pager exist before refreshTopic. The
        // playback listener registered next is removed in onDestroy.
        initViews();
        loadTopic();
        MediaPlayerManager.getInstance().addPlaybackListener(this);
    }

    private void initViews() {

        findViewById(R.id.actionbar_common_back).setOnClickListener(this);

        plusButton = findViewById(R.id.current_topic_plus_button);
        plusButton.setOnClickListener(this);

        TextView titleView = (TextView) findViewById(R.id.actionbar_common_name);
        titleView.setText(getResources().getString(R.string.activity_topic));

        LayoutInflater inflater = getLayoutInflater();
        View headerView = inflater.inflate(R.layout.head_daily_top, null);
        topicImage = (ImageView)headerView.findViewById(R.id.daily_top_topic_image);
        topicName = (TextView)headerView.findViewById(R.id.daily_top_topic_name);
        topicDate = (TextView)headerView.findViewById(R.id.daily_top_topic_date);

        listView = (ListView) findViewById(R.id.current_topic_list);

        topicAdapter = new TopicAdapter(this, posts);

        // The header goes in before setAdapter, which older ListView versions require. Reported
        // item positions include it as position 0.
        listView.addHeaderView(headerView);

        listView.setAdapter(topicAdapter);

        listView.setOnItemClickListener(new TopicItemClickListener(this));

        loadMoreHelper = new ListPager(topicAdapter, listView, PAGE_SIZE, true, false);

        loadMoreHelper.setOnLoadMoreListener(new TopicLoadMoreListener(this));

        loadMoreHelper.setOnScrollChangeListener(new TopicScrollListener(this));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.current_topic_refresh_view);

        refreshLayout.setOnRefreshListener(new TopicRefreshListener(this));

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        topicAdapter.setOnPostClickListener(new PostClickListener(this));
    }

    private void loadTopic() {
        topicApi.requestTopicHead(fid, 0);
        refreshTopic();
    }

    /**
     * Runs on MSG_HEADER. The name is wrapped in hashes, so "cats" becomes "#cats#". Only status 1
     * shows the plus button, and any other status hides it.
     */
    private void bindTopicInfo() {
        if (themeInfo != null) {
            topicName.setText("#"+themeInfo.getName()+"#");
            imageLoader.displayImage(topicImage, themeInfo.getIcon());
            if (themeInfo.getStatus() == 1) {
                plusButton.setVisibility(View.VISIBLE);
            } else {
                plusButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新当前话题的动态
     */
    final void refreshTopic() {
        // The posts are cleared without notifying the adapter. The stale rows disappear when
        // MSG_POSTS is handled, because the handler notifies even when the new list is null.
        page = 1;
        posts.clear();
        if (loadMoreHelper != null) {
            loadMoreHelper.reset();
        }
        requestPosts();
    }

    final void requestPosts() {
        // Requests are sorted by "lastpost". The two size arguments are both a third of the screen
        // width, so a 1080 px wide screen sends 360 for each.
        topicApi.requestTopicPosts(fid, "lastpost", page, DensityUtil.getScreenWidth(this) / 3, DensityUtil.getScreenWidth(this) / 3, PAGE_SIZE);
    }

    public static void launch(Activity activity, int fid) {
        Intent intent = new Intent(activity, CurrentTopicActivity.class);
        intent.putExtra("fid", fid);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_common_back:
                finish();
                break;
            case R.id.current_topic_plus_button:
                // The dialog's submit and cancel actions are handled by the two listener classes
                // attached here.
                TopicPlusDialog dialog = (TopicPlusDialog) DialogFactory.showDialog(this, TopicPlusDialog.class);
                dialog.setSubmitListener(new TopicPlusSubmitListener(this));
                dialog.setCancelListener(new TopicPlusCancelListener(this));
                break;
        }
    }

    private class TopicCallback extends ApiCallback {

        @Override
        public void onPostsLoaded(CirclePostListResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    // Unlike the comment screen, pages are appended here, by the handler just
                    // before the notify. The notify is sent even when the list is null.
                    List<CirclePostListResult.PostList> postList = result.getThreadLists();
                    handler.obtainMessage(MSG_POSTS, postList).sendToTarget();
                }
            }
        }

        @Override
        public void onTopicLoaded(CirclePostListHeadResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    // themeInfo is replaced even when the response carries null. MSG_HEADER is
                    // still posted, but bindTopicInfo then leaves the header unchanged.
                    themeInfo = result.getThreadInfo();
                    handler.sendEmptyMessage(MSG_HEADER);
                }
            }
        }
    }

    /**
     * Playback is stopped whenever the screen is hidden. The listener stays registered until
     * onDestroy, so the playback callbacks can still update row views.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MediaPlayerManager.getInstance().stop();
    }

    /**
     * Resets the row found by the last onPlaybackStarted and shows the full duration, such as
     * "30s". Each view is null-checked because the row may not have been found.
     */
    @Override
    public void onPlaybackStopped(int position, int duration) {
        if (playButton != null) {
            playButton.setImageResource(R.drawable.community_the_play);
        }

        if (playProgress != null) {
            playProgress.setProgress(0);
        }

        if (durationView != null) {
            durationView.setText(duration + "s");
        }
    }

    /**
     * Rows are found by tag: the play button uses the Integer position, and the other views use
     * "progress-<pos>" and "duration-<pos>". findViewWithTag returns null when no attached view
     * carries that tag, for example when the row is scrolled away.
     */
    @Override
    public void onPlaybackStarted(int position, int max) {
        this.playingIndex = position;
        playButton = (ImageView) listView.findViewWithTag(position);
        playProgress = (ProgressBar) listView.findViewWithTag("progress-"+position);
        durationView = (TextView) listView.findViewWithTag("duration-"+position);
        if (playProgress != null) {
            playProgress.setMax(max);
        }

        if (playButton != null) {
            playButton.setImageResource(R.drawable.community_play);
        }
    }

    @Override
    public void onPlaybackProgress(int position, int duration, int elapsed) {
        // When outside the window, the bar and label are reset. When inside, the bar shows the
        // remaining time and the label shows the elapsed time. For example, with duration 30 and
        // elapsed 10, the bar shows 20 against the max set at start, and the label reads "10s".
        if (scrollPosition > playingIndex+tolerance || scrollPosition < playingIndex-tolerance) {
            if (playProgress != null) {
                playProgress.setProgress(0);
            }

            if (durationView != null) {
                durationView.setText(duration + "s");
            }
        } else {
            if (playProgress != null) {
                playProgress.setProgress(duration - elapsed);
            }

            if (durationView != null) {
                durationView.setText(elapsed + "s");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaPlayerManager.getInstance().removePlaybackListener(this);
    }

    private static class TopicHandler extends WeakActivityHandler<CurrentTopicActivity> {

        public TopicHandler(CurrentTopicActivity currentTopicActivity) {
            super(currentTopicActivity);
        }

        @Override
        protected void handleMessage(CurrentTopicActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_HEADER:
                    activity.bindTopicInfo();
                    break;
                case MSG_POSTS:
                    if (msg.obj != null) {
                        // msg.obj is the list taken from onPostsLoaded. A null list appends
                        // nothing, but the adapter is still notified.
                        activity.posts.addAll((List<CirclePostListResult.PostList>) msg.obj);
                    }
                    activity.topicAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
