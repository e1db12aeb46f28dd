/*
 * Screen for composing and submitting a vote post in a circle, made of a text body, vote options,
 * a multiple-choice flag, mentioned users and an optional voice note. The extras from start() set
 * the circle id, the name and postType, and postType decides whether thread types are fetched and
 * whether the type menu label is shown. Network replies arrive in ModelResultCallback, which hands
 * the type list to the handler so it can be bound and expanded. Voice input is coordinated between
 * touch handling on the recorder area, the shared AudioRecordManager callback and the shared
 * AudioPlayer listener through the isRecordPressed, hasRecording and isPlaying flags.
 */
package com.eltalin.momo.controller.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.EmojiAdapter;
import com.eltalin.momo.adapter.ExpandListPostTypeAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.PostReadDialog;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.AudioPlayer;
import com.eltalin.momo.misc.AudioPlayer.PlaybackListener;
import com.eltalin.momo.misc.AudioRecordManager;
import com.eltalin.momo.misc.AudioRecordManager.RecordCallback;
import com.eltalin.momo.model.ApiModel;
import com.eltalin.momo.model.callback.CircleResultListener;
import com.eltalin.momo.model.entry.ChooseTypeResult;
import com.eltalin.momo.model.entry.MyFansResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.entry.UploadImageResult;
import com.eltalin.momo.util.KeyboardUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.AnimatedExpandableListView;
import com.eltalin.xys.view.EmojiEditText;
import com.eltalin.xys.view.PostVoteItemGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.litepal.util.LogUtil;

public class PostVoteActivity extends BaseActivity implements View.OnClickListener, PlaybackListener {

	/**
	 * Has the same value as the postType for which loadThreads requests thread types from the
	 * server.
	 */
	public static final int TYPE_SELECTABLE = 1;

	/**
	 * Has the same value as the postType for which initViews hides the type menu label and arrow
	 * and recolors the title.
	 */
	public static final int TYPE_FIXED = 2;

	/**
	 * Shortest voice note that is kept; onRecordFinished compares the measured milliseconds
	 * against this value times 1000.
	 */
	private static final int MIN_RECORD_SECONDS = 5;

	EmojiEditText contentEdit;

	private static final int TYPE_VOTE = 2;

	private ImageView faceButton;

	private ImageView atButton;

	private TextView voiceText;

	private TextView expandMenuText;

	private ImageView expandMenuArrow;

	private AnimatedExpandableListView typeList;

	private ExpandListPostTypeAdapter typeAdapter;

	private PostVoteItemGroup itemGroup;

	View chooseTypeButton;

	private View voiceRecorderArea;

	private View voiceDeleteButton;

	View addChooseItemButton;

	Toast voiceToast;

	TextView titleText;

	private TextView atCountBadge;

	private CheckBox multipleChoiceCheck;

	private GridView emojiGrid;

	private EmojiAdapter emojiAdapter;

	private Animation voiceAlphaAnim;

	private Animation expandMenuInAnim;

	private Animation expandMenuOutAnim;

	private CountDownTimer countDownTimer;

	int fid;

	String fname;

	private int postType;

	/**
	 * Users to mention; it stays null until onActivityResult replaces it wholesale with the set
	 * the picker returns.
	 */
	private HashSet<MyFansResult.WeiboInfo> atUsers;

	private ApiModel postModel;

	/**
	 * Wall-clock milliseconds taken when recording actually starts in onRecordStart, not when the
	 * finger goes down.
	 */
	private long recordStartTime;

	/**
	 * Length of the kept recording in milliseconds, shown and passed to the player as whole
	 * seconds.
	 */
	private long recordDuration;

	/**
	 * True once a recording of at least MIN_RECORD_SECONDS is kept; while it is set, a press on
	 * the recorder area plays that recording instead of recording again.
	 */
	private boolean hasRecording;

	private boolean isPlaying;

	/**
	 * True while the finger is on the recorder area; the record callbacks check it because
	 * recording can start or retry after the finger has already lifted.
	 */
	boolean isRecordPressed;

