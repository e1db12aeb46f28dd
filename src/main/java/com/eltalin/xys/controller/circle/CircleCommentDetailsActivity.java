/*
 * Shows one floor's comment in a list header, lists the replies beneath it, and lets the user
 * reply, praise, report or insert emoji. onCreate reads floor, pid, fid and authorid from the
 * intent extras, builds the views, then asks circleApi for the head and for page 1 of the replies.
 * CommentCallback receives every result, stores it in shared fields (commentInfo, comments), and
 * posts a message code to CircleCommentHandler. The handler does the matching view work: it binds
 * the header, notifies the adapter, bumps the praise count, or clears the draft and reloads.
 */
package com.eltalin.xys.controller.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.CommentDetailsAdapter;
import com.eltalin.xys.adapter.EmojiAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.mine.LordPersonalInformationActivity;
import com.eltalin.xys.controller.popup.AccuseDialog;
import com.eltalin.xys.data.ListPager;
import com.eltalin.xys.data.user.UserSession;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.BannerModel;
import com.eltalin.xys.model.callback.ApiCallback;
import com.eltalin.xys.model.entry.CommentInfo;
import com.eltalin.xys.model.entry.MoreCommentHeadResult;
import com.eltalin.xys.model.entry.MoreCommentResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.KeyboardUtil;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.EmojiEditText;
import com.eltalin.xys.view.RoundedCornerImage;

import image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子评论的详情
 */
