/*
 * Runs the post-composing screen. It reads the forum id, forum name and post type from the
 * launching intent, then builds the views, and for type 1 it asks the server for thread
 * categories. Server replies arrive in PostResultCallback, which changes imageList or typeData and
 * then sends a message so PostHandler refreshes the matching adapter on the handler's thread.
 * Voice recording state is shared by startVoiceRecord, updateVoiceHint and finishRecord through
 * isStart, isPlayVoice, hasAction and toast. On submit, the chosen @ users are joined into a comma
 * list and sent with the text and with the comment flag held in the evaluate button's tag.
 */
package com.eltalin.momo.controller.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.EmojiAdapter;
import com.eltalin.momo.adapter.ExpandListPostTypeAdapter;
import com.eltalin.momo.adapter.PhotoAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.CardDetailsDialog;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.controller.dialog.PostReadDialog;
import com.eltalin.momo.misc.AudioPlayer;
import com.eltalin.momo.misc.AudioPlayer.PlaybackListener;
import com.eltalin.momo.misc.AudioRecordManager;
import com.eltalin.momo.misc.ImagePicker;
import com.eltalin.momo.model.ApiModel;
import com.eltalin.momo.model.callback.CircleResultListener;
import com.eltalin.momo.model.entry.ChooseTypeResult;
import com.eltalin.momo.model.entry.ChooseTypeResult.ThreadInfo;
import com.eltalin.momo.model.entry.MyFansResult.WeiboInfo;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.entry.UploadImageResult;
import com.eltalin.momo.preference.GuideConfig;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.util.BitmapUtil;
import com.eltalin.momo.util.KeyboardUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.AnimatedExpandableListView;
import com.eltalin.xys.view.EmojiEditText;

