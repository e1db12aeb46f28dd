/*
 * Shows one forum's posts under a header describing the forum, with four sort tabs,
 * pull-to-refresh and page-by-page loading as the list scrolls. onCreate reads the forum id from
 * the "fid" extra and wires the views, then asks CircleDataModel for the header data and the first
 * page. Replies come back through PostListCallback, which writes into themeInfo or postList and
 * posts a message so PostListHandler binds the header or redraws the adapter. Each refresh resets
 * paging and swaps in a new presenter tagged with an incremented reloads count, so list replies
 * from an earlier refresh are ignored. Follow and unfollow replies switch the header's two
 * attention buttons.
 */
package com.eltalin.xys.controller.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.xys.adapter.BaseAdapterWithCallback;
import com.eltalin.xys.adapter.FollowAuthorPostListAdapter;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.controller.base.BaseFragmentActivity;
import com.eltalin.momo.controller.circle.PostActivity;
import com.eltalin.momo.controller.circle.PostDetailsActivity;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.CircleDataModel;
import com.eltalin.momo.model.callback.BaseCircleCallback;
import com.eltalin.momo.model.entry.CirclePostListHeadResult;
import com.eltalin.momo.model.entry.CirclePostListResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.xys.view.StickyLayout;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ResourceAsColor")
public class PostListActivity extends BaseFragmentActivity implements View.OnClickListener, StickyLayout.OnGiveUpTouchEventListener {


    /**
     * Message codes read by PostListHandler; the callbacks store their data in fields and post one
     * of these instead of touching the adapter or header views themselves.
     */
    private static final int MSG_LIST_CHANGED = 1;
    private static final int MSG_THEME_LOADED = 2;
    private static final int MSG_RELOAD = 3;

    /**
     * Used both as the number of posts asked for per request and as the page size given to the
     * endless-scroll loader, so the two stay in step.
     */
    private static final int PAGE_SIZE = 10;

    private TextView allTabView, newTabView, bestTabView, voicerTabView;

    private ListView listView;
    private FollowAuthorPostListAdapter adapter;
    private EndlessScrollListener listLoader;

    private int sortType; // 排序：0 lastpost 1 dateline 2 digest 3 sayu


    /**
     * Last header received; stays null until the head reply arrives, and the write button does
     * nothing while it is null because it needs the forum name.
     */
    private CirclePostListResult.ThemeInfo themeInfo;
    /**
     * Read from the "fid" extra in onCreate; stays 0 when the intent carries no extras, since
     * Bundle.getInt defaults to 0.
     */
    private int forumId;


    private ImageView headImageView;  //icon
    private TextView themeNameView;  //name
    private TextView postNumView;    //posts
    private TextView attentionNumView;  //favtimes
    private TextView hardnessView;   //hardness
    private TextView attentionedButton;  //favid>0
    private TextView unattentionButton;//favid<=0
    private TextView introView;//description
    private TextView ruleView;//rules

    private TextView titleView;

    private StickyLayout stickyLayout;

    private ImageView writeButton;

    private View ruleArea;

    /**
     * Tab text colors, resolved once in initViews; after initViews and after every tab tap exactly
     * one tab shows selectedColor.
     */
    private int normalColor;
    private int selectedColor;

    SwipeRefreshLayout refreshLayout;

    /**
     * The adapter is built with this same instance, so the list is cleared and appended in place;
     * reassigning it would leave the adapter showing the old list.
     */
    List<CirclePostListResult.PostList> postList = new ArrayList<CirclePostListResult.PostList>();

    /**
     * The handler calls this with the activity's own themeInfo and forumId, so in practice it
     * rebinds the header; a null themeInfo leaves the header as it was.
     */
    public void updateTheme(CirclePostListResult.ThemeInfo themeInfo, int forumId) {
        this.themeInfo = themeInfo;
        bindThemeInfo();
        this.forumId = forumId;
    }