public class CircleCommentDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes posted by CommentCallback and switched on in
     * CircleCommentHandler.handleMessage. The four values must stay distinct, because each one
     * selects exactly one branch.
     */
    private static final int MSG_HEADER = 1;

    private static final int MSG_COMMENTS = 2;

    private static final int MSG_PRAISE = 3;

    private static final int MSG_REPLY = 4;

    private TextView actionbarTitle;

    private RoundedCornerImage headIcon;

    private TextView nicknameView;

    private TextView ageView;

    private ImageView praiseIcon;

    private TextView loverView;

    private TextView praiseCount;

    private TextView floorView;

    private TextView dateView;

    private TextView postView;

    private ListView listView;

    private CommentDetailsAdapter commentAdapter;

    SwipeRefreshLayout refreshLayout;

    private ImageView emojiButton;

    private GridView emojiGrid;

    EmojiEditText commentEdit;
    /**
     * Floor number taken from the extras. It is used only for the action bar title and the
     * header's floor label, never for a request.
     */
    private int floor;

    int fid;
    /**
     * Id of the comment this screen shows. It is sent with the head request, with every page
     * request and with the praise request.
     */
    int pid;
    /**
     * Passed to the adapter, and opened by a tap on the head icon. It comes from the extras, not
     * from the loaded commentInfo.
     */
    private int authorId;

    private EmojiAdapter emojiAdapter;
    /**
     * Rows shown by commentAdapter. The list is changed in place by clear() and addAll(), and the
     * adapter only sees those changes once MSG_COMMENTS is handled.
     */
    List<MoreCommentResult.CommentInfo> comments = new ArrayList<>();

    /**
     * Stays null until a successful head response arrives. The submit button and the post-text tap
     * both do nothing for it while it is null.
     */
    CommentInfo commentInfo;

    /**
     * 1-based page number sent by requestComments. onCommentsLoaded checks for page 1 to decide
     * whether to replace the rows or append to them.
     */
    int page = 1;

    private ListPager loadMoreHelper;

    private static final int PAGE_SIZE = 10;

    /**
     * The ids a reply is sent to. The same object is stored as commentEdit's tag, and submit reads
     * the target from that tag, not from this field.
     */
    ReplyTarget replyTarget;

    /**
     * A single model serves all requests on this screen, so every result comes back through the
     * one CommentCallback.
     */
    BannerModel circleApi = new BannerModel(new CommentCallback());

    private CircleCommentHandler handler = new CircleCommentHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_comment_details);
        // Without extras, floor, pid, fid and authorId all stay 0, and the requests are made with
        // pid 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            floor = bundle.getInt("floor");
            pid = bundle.getInt("pid");
            fid = bundle.getInt("fid");
            authorId = bundle.getInt("authorid");
        }
        // initViews must run before loadInitial, because refreshComments calls
        // loadMoreHelper.reset(), and loadMoreHelper is only created inside initViews.
        initViews();
        loadInitial();
    }


    /**
     * 控件初始化
     */
    private void initViews() {

        findViewById(R.id.actionbar_common_back).setOnClickListener(this);

        findViewById(R.id.circle_comment_details_accuse).setOnClickListener(this);

        actionbarTitle = (TextView) findViewById(R.id.actionbar_common_name);

        LayoutInflater inflater = LayoutInflater.from(this);

        // The header is inflated with no parent. For that reason its children are looked up on
        // headerView itself, since activity-level findViewById cannot reach them.
        View headerView = inflater.inflate(R.layout.head_circle_comment_details, null);

        listView = (ListView) findViewById(R.id.circle_comment_details_list);

        bindHeaderViews(headerView);

        // The header is added before setAdapter, which older ListView versions require. The
        // ListView counts the header as position 0 when it reports item positions.
        listView.addHeaderView(headerView);

        commentAdapter = new CommentDetailsAdapter(this, comments, authorId);

        listView.setAdapter(commentAdapter);

        listView.setOnItemClickListener(new CommentItemClickListener(this));

        // loadMoreHelper has to exist before loadInitial runs, since refreshComments resets it on
        // every refresh.
        loadMoreHelper = new ListPager(commentAdapter, listView, PAGE_SIZE, true, false);

        loadMoreHelper.setOnLoadMoreListener(new CommentLoadMoreListener(this));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.card_details_refresh_view);

        refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        emojiAdapter = new EmojiAdapter(this);

        emojiGrid = (GridView) findViewById(R.id.circle_comment_chat_emoji_gridview);

        emojiGrid.setAdapter(emojiAdapter);

        emojiGrid.setOnItemClickListener(new EmojiItemClickListener(this));

        emojiButton = (ImageView)findViewById(R.id.circle_comment_emoji_bt);
        emojiButton.setOnClickListener(this);

        commentEdit = (EmojiEditText) findViewById(R.id.circle_comment_comment_text);
        // A tap on the edit box is routed to onClick so it can close the emoji grid.
        commentEdit.setOnClickListener(this);

        findViewById(R.id.circle_comment_submit_bt).setOnClickListener(this);
    }

    private void bindHeaderViews(View headerView) {
        headIcon = (RoundedCornerImage)headerView.findViewById(R.id.commentator_head_icon);
        nicknameView = (TextView)headerView.findViewById(R.id.commentator_nickname);
        ageView = (TextView)headerView.findViewById(R.id.commentator_age);
        loverView = (TextView) headerView.findViewById(R.id.commentator_lorder);
        praiseCount = (TextView) headerView.findViewById(R.id.comments_praise_count);
        praiseIcon = (ImageView)headerView.findViewById(R.id.comments_praise_icon);
        floorView = (TextView)headerView.findViewById(R.id.commentator_floor);
        dateView = (TextView)headerView.findViewById(R.id.commentator_date);
        postView = (TextView)headerView.findViewById(R.id.commentator_post);
        postView.setOnClickListener(this);
        praiseIcon.setOnClickListener(this);
    }

    /**
     * 加载评论头部和第一页数据
     */
    private void loadInitial() {
        // The head and the first page are requested independently and may arrive in either order.
        // Binding the header does not depend on the rows.
        circleApi.requestCommentHead(pid);
        refreshComments();

    }

    /**
     * 刷新当前评论
     */
    final void refreshComments() {
        // page goes back to 1 before the request, so the response's page==1 check clears the list
        // again. The rows cleared here stay on screen until MSG_COMMENTS is handled.
        page = 1;
        comments.clear();
        loadMoreHelper.reset();
        requestComments();
    }

    /**
     * Sends whatever page is current, so callers set page first.
     */
    final void requestComments() {
        circleApi.requestMoreComments(pid, page);
    }

    /**
     * Runs on MSG_HEADER, which is posted only when commentInfo is non-null. A gender of 1 picks
     * the man badge, and any other value, 0 included, picks the woman badge. The praise icon turns
     * pink only when isPfav > 0 and is never reset here. loverView is shown only when ismy == 1.
     */
    private void showCommentInfo() {
        ImageLoader.getInstance().displayImage(headIcon, commentInfo.getAvatar());
        actionbarTitle.setText(getResources().getString(R.string.activity_floor_num) + floor + getResources().getString(R.string.activity_floor));
        nicknameView.setText(commentInfo.getAuthor());
        ageView.setText(String.valueOf(commentInfo.getAge()));
        if (commentInfo.getGender() == 1) {
            ageView.setBackgroundResource(R.drawable.community_reply_list_man24_24);
        } else {
            ageView.setBackgroundResource(R.drawable.community_reply_list_woman24_24);
        }
        praiseCount.setText(String.valueOf(commentInfo.getPfavCount()));
        dateView.setText(commentInfo.getDateline());
        postView.setText(commentInfo.getMessage());
        floorView.setText(String.valueOf(floor));
        if (commentInfo.getIsPfav() > 0) {
            praiseIcon.setImageResource(R.drawable.community_thumb_up_pink);
        }
        if (commentInfo.getIsmy() == 1) {
            loverView.setVisibility(View.VISIBLE);
        } else {
            loverView.setVisibility(View.GONE);
        }
        // The head icon becomes clickable only after the header has loaded.
        headIcon.setOnClickListener(this);

        // The default reply target is the head comment, built from the ids the server returned
        // rather than from the intent's fid and pid.
        replyTarget = new ReplyTarget(commentInfo.getFid(), commentInfo.getTid(), commentInfo.getPids(),
                commentInfo.getSpid());
        commentEdit.setTag(replyTarget);
    }



    /**
     * The extra keys must match the ones onCreate reads, including the lowercase "authorid".
     */
    public static void launch(PostDetailsActivity activity, int floor, int pid, int authorId, int fid) {
        Intent intent = new Intent(activity, CircleCommentDetailsActivity.class);
        intent.putExtra("floor", floor);
        intent.putExtra("pid", pid);
        intent.putExtra("authorid", authorId);
        intent.putExtra("fid", fid);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_common_back:
                finish();
                break;
            case R.id.circle_comment_details_accuse:
                showAccuseDialog();
                break;
            case R.id.circle_comment_emoji_bt:
                // The tag works as a two-state flag. A null tag, the state before any click unless
                // the layout sets one, takes the else branch. So "close" opens the grid and hides
                // the keyboard, and any other tag closes the grid.
                if ("close".equals(v.getTag())) {
                    emojiGrid.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideSoftInput(this, commentEdit);
                    emojiButton.setImageResource(R.drawable.community_post_keyboard);
                    v.setTag("opened");
                } else {
                    emojiGrid.setVisibility(View.GONE);
                    emojiButton.setImageResource(R.drawable.community_post_face);
                    v.setTag("close");
                }
                break;
            // Tapping the edit box closes the grid and sets the tag to "close", so the next emoji
            // tap opens the grid again.
            case R.id.circle_comment_comment_text:
                emojiGrid.setVisibility(View.GONE);
                emojiButton.setImageResource(R.drawable.community_post_face);
                emojiButton.setTag("close");
                break;
            case R.id.circle_comment_submit_bt:
                UserSession session = UserSession.getInstance();
                if (session.checkLogin(this)) {
                    String content = commentEdit.getText().toString();
                    // Content shorter than 4 chars is rejected with a toast and nothing is sent.
                    // For example, "abc" (length 3) fails and "abcd" passes. The length counts
                    // UTF-16 units, so one emoji can count as 2.
                    if (content.length() < 4) {
                        ToastUtil.show(getResources().getString(R.string.activity_reply_content_minimum));
                        break;
                    }
                    // Before the head has loaded, submit does nothing at all, with no toast and no
                    // request. Once it has loaded, the "submitting" toast is shown first and the
                    // request follows.
                    if (commentInfo != null) {
                        ToastUtil.show(getResources().getString(R.string.activity_reply_content_submit));
                        ReplyTarget target = (ReplyTarget)commentEdit.getTag();
                        circleApi.replyComment(target.getFid(), target.getTid(), target.getPids(), target.getSpid(),
                                content);
                    }
                }
                break;
            case R.id.commentator_head_icon:
                // Opens the profile for the authorId from the intent.
                LordPersonalInformationActivity.start(this, authorId);
                break;
            case R.id.comments_praise_icon:
                UserSession us = UserSession.getInstance();
                if (us.checkLogin(this)) {
                    // Praise always targets this screen's pid. The result arrives in
                    // onPraiseResult.
                    circleApi.praiseComment(pid);
                }
                break;
            case R.id.commentator_post:
                // A tap on the head comment's text clears the draft and points the reply target
                // back at the head comment.
                commentEdit.setText("");
                if (commentInfo != null) {
                    replyTarget = new ReplyTarget(commentInfo.getFid(), commentInfo.getTid(), commentInfo.getPids(),
                            commentInfo.getSpid());
                    commentEdit.setTag(replyTarget);
                }
                break;
        }
    }

    /**
     * Login-gated. The dialog's outcome is handed to AccuseListener.
     */
    private void showAccuseDialog() {
        UserSession session = UserSession.getInstance();
        if (session.checkLogin(this)) {
            AccuseDialog accuseDialog = (AccuseDialog) AccuseDialog.showDialog(this, AccuseDialog.class);
            accuseDialog.setOnAccuseListener(new AccuseListener(this));
        }
    }

    /**
     * 回复目标对象
     */
    class ReplyTarget {
        private int fid;

        private int tid;

        private int pids;

        private int spid;

        public ReplyTarget(int fid, int tid, int pids, int spid) {
            this.fid = fid;
            this.tid = tid;
            this.pids = pids;
            this.spid = spid;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public int getPids() {
            return pids;
        }

        public void setPids(int pids) {
            this.pids = pids;
        }

        public int getSpid() {
            return spid;
        }

        public void setSpid(int spid) {
            this.spid = spid;
        }
    }

    /**
     * 评论详情界面数据加载回调
     */
    private class CommentCallback extends ApiCallback {

        @Override
        public void onCommentsLoaded(MoreCommentResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    List<MoreCommentResult.CommentInfo> commentsList = result.getFthreadInfotwo();
                    // The first page replaces the list, and later pages are appended to it. A
                    // null list leaves the current rows and the adapter untouched.
                    if (commentsList != null) {
                        if (page == 1) {
                            comments.clear();
                        }
                        comments.addAll(commentsList);
                        handler.sendEmptyMessage(MSG_COMMENTS);
                    }
                }
            }
        }

        @Override
        public void onHeadLoaded(MoreCommentHeadResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    // commentInfo is overwritten even when the head is null. In that case no
                    // MSG_HEADER is posted, and submit and the post-text tap stay inactive.
                    commentInfo = result.getFthreadInfo();
                    if (commentInfo != null) {
                        handler.sendEmptyMessage(MSG_HEADER);
                    }
                }
            }
        }

        @Override
        public void onAccuseResult(StatusResult result) {
            super.onAccuseResult(result);
            // Both branches toast the server's content, so success and failure look the same to
            // the user.
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    ToastUtil.show(result.getContent());
                }
            }
        }

        @Override
        public void onPraiseResult(StatusResult result) {
            super.onPraiseResult(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    handler.sendEmptyMessage(MSG_PRAISE);
                }
            }
        }

        @Override
        public void onReplySuccess(StatusResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    // On success, MSG_REPLY clears the draft and reloads from page 1, so the new
                    // reply appears among the rows. The keyboard toggle happens on the same
                    // success path.
                    handler.sendEmptyMessage(MSG_REPLY);
                    ToastUtil.show(getResources().getString(R.string.activity_reply_success));
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * Every view update triggered by a server result passes through here. handleMessage receives
     * the activity as an argument instead of reading an outer reference.
     */
    private static class CircleCommentHandler extends WeakActivityHandler<CircleCommentDetailsActivity> {

        public CircleCommentHandler(CircleCommentDetailsActivity circleCommentDetailsActivity) {
            super(circleCommentDetailsActivity);
        }

        @Override
        protected void handleMessage(CircleCommentDetailsActivity activity, Message msg) {

            switch (msg.what) {
                case MSG_HEADER:
                    activity.showCommentInfo();
                    break;
                case MSG_COMMENTS:
                    activity.commentAdapter.notifyDataSetChanged();
                    break;
                case MSG_PRAISE:
                    if (activity.commentInfo != null) {
                        // commentInfo itself is not updated, so each success shows the loaded
                        // count plus one. For example, a loaded count of 5 shows 6, and a second
                        // success still shows 6.
                        activity.praiseCount.setText(String.valueOf(activity.commentInfo.getPfavCount() + 1));
                    }
                    // The icon turns pink even when commentInfo is null and the count was left
                    // unchanged.
                    activity.praiseIcon.setImageResource(R.drawable.community_thumb_up_pink);
                    break;
                case MSG_REPLY:
                    activity.commentEdit.setText("");
                    // replyTarget is kept as it was, so the next reply goes to the same target
                    // unless it is changed.
                    activity.refreshComments();
                    break;
            }
        }
    }
}
