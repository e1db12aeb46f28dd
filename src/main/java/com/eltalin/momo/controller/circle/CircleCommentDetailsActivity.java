package com.eltalin.momo.controller.circle;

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

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.CommentDetailAdapter;
import com.eltalin.momo.adapter.EmojiAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.AccusationDialog;
import com.eltalin.momo.controller.mine.LordPersonalInformationActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.ApiModel;
import com.eltalin.momo.model.callback.CircleResultListener;
import com.eltalin.momo.model.entry.CommentInfo;
import com.eltalin.momo.model.entry.MoreCommentHeadResult;
import com.eltalin.momo.model.entry.MoreCommentResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.KeyboardUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.EmojiEditText;
import com.eltalin.xys.view.RoundedCornerImage;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈圈之评论详情
 * 
 */
public class CircleCommentDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	private static final int PAGE_SIZE = 10;

	private static final int MSG_HEAD_LOADED = 1;
	private static final int MSG_LIST_LOADED = 2;
	private static final int MSG_PRAISED = 3;
	private static final int MSG_REPLIED = 4;

	private EndlessScrollListener loadMoreHelper;
	private ListView listView;
	private CommentDetailAdapter commentAdapter;
	List<MoreCommentResult.CommentInfo> comments = new ArrayList<MoreCommentResult.CommentInfo>();
	ApiModel dataModel = new ApiModel(new CommentResultCallback());
	int page = 1;

	int pid; // 评论id
	int fid;
	private int authorId;

	private GridView emojiGrid;
	SwipeRefreshLayout refreshLayout;
	private ImageView emojiButton;
	EmojiEditText commentEdit;
	CommentTag commentTag;

	/** 标题 */
	private TextView titleView;
	/** 评论者头像 */
	private RoundedCornerImage avatarView;
	/** 评论者昵称 */
	private TextView nicknameView;
	/** 评论者年龄 */
	private TextView ageView;
	/** 赞图标 */
	private ImageView praiseIcon;
	/** 楼主标识 */
	private TextView loverView;
	/** 赞数量 */
	private TextView praiseCountView;
	/** 楼层 */
	private TextView floorView;
	/** 日期 */
	private TextView dateView;
	/** 内容 */
	private TextView contentText;

	private EmojiAdapter emojiAdapter;

	private CommentHandler handler = new CommentHandler(this);

	CommentInfo commentInfo;

	private int floor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_comment_details);
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			floor = extras.getInt("floor");
			pid = extras.getInt("pid");
			fid = extras.getInt("fid");
			authorId = extras.getInt("authorid");
		}

		initViews();
		loadData();
	}

	private void initViews() {

		findViewById(R.id.actionbar_common_back).setOnClickListener(this);
		findViewById(R.id.circle_comment_details_accuse).setOnClickListener(
				this);

		titleView = (TextView) findViewById(R.id.actionbar_common_name);

		View headerView = LayoutInflater.from(this).inflate(
				R.layout.head_circle_comment_details, null);

		listView = (ListView) findViewById(R.id.circle_comment_details_list);
		bindHeaderViews(headerView);
		listView.addHeaderView(headerView);
		commentAdapter = new CommentDetailAdapter(this, comments, authorId);
		listView.setAdapter(commentAdapter);
		listView.setOnItemClickListener(new CommentReplyClickListener(this));

		loadMoreHelper = new EndlessScrollListener(commentAdapter, listView,
				PAGE_SIZE, true, false);
		loadMoreHelper.setScrollListener(new CircleCommentPageListener(this));

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.card_details_refresh_view);
		refreshLayout.setOnRefreshListener(new CircleCommentRefreshListener(
				this));
		refreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		emojiAdapter = new EmojiAdapter(this);
		emojiGrid = (GridView) findViewById(R.id.circle_comment_chat_emoji_gridview);
		emojiGrid.setAdapter(emojiAdapter);
		emojiGrid
				.setOnItemClickListener(new CircleCommentEmojiClickListener(this));

		emojiButton = (ImageView) findViewById(R.id.circle_comment_emoji_bt);
		emojiButton.setOnClickListener(this);

		commentEdit = (EmojiEditText) findViewById(R.id.circle_comment_comment_text);
		commentEdit.setOnClickListener(this);

		findViewById(R.id.circle_comment_submit_bt).setOnClickListener(this);
	}

	private void bindHeaderViews(View headerView) {
		avatarView = (RoundedCornerImage) headerView
				.findViewById(R.id.commentator_head_icon);
		nicknameView = (TextView) headerView
				.findViewById(R.id.commentator_nickname);
		ageView = (TextView) headerView.findViewById(R.id.commentator_age);
		loverView = (TextView) headerView
				.findViewById(R.id.commentator_lorder);
		praiseCountView = (TextView) headerView
				.findViewById(R.id.comments_praise_count);
		praiseIcon = (ImageView) headerView
				.findViewById(R.id.comments_praise_icon);
		floorView = (TextView) headerView.findViewById(R.id.commentator_floor);
		dateView = (TextView) headerView.findViewById(R.id.commentator_date);
		contentText = (TextView) headerView.findViewById(R.id.commentator_post);

		contentText.setOnClickListener(this);
		praiseIcon.setOnClickListener(this);
	}

	private void loadData() {
		dataModel.loadCommentDetail(pid);
		refreshComments();
	}

	final void refreshComments() {
		page = 1;
		comments.clear();
		loadMoreHelper.clearLoadedPages();
		loadComments();
	}

	final void loadComments() {
		dataModel.loadComments(pid, page);
	}

	private class CommentResultCallback extends CircleResultListener {
		@Override
		public void onCommentHead(MoreCommentHeadResult head) {
			if (head != null) {
				if (head.getStatus() != 1) {
					ToastUtil.showToast(head.getContent());
				} else {
					commentInfo = head.getFthreadInfo();
					if (commentInfo != null)
						handler.sendEmptyMessage(MSG_HEAD_LOADED);
				}
			}
		}

		@Override
		public void onComments(MoreCommentResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					List<MoreCommentResult.CommentInfo> ll = result.getFthreadInfotwo();
					if (ll != null) {
						if (page == 1)
							comments.clear();
						comments.addAll(ll);
						handler.sendEmptyMessage(MSG_LIST_LOADED);
					}
				}
			}
		}

		@Override
		public void onStatusAlt(StatusResult result) {
			super.onStatusAlt(result);
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}

		@Override
		public void onPraiseResult(StatusResult result) {
			super.onPraiseResult(result);
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					// 赞成功
					handler.sendEmptyMessage(MSG_PRAISED);
				}
			}
		}

		@Override
		public void onReplyResult(StatusResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					handler.sendEmptyMessage(MSG_REPLIED);
					ToastUtil.showToast("回帖成功");
					// 收起输入面板
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.toggleSoftInput(0,
									InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
	}

	private static class CommentHandler extends
			WeakHandler<CircleCommentDetailsActivity> {
		public CommentHandler(CircleCommentDetailsActivity owner) {
			super(owner);
		}

		@Override
		protected void onMessage(CircleCommentDetailsActivity a,
				Message msg) {
			switch (msg.what) {
			case MSG_HEAD_LOADED:
				a.bindHeadData();
				break;
			case MSG_LIST_LOADED:
				a.commentAdapter.notifyDataSetChanged();
				break;
			case MSG_PRAISED:
				if (a.commentInfo != null)
					a.praiseCountView
							.setText(String.valueOf(a.commentInfo.getPfavCount()
									+ 1));
				a.praiseIcon
						.setImageResource(R.drawable.community_thumb_up_pink);
				break;
			case MSG_REPLIED:
				a.commentEdit.setText("");
				a.refreshComments();
				break;
			}
		}
	}

	private void bindHeadData() {
		ImageLoader.getInstance().display(avatarView, commentInfo.getAvatar());
		titleView.setText("第" + floor + "楼");
		nicknameView.setText(commentInfo.getAuthor());
		ageView.setText(String.valueOf(commentInfo.getAge()));
		if (commentInfo.getGender() == 1) {
			ageView.setBackgroundResource(R.drawable.community_reply_list_man24_24);
		} else {
			ageView.setBackgroundResource(R.drawable.community_reply_list_woman24_24);
		}
		praiseCountView.setText(String.valueOf(commentInfo.getPfavCount()));
		dateView.setText(commentInfo.getDateline());
		contentText.setText(commentInfo.getMessage());
		floorView.setText(String.valueOf(floor));
		if (commentInfo.getIsPfav() > 0) {
			praiseIcon.setImageResource(R.drawable.community_thumb_up_pink);
		}
		if (commentInfo.getIsmy() == 1) {
			loverView.setVisibility(View.VISIBLE);
		} else {
			loverView.setVisibility(View.GONE);
		}
		avatarView.setOnClickListener(this);
		commentTag = new CommentTag(commentInfo.getFid(), commentInfo.getTid(),
				commentInfo.getPids(), commentInfo.getSpid());
		commentEdit.setTag(commentTag);
	}

	/**
	 * 启动圈圈之评论详情Activity
	 * 
	 * @param activity
	 * @param floor
	 *            该评论的层数
	 * @param commentId
	 *            当前评论id
	 * @param authorId
	 *            作者id
	 * @param fid
	 */

	public static void start(PostDetailsActivity activity, int floor,
			int commentId, int authorId, int fid) {
		Intent intent = new Intent(activity, CircleCommentDetailsActivity.class);
		intent.putExtra("floor", floor);
		intent.putExtra("pid", commentId);
		intent.putExtra("authorid", authorId);
		intent.putExtra("fid", fid);

		activity.startActivity(intent);
	}

	class CommentTag {
		private int fid;
		private int tid;
		private int pids;
		private int spid;

		public CommentTag(int fid, int tid, int pids, int spid) {
			this.fid = fid;
			this.tid = tid;
			this.pids = pids;
			this.spid = spid;
		}

		public int getFid() {
			return this.fid;
		}

		public void setFid(int val) {
			this.fid = val;
		}

		public int getTid() {
			return this.tid;
		}

		public void setTid(int val) {
			this.tid = val;
		}

		public int getPids() {
			return this.pids;
		}

		public void setPids(int val) {
			this.pids = val;
		}

		public int getSpid() {
			return this.spid;
		}

		public void setSpid(int val) {
			this.spid = val;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_common_back:
			finish();
			break;
		case R.id.circle_comment_details_accuse:
			report();
			break;
		case R.id.circle_comment_emoji_bt:
			if ("close".equals(v.getTag())) {
				emojiGrid.setVisibility(View.VISIBLE);
				KeyboardUtil.hideKeyboard(this, commentEdit);

				emojiButton.setImageResource(R.drawable.community_post_keyboard);
				v.setTag("opened");
			} else {
				emojiGrid.setVisibility(View.GONE);
				emojiButton.setImageResource(R.drawable.community_post_face);
				v.setTag("close");
			}
			break;
		case R.id.circle_comment_comment_text:
			emojiGrid.setVisibility(View.GONE);
			emojiButton.setImageResource(R.drawable.community_post_face);
			emojiButton.setTag("close");
			break;
		case R.id.circle_comment_submit_bt:
			if (UserConfig.getInstance().checkLoginCompletion(this)) {
				String message = commentEdit.getText().toString();
				if (message.length() < 4) {
					ToastUtil.showToast("回复内容不能少于4个字");
					break;
				}
				if (commentInfo != null) {
					ToastUtil.showToast("正在提交，请稍后...");
					CommentTag tag = (CommentTag) commentEdit.getTag();
					dataModel.replyPost(tag.getFid(), tag.getTid(),
							tag.getPids(), tag.getSpid(), message);
				}
			}
			break;
		case R.id.commentator_head_icon:
			LordPersonalInformationActivity.start(this, authorId);
			break;
		case R.id.comments_praise_icon:
			if (UserConfig.getInstance().checkLoginCompletion(this)) {
				dataModel.unrecommendThread(pid);
			}
			break;
		case R.id.commentator_post:
			if (commentInfo == null)
				break;
			commentEdit.setText("");
			commentTag = new CommentTag(commentInfo.getFid(),
					commentInfo.getTid(), commentInfo.getPids(),
					commentInfo.getSpid());
			commentEdit.setTag(commentTag);
			break;
		}
	}

	/**
	 * 对评论者的举报
	 */
	private void report() {
		if (UserConfig.getInstance().checkLoginCompletion(this)) {
			(AccusationDialog.showDialog(this,
					AccusationDialog.class))
					.setActionListener(new CircleCommentSendListener(this));
		}
	}
}
