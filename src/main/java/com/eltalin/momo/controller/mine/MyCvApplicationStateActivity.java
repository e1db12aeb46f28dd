/*
 * Shows the status of a voice-performer application: a head portrait, a recorded voice clip with
 * its length, and an invitation code, each with a review-state label. The caller passes every
 * value as an intent extra through start, which opens this screen for a result. onCreate runs
 * initViews to load strings and find views, then bindData fills those views from the extras. The
 * play button toggles a single MediaPlayer held in mediaPlayer, and stopVoice releases it. If a
 * result arrives with request code 18 or 19 and RESULT_OK, this screen also returns RESULT_OK and
 * closes.
 */
package com.eltalin.momo.controller.mine;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.xys.view.RoundedCornerImage;

import java.io.IOException;

public class MyCvApplicationStateActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Request code that start passes to startActivityForResult, so the calling Activity receives
	 * this value with this screen's result.
	 */
	public final static int REQUEST_CODE = 0x15;
	private TextView backButton;
	private RoundedCornerImage headPortrait;
	/**
	 * Shows the clip length in seconds as its text, and switches its background between the idle
	 * and the playing drawables.
	 */
	TextView playButton;
	private TextView inviteCodeText; // 名声优邀请码
	private TextView checkStateText; // 名声优审核状态
	private TextView stateText; // 名声优状态
	private TextView isUsefulText; // 名声优邀请码是否可用
	private String headPortraitUrl;
	private String voiceUrl;
	private String invitationCode;
	/**
	 * Clip length shown as plain number text on playButton; it stays 0 when the intent has no
	 * extras.
	 */
	private int voiceSeconds;
	/**
	 * The four state ints come from extras, and bindData reads the isChecked values first: 0 means
	 * the matching check state picks between the reviewing label and the retry label, and 1 means
	 * passed. Any other value leaves the label as the layout set it.
	 */
	private int checkHeadPortraitState; // 头像审核状态
	private int checkVoiceState; // 声音审核状态
	private int isCheckedHeadPortrait; // 是否审核过
	private int isCheckedVoice;
	/**
	 * Each playVoice call creates a new player here; stopVoice releases it and sets the field back
	 * to null.
	 */
	private MediaPlayer mediaPlayer;
	private String applyVoicerText; // 我要申请名声优
	private String takePhotoAgainText; // 重新上传
	private String recordAgainText; // 重新录制
	private String passedText; // 已通过
	private String unfillText; // 未填写
	private String validText; // 有效
	private String checkingText; // 审核中
	private String backText; 
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Set to true by playVoice and to false by the stop paths in onClick; the play case reads it
	 * to choose between starting and stopping.
	 */
	boolean isPlaying = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_cv_application_state);
		// initViews must run before bindData, because bindData writes into the views and label
		// strings that initViews looks up.
		initViews();
		bindData();
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		// Labels are loaded once so that bindData can choose between them directly in its
		// conditional expressions.
		applyVoicerText = getResources().getString(
				R.string.activity_my_cv_application_state_apply_voicer);
		takePhotoAgainText = getResources().getString(
				R.string.activity_my_cv_application_state_take_photo_again);
		recordAgainText = getResources().getString(
				R.string.activity_my_cv_application_state_record_again);
		passedText = getResources().getString(
				R.string.activity_my_cv_application_state_have_passed);
		unfillText = getResources().getString(
				R.string.activity_my_cv_application_state_unfill);
		validText = getResources().getString(
				R.string.activity_my_cv_application_state_valid);

		checkingText = getResources().getString(
				R.string.adapter_is_checking);
		backText = getResources().getString(
				R.string.activity_register_return);
		// 自定义actionbar
		backButton = (TextView) findViewById(R.id.actionbar_common_back);
		backButton.setText(backText);
		backButton.setOnClickListener(this);
		// The action-bar submit button only gets a label here; no click listener is attached to
		// it.
		TextView applyVoicerButton = (TextView) findViewById(R.id.actionbar_submit_button);
		applyVoicerButton.setText(applyVoicerText);

		headPortrait = (RoundedCornerImage) findViewById(R.id.activity_my_cv_application_state_headportaint);

		checkStateText = (TextView) findViewById(R.id.activity_my_cv_application_state_check_state);
		playButton = (TextView) findViewById(R.id.activity_my_cv_application_state_play);
		stateText = (TextView) findViewById(R.id.activity_my_cv_application_state_state);
		inviteCodeText = (TextView) findViewById(R.id.activity_my_cv_application_state_invite_code);
		isUsefulText = (TextView) findViewById(R.id.activity_my_cv_application_state_isUseful);

		// Every click goes to this activity's onClick, which switches on the view id.
		playButton.setOnClickListener(this);
		findViewById(R.id.activity_my_cv_application_state_headportaint_check)
				.setOnClickListener(this);
		findViewById(R.id.activity_my_cv_application_state_voice_check)
				.setOnClickListener(this);
		findViewById(R.id.activity_my_cv_application_state_invitation_code)
				.setOnClickListener(this);
	}

	private void bindData() {
		// Without extras every field keeps its default, null strings and 0 ints, so both review
		// labels take the not-yet-checked branch.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			headPortraitUrl = bundle.getString("headPortraitUrl");
			voiceUrl = bundle.getString("voiceUrl");
			voiceSeconds = bundle.getInt("voiceSeconds");
			invitationCode = bundle.getString("invitationCode");
			checkHeadPortraitState = bundle.getInt("checkHeadPortraitState");
			checkVoiceState = bundle.getInt("checkVoiceState");
			isCheckedHeadPortrait = bundle.getInt("isCheckedHeadPortrait");
			isCheckedVoice = bundle.getInt("isCheckedVoice");
		}
		imageLoader.display(headPortrait, headPortraitUrl);
		playButton.setText(String.valueOf(voiceSeconds));
		inviteCodeText.setText(String.valueOf(invitationCode));
		// Trace: isCheckedHeadPortrait 0 with checkHeadPortraitState 1 shows checkingText in
		// color_global_11. A state of 0, or any other value, shows takePhotoAgainText in
		// color_global_9. isCheckedHeadPortrait 1 shows passedText in color_global_12.
		if (isCheckedHeadPortrait == 0) {
			checkStateText.setText(checkHeadPortraitState == 1 ? checkingText
					: takePhotoAgainText);
			checkStateText.setTextColor(checkHeadPortraitState == 1 ? getResources()
					.getColor(R.color.color_global_11) : getResources()
					.getColor(R.color.color_global_9));
		} else if (isCheckedHeadPortrait == 1) {
			checkStateText.setText(passedText);
			checkStateText
					.setTextColor(getResources().getColor(R.color.color_global_12));
		}
		// Same three-way choice for the voice, with recordAgainText as the retry label.
		if (isCheckedVoice == 0) {
			stateText.setText(checkVoiceState == 1 ? checkingText
					: recordAgainText);
			stateText.setTextColor(checkVoiceState == 1 ? getResources().getColor(
					R.color.color_global_11) : getResources().getColor(
					R.color.color_global_9));
		} else if (isCheckedVoice == 1) {
			stateText.setText(passedText);
			stateText.setTextColor(getResources()
					.getColor(R.color.color_global_12));
		}
		// TextUtils.isEmpty treats both null and "" as empty, so a missing code shows unfillText
		// in color_global_4 and any other code shows validText in color_global_12.
		isUsefulText.setText(TextUtils.isEmpty(invitationCode) ? unfillText
				: validText);
		isUsefulText.setTextColor(TextUtils.isEmpty(invitationCode) ? getResources().getColor(R.color.color_global_4):getResources()
				.getColor(R.color.color_global_12));
		isUsefulText.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 18 and 19 are handled the same way: only a RESULT_OK result is passed on, and any
		// other result code leaves this screen open.
		switch (requestCode) {
		case 18:
		case 19:
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Each argument goes in under the same key that bindData reads. A key that does not match
	 * would leave that field at null or 0.
	 */
	public static void start(Activity context, String headPortraitUrl,
			String voiceUrl, int voiceSeconds, String invitationCode,
			int checkHeadPortraitState, int checkVoiceState,
			int isCheckedHeadPortrait, int isCheckedVoice) {
		Intent intent = new Intent(context,
				MyCvApplicationStateActivity.class);
		intent.putExtra("headPortraitUrl", headPortraitUrl);
		intent.putExtra("voiceUrl", voiceUrl);
		intent.putExtra("voiceSeconds", voiceSeconds);
		intent.putExtra("invitationCode", invitationCode);
		intent.putExtra("checkHeadPortraitState", checkHeadPortraitState);
		intent.putExtra("checkVoiceState", checkVoiceState);
		intent.putExtra("isCheckedHeadPortrait", isCheckedHeadPortrait);
		intent.putExtra("isCheckedVoice", isCheckedVoice);

		context.startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_common_back:
			finish();
			break;
		case R.id.activity_my_cv_application_state_headportaint_check:
			// Opens the head-portrait check screen with the current portrait URL.
			VoicerCheckHeadActivity.start(this,headPortraitUrl);
			break;
		case R.id.activity_my_cv_application_state_voice_check:
			// Resets the play state and drawable and releases the player before opening the
			// voice-check screen, so the clip does not keep playing behind it.
			isPlaying = false;
			playButton.setBackgroundResource(R.drawable.original_poster_voice);
			stopVoice();
			VoicerCheckVoiceActivity.start(this, voiceUrl, true);
			break;
		case R.id.activity_my_cv_application_state_play:
			// Toggle trace: the first tap, with isPlaying false, calls playVoice, which sets
			// isPlaying to true. The next tap sets it to false, restores the idle drawable and
			// releases the player.
			if (!isPlaying) {
				playVoice(voiceUrl);
				playButton
						.setBackgroundResource(R.drawable.original_poster_voice_broadcast);
			} else {
				isPlaying = false;
				playButton
						.setBackgroundResource(R.drawable.original_poster_voice);
				stopVoice();
			}
			break;
		case R.id.activity_my_cv_application_state_invitation_code:
			// The invite-code entry screen opens only when no code is set; with a code present,
			// the tap does nothing.
			if (TextUtils.isEmpty(invitationCode)) {
				InviteCodeActivity.start(this);
			}
			break;
		}
	}

	private void playVoice(String path) {
		isPlaying = true;
		// A fresh player is created for every playback rather than reusing the previous one.
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(path);
			// prepareAsync() buffers off the UI thread; playback starts once the player is prepared.
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			mediaPlayer.prepareAsync();

			// The completion listener is attached after preparing is requested.
			mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(
					this));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops and releases the player before the activity is torn down, so audio does not
		// outlast the screen.
		stopVoice();
		super.onDestroy();
	}

	void stopVoice() {
		// The null check makes this a no-op when nothing was played or the player was already
		// released, so onClick and onDestroy can both call it.
		if (mediaPlayer != null) {
			// stop runs only while the player is playing, but release always runs. Nulling the
			// field keeps later calls away from a released player.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