	/**
	 * Groups for the type list, in the order all threads, my threads, hot threads, as appended by
	 * onChooseType.
	 */
	List<List<ChooseTypeResult.ThreadInfo>> threadGroups;

	private WeakHandler<PostVoteActivity> messageHandler = new ActivityMessageHandler(this);

	static class ActivityMessageHandler extends WeakHandler<PostVoteActivity> {

		public ActivityMessageHandler(PostVoteActivity ref) {

			super(ref);

		}

		@Override
		protected void onMessage(PostVoteActivity refObject, Message msg) {

			// Message 2 is the only one handled, and onChooseType sends it after filling
			// threadGroups.
			switch (msg.what) {
				case 2:
					refObject.typeAdapter.notifyDataSetChanged();
					// The adapter is attached only once data has arrived, and every group is then
					// expanded so all thread entries show at once.
					refObject.typeList.setAdapter(refObject.typeAdapter);
					for (int i = 0; i < refObject.typeAdapter.getGroupCount(); i++) {
						refObject.typeList.expandGroup(i);
					}
					refObject.typeList.setOnGroupClickListener(new PostVoteGroupClickListener(this));
					break;
			}

		}
	}

	/**
	 * Sets the field defaults and builds the ApiModel with this screen's result callback, so every
	 * model reply lands in ModelResultCallback.
	 */
	public PostVoteActivity() {
		threadGroups = new ArrayList<>();
		postModel = new ApiModel(new ModelResultCallback());
		recordStartTime = 0;
		recordDuration = 0;
		hasRecording = false;
		isPlaying = false;
		isRecordPressed = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_vote);
		// Passes this screen as both listeners, so back and submit presses arrive in onClick.
		customSubmitActionBar("发起投票", this, this);