    /**
     * A favid above 0 shows the attentioned button and hides the other, while 0 or below does the
     * reverse, so after binding only one of the two is visible; the title bar repeats the forum
     * name.
     */
    private void bindThemeInfo() {
        if (themeInfo != null) {
            ImageLoader.getInstance().display(headImageView, themeInfo.getIcon());

            themeNameView.setText(themeInfo.getName());
            postNumView.setText(String.valueOf(themeInfo.getPosts()));
            attentionNumView.setText(String.valueOf(themeInfo.getFavtimes()));
            hardnessView.setText(String.valueOf(themeInfo.getHardness()));

            if (themeInfo.getFavid() > 0) {
                attentionedButton.setVisibility(View.VISIBLE);
                unattentionButton.setVisibility(View.GONE);
            } else {
                attentionedButton.setVisibility(View.GONE);
                unattentionButton.setVisibility(View.VISIBLE);
            }
            introView.setText(themeInfo.getDescription());
            ruleView.setText(themeInfo.getRules());
            titleView.setText(themeInfo.getName());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardlist);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            forumId = bundle.getInt("fid");
        }
        // initViews must run before loadData, because refreshPosts needs the adapter and the list
        // loader that initViews creates.
        initViews();
        loadData();
    }

    /**
     * The id travels as the "fid" extra that onCreate reads back.
     */
    public static void launch(Context context, int forumId) {
        Intent intent = new Intent(context, PostListActivity.class);
        intent.putExtra("fid", forumId);
        context.startActivity(intent);
    }

    private void initViews() {
        findViewById(R.id.write_circle_button).setOnClickListener(this);
        findViewById(R.id.actionbar_postlist_back).setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.actionbar_postlist_name);
        stickyLayout = (StickyLayout) findViewById(R.id.cardlist_stricky);
        stickyLayout.setOnGiveUpTouchEventListener(this);
        allTabView = (TextView) findViewById(R.id.actionbar_cardlist_all);
        allTabView.setOnClickListener(this);
        newTabView = (TextView) findViewById(R.id.actionbar_cardlist_new);
        newTabView.setOnClickListener(this);
        bestTabView = (TextView) findViewById(R.id.actionbar_cardlist_best);
        bestTabView.setOnClickListener(this);
        voicerTabView = (TextView) findViewById(R.id.actionbar_cardlist_voicer);
        voicerTabView.setOnClickListener(this);

        normalColor = getResources().getColor(R.color.color_global_3);
        selectedColor = getResources().getColor(R.color.color_global_25);
        allTabView.setTextColor(selectedColor);
        newTabView.setTextColor(normalColor);
        bestTabView.setTextColor(normalColor);
        voicerTabView.setTextColor(normalColor);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.post_list_refresh_view);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the rows at once so the spinner runs over an empty list; refreshPosts
                // then clears again and starts a new reload.
                postList.clear();
                adapter.notifyDataSetChanged();
                refreshPosts();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        listView = (ListView) findViewById(R.id.list_listview);
        View view = getLayoutInflater().inflate(R.layout.list_cardlist_headview, null);
        listView.addHeaderView(view);
        adapter = new FollowAuthorPostListAdapter(this, postList, listView);
        listView.setAdapter(adapter);

        headImageView = (ImageView) findViewById(R.id.post_list_theme_head);
        themeNameView = (TextView) findViewById(R.id.post_list_theme_name);
        postNumView = (TextView) findViewById(R.id.post_list_fatie_num);
        attentionNumView = (TextView) findViewById(R.id.post_list_guanzhu_num);
        hardnessView = (TextView) findViewById(R.id.post_list_hardness_num);
        attentionedButton = (TextView) findViewById(R.id.post_list_attentioned_button);
        unattentionButton = (TextView) findViewById(R.id.post_list_noattention_button);
        attentionedButton.setOnClickListener(this);
        unattentionButton.setOnClickListener(this);
        introView = (TextView) findViewById(R.id.postlist_head_introduction);
        ruleView = (TextView) findViewById(R.id.postlist_head_rule);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // 帖子详情
                if (position == 0) {
                    return;
                }
                int pos = position - 1;
                CirclePostListResult.PostList post = postList.get(pos);
                PostDetailsActivity.start(PostListActivity.this, post.getTid(), post.getFid());
            }
        });
        adapter.setDataCallback(new BaseAdapterWithCallback.DataCallback() {

            @Override
            public void dataCall() {

            }

            @Override
            public void execuDataCall(int pos, Object o) {
                // pos carries the adapter's click tag here, not a row index; only the
                // follow-author tag is acted on, and only for a PostList payload after the login
                // check passes.
                if (pos==FollowAuthorPostListAdapter.CLICK_TAG_FOLLOW_AUTHOR) {
                    //声音鉴赏界面关注作者
                    if (o instanceof CirclePostListResult.PostList) {
                        if (UserConfig.getInstance().checkLoginCompletion(PostListActivity.this)) {
                            Map<String, String> map = new HashMap<String, String>();
                            CirclePostListResult.PostList obj = (CirclePostListResult.PostList) o;
                            // An avfid above 0 makes the tap unfollow; otherwise it follows with
                            // an empty parameter map. Both go through the current presenter, so
                            // the reply reaches the latest PostListCallback.
                            if (obj.getAvfid() > 0) {
                                presenter.unfollowUser(obj.getAuid(), 0);
                            } else {
                                presenter.followUser(obj.getAuid(), map);
                            }
                        }
                    }

                }
            }
        });
        ruleArea = findViewById(R.id.circle_rule_area);
        ruleArea.setOnClickListener(this);

        writeButton = (ImageView) findViewById(R.id.write_circle_button);
        writeButton.setOnClickListener(this);


        listLoader = new EndlessScrollListener(adapter, listView, PAGE_SIZE, true, false);
        listLoader.setScrollListener(new EndlessScrollListener.PageLoadListener() {

            @Override
            public void onPageLoad(int loadPage) {
                page++;
                requestPosts();
            }
        });
    }

    /**
     * The head request goes through the initial presenter built with reload 0, before refreshPosts
     * replaces it; onHeadResult checks no reload tag, so that reply is still applied.
     */
    private void loadData() {
        presenter.loadThreadInfo(forumId);
        refreshPosts();
    }

    /**
     * Field initializers run before onCreate, so this presenter already exists when loadData first
     * calls it; each refreshPosts replaces it.
     */
    private CircleDataModel presenter = new CircleDataModel(new PostListCallback(0));


    private class PostListCallback extends BaseCircleCallback {
        /**
         * The reloads value at the moment this callback's presenter was built.
         */
        private final int reload;

        PostListCallback(int reload) {
            this.reload = reload;
        }

        @Override
        public void onPostListResult(CirclePostListResult circlePostListResult) {
            // Only the callback whose tag equals the current reloads appends, e.g. after the first
            // load and two tab taps reloads is 3, so a page arriving on callback 2 is dropped. A
            // non-1 status shows the reply's content and sends no message, so the refresh spinner
            // is not stopped.
            if (circlePostListResult != null && reload == reloads) {
                if (circlePostListResult.getStatus() != 1) {
                    ToastUtil.showToast(circlePostListResult.getContent());
                } else {
                    List<CirclePostListResult.PostList> postLists = circlePostListResult.getThreadLists();
                    if (postLists != null) {
                        postList.addAll(postLists);
                    }
                    // Sent even when the page has no posts, so every accepted successful reply
                    // redraws the list and stops the spinner.
                    handler.sendEmptyMessage(MSG_LIST_CHANGED);
                }
            }
        }

        @Override
        public void onHeadResult(CirclePostListHeadResult circlePostListHeadResult) {
            // Unlike list replies, this ignores the reload tag; the header is stored here and
            // bound later by the handler.
            if (circlePostListHeadResult != null) {
                if (circlePostListHeadResult.getStatus() != 1) {
                    ToastUtil.showToast(circlePostListHeadResult.getContent());
                } else {
                    CirclePostListResult.ThemeInfo themeInfo = circlePostListHeadResult.getThreadInfo();
                    if (themeInfo != null) {
                        PostListActivity.this.themeInfo = themeInfo;
                        handler.sendEmptyMessage(MSG_THEME_LOADED);
                    }
                }
            }
        }

        @Override
        public void onStatusResult(StatusResult statusResultResult) {
            super.onStatusResult(statusResultResult);
            if (statusResultResult != null && statusResultResult.getStatus() != 1) {
                ToastUtil.showToast(statusResultResult.getContent());
            }
        }

        @Override
        public void onFollowResult(StatusResult statusResult) {
            // On success the attention buttons are switched the same way bindThemeInfo shows a
            // positive favid.
            if (statusResult.getStatus() != 1) {
                ToastUtil.showToast(statusResult.getContent());
            } else {
                ToastUtil.showToast("关注成功");
                attentionedButton.setVisibility(View.VISIBLE);
                unattentionButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onUnfollowResult(StatusResult statusResult) {
            if (statusResult.getStatus() != 1) {
                ToastUtil.showToast(statusResult.getContent());
            } else {
                ToastUtil.showToast("已取消关注");
                unattentionButton.setVisibility(View.VISIBLE);
                attentionedButton.setVisibility(View.GONE);
            }
        }
    }

    int page;
    /**
     * Counts the refreshes; each has its own presenter, and a list reply to an earlier one is
     * dropped, so a late page of the order left is not appended to the new one.
     */
    int reloads;

    /**
     * Resets paging to 1 and empties both the shared list and the loader's record of loaded pages.
     * It then swaps in a presenter tagged ++reloads before requesting, because requestPosts sends
     * through whichever presenter is current.
     */
    final void refreshPosts() {
        page = 1;
        postList.clear();
        adapter.notifyDataSetChanged();
        if (listLoader != null) {
            listLoader.clearLoadedPages();
        }
        presenter = new CircleDataModel(new PostListCallback(++reloads));
        requestPosts();
    }

    public void requestPosts() {
        // sortType values 0 to 3 pick the order names below; any other value falls back to
        // "heats", which the tabs never set.
        String orderType = "heats";
        switch (sortType) {
            case 0:
                orderType = "lastpost";
                break;
            case 1:
                orderType = "dateline";
                break;
            case 2:
                orderType = "digest";
                break;
            case 3:
                orderType = "sayu";
                break;
        }
        // The fourth argument is a third of the screen width, e.g. a width of 1080 gives 360; page
        // is the counter kept by refreshPosts and onPageLoad.
        presenter.loadThreadList(forumId, orderType, page, DisplayUtil.getScreenWidth(this) / 3, -1, PAGE_SIZE);
    }


    private WeakHandler<PostListActivity> handler = new PostListHandler(this);


    /**
     * Does the UI work the callbacks defer: redrawing the list and stopping the spinner, binding
     * the header, or reloading both header and posts.
     */
    private static class PostListHandler extends WeakHandler<PostListActivity> {


        public PostListHandler(PostListActivity reference) {
            super(reference);
        }

        @Override
        protected void onMessage(PostListActivity reference, Message msg) {
            switch (msg.what) {
                case MSG_LIST_CHANGED:
                    reference.adapter.notifyDataSetChanged();
                    reference.refreshLayout.setRefreshing(false);
                    break;
                case MSG_THEME_LOADED:
                    reference.updateTheme(reference.themeInfo, reference.forumId);
                    break;
                case MSG_RELOAD:
                    reference.loadData();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab sets its sortType, highlights itself and refreshes from page 1 under a new
        // reload tag.
        switch (v.getId()) {
            case R.id.actionbar_cardlist_all:
                sortType = 0;
                allTabView.setTextColor(selectedColor);
                newTabView.setTextColor(normalColor);
                bestTabView.setTextColor(normalColor);
                voicerTabView.setTextColor(normalColor);
                refreshPosts();
                break;
            case R.id.actionbar_cardlist_new:
                sortType = 1;
                allTabView.setTextColor(normalColor);
                newTabView.setTextColor(selectedColor);
                bestTabView.setTextColor(normalColor);
                voicerTabView.setTextColor(normalColor);
                refreshPosts();
                break;
            case R.id.actionbar_cardlist_best:
                sortType = 2;
                allTabView.setTextColor(normalColor);
                newTabView.setTextColor(normalColor);
                bestTabView.setTextColor(selectedColor);
                voicerTabView.setTextColor(normalColor);
                refreshPosts();
                break;
            case R.id.actionbar_cardlist_voicer:
                sortType = 3;
                allTabView.setTextColor(normalColor);
                newTabView.setTextColor(normalColor);
                bestTabView.setTextColor(normalColor);
                voicerTabView.setTextColor(selectedColor);
                refreshPosts();
                break;
            case R.id.actionbar_postlist_back:
                finish();
                break;
            case R.id.write_circle_button:
                // Needs both a completed login and a loaded header, because the post screen is
                // given the forum name; otherwise the tap opens nothing.
                if (UserConfig.getInstance().checkLoginCompletion(this) && themeInfo != null) {
                    PostActivity.launchPost(PostListActivity.this, forumId, themeInfo.getName(), 1);
                }
                break;
            case R.id.post_list_noattention_button:
                if (UserConfig.getInstance().checkLoginCompletion(this)) {
                    presenter.favoriteThread(forumId);
                }
                break;
            case R.id.post_list_attentioned_button:
                // Unlike the follow button, this runs without a login check.
                presenter.unfavoriteThread(forumId);
                break;
        }
    }

    @Override
    public boolean giveUpTouchEvent(MotionEvent event) {
        boolean bool = false;
        if (listView.getFirstVisiblePosition() == 0) {
            View view = listView.getChildAt(0);
            if (view != null && view.getTop() >= 0) {
                bool = true;
            }
        }
        return bool;
    }

}