import app.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PostActivity extends BaseActivity implements OnClickListener, PlaybackListener {

	public static final int SOURCE_CAMERA = 1;
	public static final int SOURCE_ALBUM = 2;
	public static final int PICK_MODE_SINGLE = 1;
	public static final int PICK_MODE_MULTI = 2;
	public static final int MAX_IMAGE_COUNT = 9;
	/**
	 * Message codes for PostHandler: the callbacks send these instead of touching the adapters
	 * themselves.
	 */
	private static final int MSG_UPDATE_IMAGE = 1;
	private static final int MSG_UPDATE_TYPE = 2;

	/** 表情按钮 */
	private ImageView faceButton;
	/** @按钮 */
	private ImageView atButton;
	/** at红点提示 */
	private TextView atRedPoint;
	/** 表情适配器 */
	private EmojiAdapter emojiAdapter;
	/** 表情的gridview */
	private GridView emojiGrid;
	/** 录音的布局 */
	private View voiceArea;
	/** 录音按钮 */
	TextView voiceRecorderText;
	/** 删除录音按钮 */
	View voiceDeleteView;
	/** 录音图标的透明度动画 */
	Animation voiceAlphaAnimation;
	/** 可不可以评论按钮 */
	private Button evaluateButton;
	/** 可不可以评论提示 */
	private View evaluateGuideView;
	/** 发贴 选分类 控件 */
	private AnimatedExpandableListView typeExpandList;

	private GridView imageGrid;

	private Animation expandInAnimation;
	private Animation expandOutAnimation;
	private ImageView expandMenuArrow;
	private TextView expandMenuText;
	/**
	 * Built over imageList in initViews and notified after each successful upload is appended.
	 */
	private PhotoAdapter imageAdapter;
	/**
	 * Built over typeData; its group order follows the order in which onChooseType adds the three
	 * lists.
	 */
	private ExpandListPostTypeAdapter typeAdapter;
	/** 录音计时器 */
	private CountDownTimer countDownTimer;
	/** Toast提示 */
	Toast toast;
	/** 发帖类型，1论坛，2固定 */
	private int postType;
	/** 要@的名单集合 */
	private HashSet<WeiboInfo> selectedAts;
	/** 帖子版块名 */
	String forumName;
	/** 帖子分类数据 */
	List<List<ThreadInfo>> typeData = new ArrayList<List<ThreadInfo>>();
	/**
	 * All server requests go through this instance, and their replies come back to
	 * PostResultCallback.
	 */
	ApiModel postSender = new ApiModel(new PostResultCallback());
	/** 标题栏文字 */
	TextView titleView;
	/** 选择分类按钮 */
	View chooseTypeButton;
	/**
	 * Body text of the post; submit rejects it when it is shorter than 10 characters.
	 */
	EmojiEditText contentEdit;
	List<UploadedImage> imageList = new ArrayList<UploadedImage>();
	/** 版块id */
	int PostFid;
	/**
	 * Holds the activity weakly, so queued update messages do not keep a finished screen alive.
	 */
	WeakHandler<PostActivity> handler = new PostHandler(this);
	ImageLoader dataManager = ImageLoader.getInstance();
	/** 录音开始时间 */
	long recordTime = 0;
	/** 录音完成后实际录制的时长,单位毫秒 */
	long millisRecordTime = 0;
	/** 录音是否已经开始,默认为未开始 */
	boolean isStart = false;

	/**
	 * @Description 是否有声音播放
	 */
	private boolean isPlayVoice = false;
	/**
	 * 按住说话事件当前是否已经被处理
	 */
	boolean hasAction = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post);
		customSubmitActionBar("发贴", this, this);
		// Extras must be read before initViews, which uses postType to hide the category menu and
		// forumName for the title. Without extras PostFid and postType stay 0, so no categories
		// are requested.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			PostFid = extras.getInt("fid");
			forumName = extras.getString("fname");
			postType = extras.getInt("postType");
		}
		initViews();
		// Runs after initViews because the replies it triggers update adapters created there.
		loadInitialData();
		CustomDialogFragment.showDialog(this, PostReadDialog.class);
		// 把当前页面的监听器添加到播放器
		AudioPlayer.getInstance().addListener(this);
	}

	private void initViews() {
		voiceAlphaAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_voice_alpha);
		evaluateButton = (Button) findViewById(R.id.post_can_evaluate_bt);
		evaluateGuideView = findViewById(R.id.post_can_evaluate_guide);
		// The guide stays hidden once the user has dismissed it; onClick stores that choice in
		// GuideConfig.
		if (GuideConfig.getInstance().isPostCanEvalue()) {
			evaluateGuideView.setVisibility(View.GONE);
		}
		evaluateGuideView.setOnClickListener(this);
		evaluateButton.setOnClickListener(this);

		voiceRecorderText = (TextView) findViewById(R.id.post_voice_recorder_text);
		voiceDeleteView = findViewById(R.id.post_voice_delete_recorde);
		voiceDeleteView.setOnClickListener(this);

		faceButton = (ImageView) findViewById(R.id.post_bottom_menu_face);
		atButton = (ImageView) findViewById(R.id.post_bottom_menu_at);
		faceButton.setOnClickListener(this);
		atButton.setOnClickListener(this);
		atRedPoint = (TextView) findViewById(R.id.post_at_notread_number_redpoint);
		atRedPoint.setVisibility(View.GONE);

		emojiAdapter = new EmojiAdapter(this);
		emojiGrid = (GridView) findViewById(R.id.chat_emoji_gridview);
		emojiGrid.setAdapter(emojiAdapter);
		emojiGrid.setOnItemClickListener(new PostItemClickListener(this));

		voiceArea = findViewById(R.id.post_voice_recorder_area); //声音录制按钮
		voiceArea.setOnTouchListener(new PostTouchListener(this));
		// 设置录音回调
		AudioRecordManager.getInstance().setCallback(new VoiceRecordCallback(this));

		chooseTypeButton = findViewById(R.id.post_choose_type_button); //帖子选择分区按钮
		chooseTypeButton.setOnClickListener(this);

		imageGrid = (GridView) findViewById(R.id.post_image_grid);
		imageAdapter = new PhotoAdapter(this, imageList); // 添加图片分区
		imageGrid.setAdapter(imageAdapter);
		typeExpandList = (AnimatedExpandableListView) findViewById(R.id.post_type_expand_list); //查看分区列表
		typeAdapter = new ExpandListPostTypeAdapter(this, typeData);
		titleView = (TextView) findViewById(R.id.post_title); //标题栏文字
		expandMenuText = (TextView) findViewById(R.id.expand_menu_text); // 板块名字
		expandMenuArrow = (ImageView) findViewById(R.id.expand_menu_arrow); //箭头
		// Type 2 posts have no category picker, so the menu label and arrow are hidden and the
		// title is recoloured.
		if (postType == 2) {
			expandMenuText.setVisibility(View.GONE);
			expandMenuArrow.setVisibility(View.GONE);
			titleView.setTextColor(getResources().getColor(R.color.color_global_25));
		}
		expandInAnimation = AnimationUtils.loadAnimation(this, R.anim.expand_menu_in_anim);
		expandOutAnimation = AnimationUtils.loadAnimation(this, R.anim.expand_menu_out_anim);

		typeExpandList.setOnChildClickListener(new PostChildClickListener(this));
		imageAdapter.setOnPhotoClickListener(new PostImageCallback(this));
		ImagePicker.getInstance().setFileCallback(new PostFileCallback(this));
		typeAdapter.setListener(new ThreadSelectListener(this));
		contentEdit = (EmojiEditText) findViewById(R.id.post_content);
		contentEdit.setOnClickListener(this);

		// forumName is null when the intent had no extras, leaving the title empty.
		titleView.setText(forumName);
	}

	/**
	 * Server paths of one uploaded image: the thumbnail path and the full file path from
	 * UploadImageResult.
	 */
	public static class UploadedImage {
		private String thumbPath;
		private String filePath;

		public UploadedImage(String thumbPath, String filePath) {
			this.thumbPath = thumbPath;
			this.filePath = filePath;
		}

		public String getThumbPath() {
			return thumbPath;
		}

		public void setThumbPath(String thumbPath) {
			this.thumbPath = thumbPath;
		}

		public String getFilePath() {
			return filePath;
		}

		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}
	}

	private class PostResultCallback extends CircleResultListener {
		@Override
		public void onUploadImage(UploadImageResult result) {
			// The loading dialog shown in onActivityResult is hidden on every upload reply,
			// success or not. A null result is dropped without a message.
			LoadingDialog.hide();
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					// Images are appended in the order their uploads succeed, not the order they
					// were picked.
					imageList.add(new UploadedImage(result.getThumbfilepath(), result.getFilepath()));
					handler.sendEmptyMessage(MSG_UPDATE_IMAGE);
				}
			}
		}

		@Override
		public void onUploadImageAlt(UploadImageResult result) {
			// Only reports failures; a successful reply here changes no state.
			if (result == null) {
				ToastUtil.showToast("服务器返回出错");
			} else if (result.getStatus() != 1) { // 如果有错做服务器的相应的提示
				ToastUtil.showToast(result.getContent());
			}
		}

		@Override
		public void onChooseType(ChooseTypeResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					List<ThreadInfo> myThreadInfo = result.getMyThreadInfo();
					List<ThreadInfo> hotThreadInfo = result.getHotThreadInfo();
					List<ThreadInfo> threadInfo = result.getThreadInfo();
					// The fixed order is general, then mine, then hot, and the adapter groups
					// follow it. typeData is not cleared here, so each successful reply appends
					// three more groups.
					typeData.add(threadInfo);
					typeData.add(myThreadInfo);
					typeData.add(hotThreadInfo);
					handler.sendEmptyMessage(MSG_UPDATE_TYPE);
				}
			}
		}

		@Override
		public void onStatusE(StatusResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					// Status 1 shows the review notice and closes the screen; any other status
					// shows the server's text and keeps the draft.
					ToastUtil.showToast("发帖成功,审核过后即可显示");
					finish();
				}
			}
		}

		@Override
		public void onStatusF(StatusResult result) {

		}
	};

	static class PostHandler extends WeakHandler<PostActivity> {

		public PostHandler(PostActivity t) {
			super(t);
		}

		@Override
		protected void onMessage(PostActivity ref, Message msg) {
			switch (msg.what) {
				case MSG_UPDATE_IMAGE :
					ref.imageAdapter.notifyDataSetChanged();
					break;
				case MSG_UPDATE_TYPE :
					ref.typeAdapter.notifyDataSetChanged();
					// The adapter is attached only once category data exists, then every group is
					// expanded.
					ref.typeExpandList.setAdapter(ref.typeAdapter);
					for (int i = 0; i < ref.typeAdapter.getGroupCount(); i++) {
						ref.typeExpandList.expandGroup(i);
					}
					// The group click listener receives this handler, not the activity.
					ref.typeExpandList.setOnGroupClickListener(new PostGroupClickListener(this));
					break;
			}
		}
	}

	public void loadThreadTypes() {
		// Opens a CardDetailsDialog and wires its text and button callbacks; the result is handled
		// by those listener classes.
		CardDetailsDialog threatDialog = CustomDialogFragment.showDialog(this, CardDetailsDialog.class);
		threatDialog.setTextCallback(new PhotoChoiceDialogText(this));
		threatDialog.setActionListener(new PhotoChoiceListener(this));
	}

	/**
	 * @Description 松开录音按钮事件 ,如果录音已经开始,根据是否正在播放来停止或播放录音,否则判断是否取消录音
	 * @param event
	 */
	void finishRecord(MotionEvent event) {
		// 通过调用 cancelToast() 来取消 Toast
		hasAction = false;
		// The recording hint toast is dismissed on every release.
		ToastUtil.cancelToast(toast);
		voiceArea.setBackgroundResource(R.drawable.post_recorde_voice_bt_nomal);
		// When a recording already exists, a release toggles playback instead of recording.
		// Stopping resets the label to whole seconds, for example millisRecordTime 5400 shows
		// "5s".
		if (isStart) {
			if (isPlayVoice) {
				// 停止播放录音
				AudioPlayer.getInstance().stop();
				isPlayVoice = false;
				voiceRecorderText.setText(millisRecordTime / 1000 + "s");
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
			} else {
				// Plays the saved recording, passing its length in whole seconds (5400 ms becomes
				// 5).
				AudioPlayer.getInstance().play(this, 34952, AudioRecordManager.getInstance().getAudioEngine().getRecordPath(), (int) (millisRecordTime / 1000));
			}
		} else {
			// 如果没有录音，就判断要不要取消录音
			if (toast != null) {
				// Only acts while a hint toast exists. A negative Y means the finger was lifted
				// above the button's top edge, which calls resumeWithDelay; otherwise
				// finishWithDelay ends the recording.
				if (event.getY() < 0) {
					// 取消录音
					AudioRecordManager.getInstance().resumeWithDelay();
				} else {
					// 停止录音
					AudioRecordManager.getInstance().finishWithDelay();
				}
			}
		}
	}

	/**
	 * Swaps the hint toast between its two states as the finger crosses the button's top edge.
	 */
	final void updateVoiceHint(MotionEvent event) {
		if (toast != null) {
			// 拿到这个 Toast 中的布局
			View v = toast.getView();

			if (event.getY() < 0) {
				// The tag on the toast view records the current state, so images and text are
				// reset only on a crossing, not on every move event.
				if (!"outside".equals(v.getTag())) {
					ImageView image = (ImageView) v.findViewById(R.id.dialog_voice_record_image);
					TextView text = (TextView) v.findViewById(R.id.dialog_voice_record_text);
					image.setImageResource(R.drawable.community_recording_cancel);
					image.clearAnimation();
					text.setText("手指松开，取消录音");
					v.setTag("outside");
				}
			} else {
				if (!"inside".equals(v.getTag())) {
					ImageView image = (ImageView) v.findViewById(R.id.dialog_voice_record_image);
					TextView text = (TextView) v.findViewById(R.id.dialog_voice_record_text);
					image.setImageResource(R.drawable.community_recording);
					image.startAnimation(voiceAlphaAnimation);
					text.setText("手指上滑，取消录音");
					v.setTag("inside");
				}
			}
		}
	}

	/**
	 * Marks the press as handled and shows the pressed background. Recording starts only while no
	 * recording exists (isStart false), so pressing again after recording goes to playback in
	 * finishRecord.
	 */
	final void startVoiceRecord() {
		hasAction = true;
		voiceArea.setBackgroundResource(R.drawable.post_recorde_voice_bt_press); //声音按钮
		if (!isStart) {
			// 开始录音
			AudioRecordManager.getInstance().startRecording(PostActivity.this);
		}
	}

	@Override
	public void onPlaybackStart(int max, int secondMax) {
	}

	@Override
	public void onProgress(int progress, int total, int second) {
		// Null check guards callbacks that may arrive before initViews has set the view.
		if (voiceRecorderText != null) {
			voiceRecorderText.setText(second + "s");
		}
	}

	@Override
	public void onPlaybackStop(int progress, int total) {
		// 播放停止回调接口
		if (voiceRecorderText != null) {
			// After playback ends, the label shows the recording's total length if one exists, or
			// the record prompt otherwise.
			if (isStart) {
				voiceRecorderText.setText(total + "s");
			} else {
				voiceRecorderText.setText("按住录音");
			}
		}
	}

	private void loadInitialData() {
		// deletePhotos is called both here and in onDestroy, so each screen starts and ends with
		// the same cleanup.
		postSender.deletePhotos();
		// 如果是论坛,需要加载相应的版块和子版块信息
		if (postType == 1) {
			postSender.loadChooseType(PostFid);
		}
	}

	void loadPostInfo(int PostID) {
		// Opens a confirm dialog whose action listener receives the given post id.
		ConfirmDialog dialog = ConfirmDialog.showDialog(this, ConfirmDialog.class);
		dialog.setTextCallback(new PostDialogTextListener(this));
		dialog.setActionListener(new PostDeleteConfirmListener(this, PostID));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.actionbar_back : // 实现返回按键
				confirmExit();
				break;
			case R.id.actionbar_submit_button : //提交按钮 发帖
				String s = contentEdit.getText().toString();
				// Counts the characters of the raw text; 9 characters are rejected before any
				// request is made.
				if (s.length() < 10) {
					ToastUtil.showToast("不能少于10个字符");
					return;
				}
				// Builds the id list. Users 12 and 34 give "12,34," and then "12,34" after
				// trimming; HashSet order is unspecified, so ids may come in any order.
				String atIds = "";
				if (selectedAts != null) {
					for (WeiboInfo userInfo : selectedAts) {
						atIds += (userInfo.getUidRel() + ",");
					}
					// Guards the trim for an empty selection, which would otherwise call substring
					// with -1.
					if (atIds.length() > 0) {
						atIds = atIds.substring(0, atIds.length() - 1); // 去掉末尾的逗号
					}
				}
				// Only the exact tag "canEvaluate" allows comments; a null or any other tag sends
				// false.
				boolean canSeeAndEvaluate = "canEvaluate".equals((String) evaluateButton.getTag()); //可不可以评论
				// 发帖
				postSender.publishThread(PostFid, canSeeAndEvaluate, false, null, atIds, s);
				break;
			case R.id.post_choose_type_button : // 发帖 选择分区按钮 提供分区 下拉菜单
				toggleTypeList(v);
				break;
			case R.id.post_content : //发帖内容
				// Tapping the text closes the emoji grid and resets the face button so its next
				// tap opens the grid.
				emojiGrid.setVisibility(View.GONE);
				faceButton.setImageResource(R.drawable.community_post_face); //设置表情按钮
				faceButton.setTag("close");
				break;
			case R.id.post_can_evaluate_bt : //评论
				// The tag toggles between "canEvaluate" and "notEvalate"; submit checks only for
				// "canEvaluate".
				if ("canEvaluate".equals((String) v.getTag())) {
					// 当前可以评论，点击后改为不可评论
					evaluateButton.setText("该帖不可评论");
					v.setTag("notEvalate");
				} else {
					evaluateButton.setText("该帖允许评论");
					v.setTag("canEvaluate");
				}
				break;
			case R.id.post_can_evaluate_guide : // 允许评论引导，点击后不再出现
				GuideConfig.getInstance().setPostCanEvalue(true);
				evaluateGuideView.setVisibility(View.GONE);
				break;
			case R.id.post_bottom_menu_face : // 发贴 ，点击底部表情按钮
				// Any tag other than "close", including none, takes the closing branch.
				if ("close".equals(v.getTag())) { // 显示表情图标
					emojiGrid.setVisibility(View.VISIBLE);
					KeyboardUtil.hideKeyboard(this, contentEdit);
					faceButton.setImageResource(R.drawable.community_post_keyboard);
					v.setTag("opened");
				} else {
					emojiGrid.setVisibility(View.GONE);
					faceButton.setImageResource(R.drawable.community_post_face);
					v.setTag("close");
				}
				break;
			case R.id.post_voice_delete_recorde : // 录制语音，点击x删除
				// Clearing isStart makes the next press start a new recording instead of playing
				// the old one.
				isStart = false;
				AudioPlayer.getInstance().stop();
				voiceDeleteView.setVisibility(View.GONE);
				voiceRecorderText.setText("按住录音");
				voiceRecorderText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_microphone, 0, 0, 0);
				break;
			case R.id.post_bottom_menu_at : // 选择@用户
				// Passes the current selection so earlier picks show as checked; the new set
				// returns in onActivityResult.
				PostCarderActivity.launch(this, selectedAts); // 选择@用户卡片
				break;
		}
	}

	/**
	 * @param context 上下文
	 * @param PostFid 版块ID
	 * @param PostName 版块名
	 * @param type 发帖类型
	 */
	public static void launchPost(Context context,  int PostFid, String PostName, int type) {
		Intent 		intent = new Intent(context, PostActivity.class);
		intent.putExtra("fid", PostFid);
		intent.putExtra("fname", PostName);
		intent.putExtra("postType", type);
		context.startActivity(intent);
	}

	void toggleTypeList(View v) {
		// The tag "unexpand" opens the list; any other tag, including none, closes it.
		if ("unexpand".equals((String) v.getTag())) {
			typeExpandList.setVisibility(View.VISIBLE);
			expandMenuArrow.setImageResource(R.drawable.enter_under_the);
			v.setTag("expand");
			typeExpandList.startAnimation(expandInAnimation);
		} else {
			typeExpandList.setVisibility(View.GONE);
			v.setTag("unexpand");
			expandMenuArrow.setImageResource(R.drawable.enter_the);
			typeExpandList.startAnimation(expandOutAnimation);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player listener is removed here to pair with its registration in onCreate.
		postSender.deletePhotos();
		// 把当前页面的监听器从播放器删除
		AudioPlayer.getInstance().removeListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Every result goes to ImagePicker first, whatever the request code or result.
		ImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case PostCarderActivity.REQUEST_CHOOSE_FANS :
					// 选择@用户卡片
					selectedAts = (HashSet<WeiboInfo>) intent.getSerializableExtra("ats");
					if (selectedAts.size() > 0) {
						atRedPoint.setVisibility(View.VISIBLE);
						atRedPoint.setText(String.valueOf(selectedAts.size()));
					} else {
						atRedPoint.setVisibility(View.GONE);
					}
					break;
				case 273 :
					List<String> images = (List<String>) intent.getSerializableExtra("selectedImages");
					if (images != null) {
						LoadingDialog.show(this);
						// Shows the loading dialog, which onUploadImage hides, then hands the
						// paths to PostImageAddThread.
						new PostImageAddThread(this, images).start();
					}
					break;
			}
		}
	}

	/**
	 * Decodes in two passes. The first reads only the bounds, so a sample size for a 720 by 1080
	 * limit can be chosen before any pixels are loaded. The scaled image is saved as
	 * POST_TEMP_FILE plus index in external storage and then uploaded; the index keeps images from
	 * overwriting each other's files.
	 */
	void saveCompressedImage(String origin, int index) {
		BitmapFactory.Options bfo = new BitmapFactory.Options();
		bfo.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(origin, bfo);
		final int maxHeight = 1080;
		final int maxWidth = 720;
		bfo.inSampleSize = BitmapUtil.calculateInSampleSize(bfo, maxWidth, maxHeight);
		bfo.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(origin, bfo);
		File file = new File(Environment.getExternalStorageDirectory(), "POST_TEMP_FILE" + index + ".jpg");
		BitmapUtil.saveBitmap(bitmap, file);
		postSender.uploadPhoto(file);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed and opens the exit confirmation; other keys get the
		// default handling.
		boolean consumed = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK : //按下手机返回按钮
				confirmExit();
				break;
			default :
				consumed = super.onKeyDown(keyCode, event);
				break;
		}
		return consumed;
	}

	private void confirmExit() {
		// Shared by the back key and the action bar back button; leaving happens only through the
		// dialog's listener.
		ConfirmDialog dialog = CustomDialogFragment.showDialog(this, ConfirmDialog.class);
		dialog.setTextCallback(new PostExitDialogListener(this));
		dialog.setActionListener(new PostConfirmListener(this));
	}
}