		// Without extras, fid and postType stay 0 and fname stays null, so no thread types are
		// loaded and the title is empty.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			fid = bundle.getInt("fid");
			fname = bundle.getString("fname");
			postType = bundle.getInt("postType");
		}

		initViews();
		loadThreads();

		// The post-reading dialog is shown on every creation of this screen.
		CustomDialogFragment.showDialog(this, PostReadDialog.class);

		// Registers on the shared player so that playback progress updates voiceText; onDestroy
		// removes it again.
		AudioPlayer.getInstance().addListener(this);
	}

	/**
	 * Packs the extras that onCreate reads back under the same keys.
	 */
	public static void start(Context context, int fid, String fname, int postType) {

		Intent intent = new Intent(context, PostVoteActivity.class);
		intent.putExtra("fid", fid);
		intent.putExtra("fname", fname);
		intent.putExtra("postType", postType);
		context.startActivity(intent);

	}

	private void initViews() {
		this.typeAdapter = new ExpandListPostTypeAdapter(this, this.threadGroups);
		this.typeAdapter.setListener(new PostVoteCategoryListener(this));
		this.typeList = ((AnimatedExpandableListView) findViewById(R.id.post_type_expand_list));
		this.typeList.setOnChildClickListener(new PostVoteChildClickListener(this));
		this.multipleChoiceCheck = ((CheckBox) findViewById(R.id.post_vote_can_choose_multiple));
		this.atCountBadge = ((TextView) findViewById(R.id.post_at_notread_number_redpoint));
		// 8 is View.GONE; the badge appears only after mentioned users have been picked.
		this.atCountBadge.setVisibility(8);
		this.expandMenuText = ((TextView) findViewById(R.id.expand_menu_text));
		this.expandMenuArrow = ((ImageView) findViewById(R.id.expand_menu_arrow));
		this.titleText = ((TextView) findViewById(R.id.post_title));
		this.titleText.setText(this.fname);
		this.chooseTypeButton = findViewById(R.id.post_choose_type_button);
		this.chooseTypeButton.setOnClickListener(this);
		// For postType 2 the type menu label and arrow are hidden, but chooseTypeButton still
		// toggles the list.
		if (this.postType == 2) {
			this.expandMenuText.setVisibility(8);
			this.expandMenuArrow.setVisibility(8);
			this.titleText.setTextColor(getResources().getColor(R.color.color_global_25));
		}

		this.voiceAlphaAnim = AnimationUtils.loadAnimation(this, R.anim.anim_voice_alpha);
		this.expandMenuInAnim = AnimationUtils.loadAnimation(this, R.anim.expand_menu_in_anim);
		this.expandMenuOutAnim = AnimationUtils.loadAnimation(this, R.anim.expand_menu_out_anim);

		this.itemGroup = ((PostVoteItemGroup) findViewById(R.id.activity_post_vote_item_group));
		this.addChooseItemButton = findViewById(R.id.activity_post_add_choose_item);
		this.addChooseItemButton.setOnClickListener(this);
		this.itemGroup.setOnPostVoteItemChangeListener(new PostVoteOptionListener(this));

		this.voiceRecorderArea = findViewById(R.id.post_voice_recorder_area);
		this.voiceRecorderArea.setOnTouchListener(new PostVoteTouchListener(this));

		this.voiceText = ((TextView) findViewById(R.id.post_voice_recorder_text));
		this.voiceDeleteButton = findViewById(R.id.post_voice_delete_recorde);
		this.voiceDeleteButton.setOnClickListener(this);

		this.faceButton = ((ImageView) findViewById(R.id.post_bottom_menu_face));
		this.atButton = ((ImageView) findViewById(R.id.post_bottom_menu_at));
		this.faceButton.setOnClickListener(this);
		this.atButton.setOnClickListener(this);

		this.emojiAdapter = new EmojiAdapter(this);
		this.emojiGrid = ((GridView) findViewById(R.id.chat_emoji_gridview));
		this.emojiGrid.setAdapter(this.emojiAdapter);
		this.emojiGrid.setOnItemClickListener(new PostVoteEmojiClickListener(this));

		this.contentEdit = ((EmojiEditText) findViewById(R.id.post_content));
		this.contentEdit.setOnClickListener(this);
		// Sets this screen's callback on the shared record manager, so recording events reach
		// VoiceRecordCallback.
		AudioRecordManager.getInstance().setCallback(new VoiceRecordCallback());
	}

	/**
	 * Handles the finger leaving the recorder area. If a recording is kept, the release toggles
	 * playback; if not, a release while the recording toast is showing ends the take.
	 */
	final void onVoiceRecordStop(MotionEvent event) {
		this.isRecordPressed = false;
		ToastUtil.cancelToast(this.voiceToast);
		this.voiceRecorderArea.setBackgroundResource(R.drawable.post_recorde_voice_bt_nomal);
		if (this.hasRecording) {
			if (this.isPlaying) {
				// Stops playback and puts the duration label back, so 7800 ms shows as 7s.
				AudioPlayer.getInstance().stop();
				this.isPlaying = false;
				this.voiceText.setText(this.recordDuration / 1000L + "s");
				if (this.countDownTimer != null) {
					this.countDownTimer.cancel();
				}
			} else {
				// Plays the recorded file and passes its length in whole seconds.
				AudioPlayer.getInstance().play(this, 34952,
						AudioRecordManager.getInstance().getAudioEngine().getRecordPath(), (int) (this.recordDuration / 1000L));
			}
		} else if (this.voiceToast != null) {
			// A release above the top edge of the area (negative y, the same state updateVoiceHint
			// marks as outside) calls resumeWithDelay; any other release calls finishWithDelay.
			if (event.getY() < 0.0F) {
				AudioRecordManager.getInstance().resumeWithDelay();
				return;
			}
			AudioRecordManager.getInstance().finishWithDelay();
		}
	}

	/**
	 * Updates the recording toast as the finger moves, where a y below 0 means the finger has slid
	 * above the recorder area. The view tag holds the current state, so the image, text and
	 * animation change only when the finger crosses that edge, not on every move event.
	 */
	final void updateVoiceHint(MotionEvent event) {
		if (this.voiceToast != null) {
			View toastView = this.voiceToast.getView();
			if (event.getY() < 0.0F) {
				if (!"outside".equals(toastView.getTag())) {
					ImageView recordImage = (ImageView) toastView.findViewById(R.id.dialog_voice_record_image);
					TextView recordText = (TextView) toastView.findViewById(R.id.dialog_voice_record_text);
					recordImage.setImageResource(R.drawable.community_recording_cancel);
					recordImage.clearAnimation();
					recordText.setText("手指松开，取消录音");
					toastView.setTag("outside");
				}
			} else if (!"inside".equals(toastView.getTag())) {
				ImageView recordImage = (ImageView) toastView.findViewById(R.id.dialog_voice_record_image);
				TextView recordText = (TextView) toastView.findViewById(R.id.dialog_voice_record_text);
				recordImage.setImageResource(R.drawable.community_recording);
				recordImage.startAnimation(this.voiceAlphaAnim);
				recordText.setText("手指上滑，取消录音");
				toastView.setTag("inside");
			}

		}
	}

	/**
	 * Records only when no recording is kept; when one is kept, the press just changes the
	 * background and the release plays the recording.
	 */
	final void onVoiceRecordStart() {
		this.isRecordPressed = true;
		this.voiceRecorderArea.setBackgroundResource(R.drawable.post_recorde_voice_bt_press);
		if (!this.hasRecording) {
			AudioRecordManager.getInstance().startRecording(this);
		}
	}

	/**
	 * Only postType 1 fetches thread types, and the reply arrives in
	 * ModelResultCallback.onChooseType.
	 */
	private void loadThreads() {
		if (this.postType == 1)
			this.postModel.loadChooseType(this.fid);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.actionbar_back:
				showExitConfirm();
				break;
			case R.id.actionbar_submit_button:
				String menuText = this.contentEdit.getText().toString();
				// A body under 10 characters, such as 9, is rejected with a toast and nothing is
				// sent.
				if (menuText.length() < 10) {
					ToastUtil.showToast("不能少于10个字符");
					break;
				}
				List<String> options = new ArrayList();
				// Collects the text of each option row in display order and drops empty rows, so
				// blank options never reach publishThread.
				for (int i = 0; i < this.itemGroup.getChildCount(); i++) {
					EditText textEdit = (EditText) this.itemGroup.getChildAt(i).findViewById(R.id.post_vote_choose_item_text);
					String item = textEdit.getText().toString();
					if (!item.isEmpty()) {
						options.add(item);
					}
				}
				String uids = "";
				// Joins the mentioned user ids with commas in the set's iteration order and then
				// trims the trailing comma, so ids 12 and 34 give "12,34," and then "12,34"; with
				// no users the string stays empty.
				if (atUsers != null && !atUsers.isEmpty()) {
					String ss = "";
					for (MyFansResult.WeiboInfo weiboInfo : atUsers) {
						ss = ss + weiboInfo.getUidRel() + ",";
					}
					uids = ss.substring(0, ss.length() - 1);
				}
				// The reply to this request arrives in onPublishResult.
				postModel.publishThread(fid, true, multipleChoiceCheck.isChecked(), options, uids, menuText);
				break;

			case R.id.post_choose_type_button:
				this.toggleChooseButton(view);
				break;
			case R.id.post_content:
				this.hideEmojiPanel();
				break;
			case R.id.post_bottom_menu_face:
				// The tag tracks the panel: "close" opens it, and any other tag, including none,
				// closes it.
				if ("close".equals(view.getTag())) {
					this.showEmojiPanel();
				} else {
					this.hideEmojiPanel();
				}
				break;
			case R.id.post_voice_delete_recorde:
				// Clears the kept recording so the next press records again, and stops any
				// playback that is running.
				this.hasRecording = false;
				AudioPlayer.getInstance().stop();
				this.voiceDeleteButton.setVisibility(8);
				this.voiceText.setText("按住录音");
				this.voiceText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_microphone, 0, 0, 0);
				break;
			case R.id.post_bottom_menu_at:
				// Passes the current mention set to the picker, whose result comes back through
				// onActivityResult.
				PostCarderActivity.launch(this, this.atUsers);
				break;
			case R.id.activity_post_add_choose_item:
				this.itemGroup.addItem();
				break;
		}
	}

	void toggleChooseButton(View view) {
		// Tag "unexpand" shows the list with the in animation; any other tag, including none,
		// hides it, so the first press hides the list unless the layout sets the tag.
		if ("unexpand".equals((String) view.getTag())) {
			this.typeList.setVisibility(0);
			this.expandMenuArrow.setImageResource(R.drawable.enter_under_the);
			view.setTag("expand");
			this.typeList.startAnimation(this.expandMenuInAnim);
		} else {
			this.typeList.setVisibility(8);
			view.setTag("unexpand");
			this.expandMenuArrow.setImageResource(R.drawable.enter_the);
			this.typeList.startAnimation(this.expandMenuOutAnim);
		}
	}

	private void showEmojiPanel() {
		this.emojiGrid.setVisibility(0);
		// Hides the soft keyboard while the panel shows and switches the face icon to a keyboard
		// icon.
		KeyboardUtil.hideKeyboard(this, this.contentEdit);
		this.faceButton.setImageResource(R.drawable.community_post_keyboard);
		this.faceButton.setTag("opened");
	}

	final void hideEmojiPanel() {
		this.emojiGrid.setVisibility(8);
		this.faceButton.setImageResource(R.drawable.community_post_face);
		this.faceButton.setTag("close");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is RESULT_OK, so a canceled pick leaves the mention set unchanged.
		if (resultCode == -1)
			switch (requestCode) {
				default:
					break;
				case 9029:
					// Replaces the whole mention set with the "ats" extra; the badge then shows
					// the set's size, or hides when the set is empty.
					this.atUsers = ((HashSet) data.getSerializableExtra("ats"));
					if (this.atUsers.size() > 0) {
						this.atCountBadge.setVisibility(0);
						this.atCountBadge.setText(String.valueOf(this.atUsers.size()));
					} else {
						this.atCountBadge.setVisibility(8);
					}
					break;
			}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
			// 4 is the back key; it opens the exit confirmation and is consumed by returning true
			// instead of closing the screen.
			case 4:
				showExitConfirm();
				result = true;
				break;
			default:
				result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any recording toast still showing and detaches from the shared player so that it
		// stops calling this screen.
		ToastUtil.cancelToast(this.voiceToast);
		AudioPlayer.getInstance().removeListener(this);
	}

	private void uploadVoice(File file) {
		// Sends the voice file through uploadPhotoAlt, and the reply comes back in
		// onUploadImageAlt.
		this.postModel.uploadPhotoAlt(file);
	}

	@Override
	public void onPlaybackStart(int type, int maxduration) {
	}

	@Override
	public void onProgress(int type, int maxduration, int currentduration) {

		if (voiceText != null) {
			voiceText.setText(currentduration + "s");
		}

	}

	@Override
	public void onPlaybackStop(int type, int playedDuration) {
		// When a recording is kept the label shows the played seconds; after deletion it goes back
		// to the press-to-record prompt.
		if (voiceText != null) {
			if (hasRecording) {
				voiceText.setText(playedDuration + "s");
			} else {
				voiceText.setText("按住录音");
			}
		}
	}

	/**
	 * Receives events from the shared record manager and updates this screen's recording state,
	 * toast and labels.
	 */
	class VoiceRecordCallback implements RecordCallback {

		final PostVoteActivity activity = PostVoteActivity.this;

		VoiceRecordCallback() {

		}

		@Override
		public void onRecordFinished() {
			// The toast is cancelled and cleared first, so onVoiceRecordStop no longer treats a
			// take as in progress.
			ToastUtil.cancelToast(voiceToast);
			voiceToast = null;
			long endtime = System.currentTimeMillis();
			LogUtil.d("endTime ---- " + endtime);
			// Length is measured from onRecordStart's timestamp in milliseconds; e.g. 4999 ms is
			// below 5000 and rejected as too short.
			long time = endtime - recordStartTime;
			if (time < MIN_RECORD_SECONDS * 1000) {
				ToastUtil.showRecordVoiceShortToast();
			} else {
				// For an accepted take, stores the length, shows whole seconds (7800 ms as 7s),
				// reveals the delete button and uploads the file at once.
				hasRecording = true;
				recordDuration = time;
				voiceText.setText(time / 1000 + "s");
				voiceText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_audio, 0, 0, 0);
				voiceDeleteButton.setVisibility(View.VISIBLE);
				LogUtil.d("上传录音文件----------------");
				uploadVoice(AudioRecordManager.getInstance().getAudioEngine().getRecordFile());
			}
		}

		@Override
		public void onRecordStart() {
			// If the finger lifted before recording started, the take is ended at once; otherwise
			// timing starts and the toast with the pulsing image is shown.
			if (isRecordPressed) {
				recordStartTime = System.currentTimeMillis();
				voiceToast = ToastUtil.showVoiceRecordToast(new VoteCountdownListener(this));
				ImageView imageView = (ImageView) voiceToast.getView().findViewById(R.id.dialog_voice_record_image);
				imageView.startAnimation(voiceAlphaAnim);
				hasRecording = false;
			} else {
				AudioRecordManager.getInstance().finishWithDelay();
			}
		}

		@Override
		public void onRecordCancel() {
			ToastUtil.cancelToast(voiceToast);
			voiceToast = null;
		}

		@Override
		public void onRecordRetry() {
			// Retries only while the finger is still down.
			if (isRecordPressed) {
				AudioRecordManager.getInstance().beginRecording(PostVoteActivity.this);
			}
		}
	}

	/**
	 * Receives ApiModel replies, where status 1 means success and any other status shows the
	 * server's content text; a null result is ignored, except for uploads.
	 */
	private class ModelResultCallback extends CircleResultListener {
		private ModelResultCallback() {

		}

		@Override
		public void onChooseType(ChooseTypeResult result) {
			if (result == null) {
				return;
			}

			if (result.getStatus() != 1) {
				ToastUtil.showToast(result.getContent());
			} else {
				List<ChooseTypeResult.ThreadInfo> myThreadInfo = result.getMyThreadInfo();
				List<ChooseTypeResult.ThreadInfo> hotThreadInfo = result.getHotThreadInfo();
				List<ChooseTypeResult.ThreadInfo> threadInfo = result.getThreadInfo();
				// This order decides the group order in the list; the results are appended, so a
				// second load would add three more groups.
				threadGroups.add(threadInfo);
				threadGroups.add(myThreadInfo);
				threadGroups.add(hotThreadInfo);
				// Views are not touched here; the handler's message 2 binds and expands the list.
				messageHandler.sendEmptyMessage(2);
			}
		}

		@Override
		public void onPublishResult(StatusResult result) {
			if (result == null) {
				return;
			}

			if (result.getStatus() != 1) {
				ToastUtil.showToast(result.getContent());
			} else {
				ToastUtil.showToast("发帖成功,审核过后即可显示");
				// Closes the screen after a successful publish.
				finish();
			}
		}

		@Override
		public void onUploadImageAlt(UploadImageResult result) {
			if (result == null) {
				// Uploads report only failures, and a successful upload shows nothing.
				ToastUtil.showToast("服务器返回出错");
			} else if (result.getStatus() != 1) {
				ToastUtil.showToast(result.getContent());
			}
		}
	}

	/**
	 * Shows the confirm dialog and wires its text and action listeners.
	 */
	private void showExitConfirm() {
		ConfirmDialog dialog = CustomDialogFragment.showDialog(this, ConfirmDialog.class);
		dialog.setTextCallback(new PostVoteExitTextListener(this));
		dialog.setActionListener(new PostVoteExitConfirmListener(this));
	}

}
