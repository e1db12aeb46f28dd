/*
 * Screen for composing a vote post in the forum whose id arrives in the start intent. On submit it
 * gathers the topic text, the non-empty option texts, the multiple-choice flag and the mentioned
 * users' ids, and hands them to the presenter. For single-choice posts it also asks the presenter
 * for thread types; the callback fills threadInfoGroups and sends a handler message, and the
 * handler then binds the adapter and expands the groups. Pressing the recorder area records a
 * voice clip through VoiceRecorder callbacks, which drive the record dialog and the recording
 * flag. A clip of five seconds or more is kept and uploaded, and MediaPlayerManager callbacks
 * update its label during playback.
 */
package com.eltalin.xys.controller.circle;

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

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.EmojiAdapter;
import com.eltalin.xys.adapter.ThreadTypeAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.popup.ConfirmDialog;
import com.eltalin.xys.controller.popup.DialogFactory;
import com.eltalin.xys.controller.popup.LoadingPopup;
import com.eltalin.xys.data.MediaPlayerManager;
import com.eltalin.xys.data.VoiceRecorder;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.BannerModel;
import com.eltalin.xys.model.callback.ApiCallback;
import com.eltalin.xys.model.entry.ChooseTypeResult;
import com.eltalin.xys.model.entry.MyFansResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.entry.UploadImageResult;
import com.eltalin.xys.util.KeyboardUtil;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.AnimatedExpandableListView;
import com.eltalin.xys.view.EmojiEditText;
import com.eltalin.xys.view.PostVoteItemGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.litepal.util.LogUtil;

public class PostVoteActivity extends BaseActivity implements View.OnClickListener, MediaPlayerManager.PlaybackListener {

    /**
     * postType value that loads thread types and keeps the type menu text and arrow visible.
     */
    public static final int TYPE_SINGLE_VOTE = 1;

    /**
     * postType value that hides the type menu text and arrow and recolours the title.
     */
    public static final int TYPE_MULTIPLE_VOTE = 2;

    private static final int MAX_VOTE_ITEMS = 5;

    private int postType;

    /**
     * Built at construction with a ThreadTypeCallback, so the results of requestThreadTypes,
     * postVote and uploadFile all come back to that inner class.
     */
    private BannerModel presenter = new BannerModel(new ThreadTypeCallback());

    private ThreadTypeAdapter groupAdapter;

    private TextView expandMenuText;

    private ImageView expandMenuArrow;

    private TextView atRedPoint;

    private CheckBox multipleChoiceBox;

    /**
     * Null until the mention picker returns RESULT_OK. It is then replaced whole by the returned
     * set, whose ids are joined with commas on submit.
     */
    private HashSet<MyFansResult.WeiboInfo> atUsers;

    /**
     * Last "too short" toast, cancelled before a new one is shown so they do not queue up.
     */
    private Toast toast;
    int fid;
    String forumName;
    TextView titleText;
    View chooseTypeButton;
    private PostVoteItemGroup voteItemGroup;
    View addChooseItemButton;
    private View voiceRecorderArea;
    /**
     * Set in onRecordStarted; onRecordFinished subtracts it from the end time to get
     * recordDuration in milliseconds, shown as whole seconds (7800 ms gives "7s").
     */
    private long recordStartTime = 0;
    private long recordDuration = 0;
    /**
     * Record-in-progress toast: non-null from onRecordStarted (while pressed) until finish or
     * cancel. handleVoiceRelease treats a non-null value as a recording to stop or cancel.
     */
    Toast recordDialog;

    /**
     * True once a clip of at least five seconds has been kept, false while a new one is captured
     * and after delete. While true, pressing the area plays the clip instead of recording.
     */
    private boolean recording = false;
    private boolean recordPlaying = false;
    /**
     * True between touch-down (startVoiceRecord) and release. Recorder callbacks check it, so a
     * start arriving after the finger lifted is stopped at once and retries happen only while
     * held.
     */
    boolean pressingRecord = false;
    private TextView voiceRecorderText;
    private View voiceDeleteButton;
    private CountDownTimer recordCountDown;
    private GridView emojiGrid;
    private EmojiAdapter emojiAdapter;

    private ImageView faceButton;
    private ImageView atButton;
    EmojiEditText contentEdit;
    private Animation voiceAlphaAnim;
    private Animation expandInAnim;
    private Animation expandOutAnim;
    private AnimatedExpandableListView typeExpandList;

    // Used by the listener classes of this package, which cannot reach the private methods.
    static void callToggleTypeMenu(PostVoteActivity activity, View view) {
        activity.toggleTypeMenu(view);
    }

    static void callHandleVoiceRelease(PostVoteActivity activity, MotionEvent event) {
        activity.handleVoiceRelease(event);
    }

    /**
     * Extras written here are read back in onCreate under the same keys; postType is expected to
     * be one of the TYPE_ constants.
     */
    public static void start(Context context, int fid, String fname, int postType) {
        final Intent starter = new Intent(context, PostVoteActivity.class);
        starter.putExtra("fid", fid);
        starter.putExtra("fname", fname);
        starter.putExtra("postType", postType);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_vote);
        customSubmitActionBar(getResources().getString(R.string.activity_start_vote), this, this);
        Bundle bundle = getIntent().getExtras();
        // Without extras, fid stays 0, forumName null and postType 0, so neither vote-type branch
        // runs and no thread types are requested.
        if (bundle != null) {
            fid = bundle.getInt("fid");
            forumName = bundle.getString("fname");
            postType = bundle.getInt("postType");
        }
        initViews();
        loadThreadTypes();
        DialogFactory.showDialog(this, LoadingPopup.class);
        // Registered here and removed in onDestroy, so playback callbacks reach this screen only
        // while it exists.
        MediaPlayerManager.getInstance().addPlaybackListener(this);
    }

    private void initViews() {
        // threadInfoGroups is set by its field initializer before onCreate runs. The adapter wraps
        // that same list, which the callback fills later.
        groupAdapter = new ThreadTypeAdapter(this, threadInfoGroups);
        groupAdapter.setOnTypeSelectListener(new ThreadTypeSelectListener(PostVoteActivity.this));
        typeExpandList = ((AnimatedExpandableListView) findViewById(R.id.post_type_expand_list));
        typeExpandList.setOnChildClickListener(new ChildClickListener(PostVoteActivity.this));
        multipleChoiceBox = ((CheckBox) findViewById(R.id.post_vote_can_choose_multiple));
        atRedPoint = ((TextView) findViewById(R.id.post_at_notread_number_redpoint));
        atRedPoint.setVisibility(View.GONE);
        expandMenuText = ((TextView) findViewById(R.id.expand_menu_text));
        expandMenuArrow = ((ImageView) findViewById(R.id.expand_menu_arrow));
        titleText = ((TextView) findViewById(R.id.post_title));
        titleText.setText(forumName);
        chooseTypeButton = findViewById(R.id.post_choose_type_button);
        chooseTypeButton.setOnClickListener(this);
        if (postType == TYPE_MULTIPLE_VOTE) {
            expandMenuText.setVisibility(View.GONE);
            expandMenuArrow.setVisibility(View.GONE);
            titleText.setTextColor(getResources().getColor(R.color.color_global_25));
        }

        voiceAlphaAnim = AnimationUtils.loadAnimation(this, R.anim.anim_voice_alpha);
        expandInAnim = AnimationUtils.loadAnimation(this, R.anim.expand_menu_in_anim);
        expandOutAnim = AnimationUtils.loadAnimation(this, R.anim.expand_menu_out_anim);
        voteItemGroup = (PostVoteItemGroup) findViewById(R.id.activity_post_vote_item_group);
        addChooseItemButton = findViewById(R.id.activity_post_add_choose_item);
        addChooseItemButton.setOnClickListener(this);
        voteItemGroup.setOnPostVoteItemChangeListener(new VoteItemChangeListener(this));
        voiceRecorderArea = findViewById(R.id.post_voice_recorder_area);
        voiceRecorderArea.setOnTouchListener(new VoiceTouchListener(this));
        voiceRecorderText = (TextView) findViewById(R.id.post_voice_recorder_text);
        voiceDeleteButton = findViewById(R.id.post_voice_delete_recorde);
        voiceDeleteButton.setOnClickListener(this);
        faceButton = (ImageView)findViewById(R.id.post_bottom_menu_face);
        atButton = (ImageView)findViewById(R.id.post_bottom_menu_at);
        faceButton.setOnClickListener(this);
        atButton.setOnClickListener(this);
        emojiAdapter = new EmojiAdapter(this);
        emojiGrid = (GridView)findViewById(R.id.chat_emoji_gridview);
        emojiGrid.setAdapter(emojiAdapter);
        emojiGrid.setOnItemClickListener(new EmojiItemClickListener(PostVoteActivity.this));
        contentEdit = (EmojiEditText)findViewById(R.id.post_content);
        contentEdit.setOnClickListener(this);
        // The recorder is reached through getInstance, and this listener is installed each time
        // the views are built.
        VoiceRecorder.getInstance().setRecordListener(new RecordCallback());
    }

    /**
     * Each successful type response appends three groups in order (all, mine, hot);
     * loadThreadTypes runs once, in onCreate.
     */
    private List<List<ChooseTypeResult.ThreadInfo>> threadInfoGroups = new ArrayList<List<ChooseTypeResult.ThreadInfo>>();

    /**
     * Defers binding and expanding the type list to a handler message sent from the type callback.
     */
    private WeakActivityHandler<PostVoteActivity> handler = new PostVoteHandler(this);

    class RecordCallback implements VoiceRecorder.RecordListener {

        @Override
        public void onRecordFinished() {
            ToastUtil.dismiss(recordDialog);
            recordDialog = null;
            long recordEnd = System.currentTimeMillis();
            recordDuration = recordEnd - recordStartTime;
            // recordings shorter than five seconds are discarded
            if (recordDuration < 5000L) {
                // Cancels the previous warning first, so repeated short recordings show one toast
                // rather than a queue.
                if (toast != null)
                    toast.cancel();
                toast = ToastUtil.showRecordTooShort();
            } else {
                // Keeps the clip: label shows whole seconds (12400 ms gives "12s"), the delete
                // button appears, and the file is uploaded, with failures reported in
                // onUploadFileResult.
                recording = true;
                voiceRecorderText.setText(recordDuration / 1000 + "s");
                voiceRecorderText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_audio, 0, 0, 0);
                voiceDeleteButton.setVisibility(View.VISIBLE);
                LogUtil.d(getResources().getString(R.string.activity_load_record));
                uploadVoice(VoiceRecorder.getInstance().getCurrentRecord().getFile());
            }
        }

        @Override
        public void onRecordStarted() {
            // The start is honoured only while the finger is still down; otherwise recording is
            // stopped straight away. The start time is taken here.
            if (pressingRecord) {
                recordStartTime = System.currentTimeMillis();
                recordDialog = ToastUtil.showRecordDialog(new RecordDialogListener(this));
                ImageView imgIndecator = (ImageView) recordDialog.getView().findViewById(R.id.dialog_voice_record_image);
                imgIndecator.startAnimation(voiceAlphaAnim);
                // Cleared while capturing so a release stops or cancels the recording instead of
                // playing a clip.
                recording = false;
            } else {
                VoiceRecorder.getInstance().stopRecord();
            }
        }

        @Override
        public void onRecordCanceled() {
            // Nulling the dialog means a later release no longer treats a recording as in
            // progress.
            ToastUtil.dismiss(recordDialog);
            recordDialog = null;
        }

        @Override
        public void onRecordRetry() {
            // Restarts only while the area is still held.
            if (pressingRecord)
                VoiceRecorder.getInstance().restartRecord(PostVoteActivity.this);
        }

    }

    private void uploadVoice(File file) {
        presenter.uploadFile(file);
    }

    /**
     * Runs when the finger lifts. With a kept clip it stops playback or starts it, passing the
     * duration in seconds. Otherwise, if the record dialog exists, getY below 0 (lifted above the
     * area's top edge) cancels and anything else stops, which leads to onRecordFinished.
     */
    private void handleVoiceRelease(MotionEvent event) {
        pressingRecord = false;
        ToastUtil.dismiss(recordDialog);
        voiceRecorderArea.setBackgroundResource(R.drawable.post_recorde_voice_bt_nomal);
        if (recording) {
            if (recordPlaying) {
                MediaPlayerManager.getInstance().stop();
                recordPlaying = false;
                voiceRecorderText.setText(recordDuration / 1000 + "s");
                if (recordCountDown != null)
                    recordCountDown.cancel();
            } else {
                MediaPlayerManager.getInstance().play(PostVoteActivity.this, 34952,
                        VoiceRecorder.getInstance().getCurrentRecord().getPath(), (int) (recordDuration / 1000));
            }
        } else {
            if (recordDialog != null) {
                float mx = event.getY();
                if (mx < 0) {
                    VoiceRecorder.getInstance().cancelRecord();
                } else {
                    VoiceRecorder.getInstance().stopRecord();
                }
            }
        }
    }

    /**
     * During a move, switches the dialog between its cancel look (finger above the top edge) and
     * its recording look. The view tag "outside"/"inside" holds the current look, so views change
     * only on a crossing: moving from y=20 to y=-5 switches once.
     */
    final void updateRecordDialog(MotionEvent event) {
        if (recordDialog != null) {
            View v = recordDialog.getView();
            float mx = event.getY();
            if (mx < 0) {
                if (!"outside".equals(v.getTag())) {
                    ImageView imgIndecator = (ImageView) v.findViewById(R.id.dialog_voice_record_image);
                    TextView txtRecordTitle = (TextView) v.findViewById(R.id.dialog_voice_record_text);
                    imgIndecator.setImageResource(R.drawable.community_recording_cancel);
                    imgIndecator.clearAnimation();
                    txtRecordTitle.setText(getResources().getString(R.string.activity_loose_record_cancel));
                    v.setTag("outside");
                }
            } else {
                if (!"inside".equals(v.getTag())) {
                    ImageView imgIndecator = (ImageView) v.findViewById(R.id.dialog_voice_record_image);
                    TextView txtRecordTitle = (TextView) v.findViewById(R.id.dialog_voice_record_text);
                    imgIndecator.setImageResource(R.drawable.community_recording);
                    imgIndecator.startAnimation(voiceAlphaAnim);
                    txtRecordTitle.setText(getResources().getString(R.string.activity_slip_record_cancel));
                    v.setTag("inside");
                }
            }
        }
    }

    /**
     * Touch-down: with no kept clip it starts recording; with one, only the background changes and
     * the release plays it.
     */
    final void startVoiceRecord() {
        pressingRecord = true;
        voiceRecorderArea.setBackgroundResource(R.drawable.post_recorde_voice_bt_press);
        if (!recording) {
            VoiceRecorder.getInstance().startRecord(PostVoteActivity.this);
        }
    }

    private void loadThreadTypes() {
        // Only single-choice posts request thread types; other types leave the type list empty.
        if (postType == TYPE_SINGLE_VOTE) {
            presenter.requestThreadTypes(fid);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_back:
            showExitDialog();
            break;
        case R.id.actionbar_submit_button:
            String topicContent = contentEdit.getText().toString();
            // Topic text must be at least 10 characters; with 9, a toast is shown and nothing is
            // sent.
            if (topicContent.length() < 10) {
                ToastUtil.show(getResources().getString(R.string.activity_minimum_characters));
            } else {
                List<String> options = new ArrayList<String>();
                // Reads each option field in child order and drops blank ones, so the option list
                // may be shorter than the number of fields.
                for (int i = 0; i < voteItemGroup.getChildCount(); i++) {
                    View child = voteItemGroup.getChildAt(i);
                    String option = ((EditText) child.findViewById(R.id.post_vote_choose_item_text)).getText().toString();
                    if (!option.isEmpty()) {
                        options.add(option);
                    }
                }
                String uids = "";
                // Joins mentioned ids with commas and trims the trailing one, e.g. two users give
                // "12,34". HashSet order is unspecified, and with no mentions the string stays
                // empty.
                if (atUsers != null && !atUsers.isEmpty()) {
                    for (MyFansResult.WeiboInfo user : atUsers) {
                        uids += user.getUidRel() + ",";
                    }
                    uids = uids.substring(0, uids.length() - 1);
                }
                presenter.postVote(fid, true, multipleChoiceBox.isChecked(), options, uids, topicContent);
            }
            break;
        case R.id.post_choose_type_button:
            toggleTypeMenu(v);
            break;
        case R.id.post_content:
            hideEmojiPanel();
            break;
        case R.id.post_bottom_menu_face:
            // Only the tag "close" opens the panel; any other tag, including none, hides it.
            if("close".equals(v.getTag())) {
                showEmojiPanel();
            } else {
                hideEmojiPanel();
            }
            break;
        case R.id.post_voice_delete_recorde:
            // Discards the kept clip and stops playback, so the next press records anew.
            recording = false;
            MediaPlayerManager.getInstance().stop();
            voiceDeleteButton.setVisibility(View.GONE);
            voiceRecorderText.setText(getResources().getString(R.string.activity_press_record));
            voiceRecorderText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_microphone, 0, 0, 0);
            break;
        case R.id.post_bottom_menu_at:
            PostCarderActivity.startForResult(this, atUsers);
            break;
        case R.id.activity_post_add_choose_item:
            voteItemGroup.addItem();
            break;
        }
    }

    /**
     * Tag "unexpand" means closed. Any other tag, including none, takes the closing branch and
     * sets "unexpand", so with no initial tag the first tap hides the list.
     */
    private void toggleTypeMenu(View view) {
        if ("unexpand".equals((String)view.getTag())) {
            typeExpandList.setVisibility(View.VISIBLE);
            expandMenuArrow.setImageResource(R.drawable.enter_under_the);
            view.setTag("expand");
            typeExpandList.startAnimation(expandInAnim);
        } else {
            typeExpandList.setVisibility(View.GONE);
            view.setTag("unexpand");
            expandMenuArrow.setImageResource(R.drawable.enter_the);
            typeExpandList.startAnimation(expandOutAnim);
        }

    }

    /**
     * Hides the soft keyboard so the emoji grid takes its place, and tags the button "opened" for
     * the next toggle.
     */
    private void showEmojiPanel() {
        emojiGrid.setVisibility(View.VISIBLE);
        KeyboardUtil.hideSoftInput(this, contentEdit);
        faceButton.setImageResource(R.drawable.community_post_keyboard);
        faceButton.setTag("opened");
    }

    final void hideEmojiPanel() {
        emojiGrid.setVisibility(View.GONE);
        faceButton.setImageResource(R.drawable.community_post_face);
        faceButton.setTag("close");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 9029 is handled. The returned set replaces atUsers; its size
        // shows on the red badge, and an empty set hides the badge.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 9029:
                atUsers = (HashSet<MyFansResult.WeiboInfo>) data.getSerializableExtra("ats");
                if (atUsers.size() > 0) {
                    atRedPoint.setVisibility(View.VISIBLE);
                    atRedPoint.setText(String.valueOf(atUsers.size()));
                } else {
                    atRedPoint.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * Back is routed to the exit confirmation; returning true consumes it so the activity is not
     * finished directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Status 1 means success; any other status shows the server's content text. Null type and post
     * results are ignored.
     */
    private class ThreadTypeCallback extends ApiCallback {

        @Override
        public void onChooseTypeResult(ChooseTypeResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    List<ChooseTypeResult.ThreadInfo> myThreadInfo = result.getMyThreadInfo();
                    List<ChooseTypeResult.ThreadInfo> hotThreadInfo = result.getHotThreadInfo();
                    List<ChooseTypeResult.ThreadInfo> threadInfo = result.getThreadInfo();
                    // Group order matters to the adapter's indices: all types first, then the
                    // user's own, then hot ones.
                    threadInfoGroups.add(threadInfo);
                    threadInfoGroups.add(myThreadInfo);
                    threadInfoGroups.add(hotThreadInfo);
                    handler.sendEmptyMessage(MSG_LOAD_THREAD_TYPE_FINISHED);
                }
            }
        }

        @Override
        public void onPostThreadResult(StatusResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    ToastUtil.show(getResources().getString(R.string.activity_post_success));
                    // Closes the screen only after the server confirms the post.
                    finish();
                }
            }
        }

        @Override
        public void onUploadFileResult(UploadImageResult result) {
            // A null upload result shows a generic server-fault toast; a non-success status shows
            // the server's message.
            if (result == null) {
                ToastUtil.show(getResources().getString(R.string.activity_server_faults));
            } else if (result.getStatus() != 1) {
                ToastUtil.show(result.getContent());
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a record toast that may still be showing and unregisters from playback
        // callbacks.
        ToastUtil.dismiss(recordDialog);
        MediaPlayerManager.getInstance().removePlaybackListener(this);
    }

    static class PostVoteHandler extends WeakActivityHandler<PostVoteActivity> {

        public PostVoteHandler(PostVoteActivity activity) {
            super(activity);
        }

        @Override
        protected void handleActivityMessage(PostVoteActivity activity, Message msg) {
            switch (msg.what) {
            case MSG_LOAD_THREAD_TYPE_FINISHED:
                activity.groupAdapter.notifyDataSetChanged();
                activity.typeExpandList.setAdapter(activity.groupAdapter);
                for (int i = 0; i < activity.groupAdapter.getGroupCount(); i++) {
                    activity.typeExpandList.expandGroup(i);
                }
                activity.typeExpandList.setOnGroupClickListener(new GroupClickListener(this));
                break;
            }
        }

    };

    private static final int MSG_LOAD_THREAD_TYPE_FINISHED = 2;

    @Override
    public void onPlayStop(int id, int duration) {
        if (voiceRecorderText != null) {
            if (recording) {
                voiceRecorderText.setText(duration + "s");
            } else {
                voiceRecorderText.setText(getResources().getString(R.string.activity_press_record));
            }
        }
    }

    @Override
    public void onPlayStart(int id, int duration) {
    }

    @Override
    public void onPlayProgress(int id, int totalTime, int remainTime) {
        LogUtil.d("PostVoteActivity_remainTime == " + remainTime);
        if (voiceRecorderText != null) {
            voiceRecorderText.setText(remainTime + "s");
        }
    }

    /**
     * Asks before leaving; the confirm and cancel listeners decide what happens next.
     */
    private void showExitDialog() {
        ConfirmDialog mConfirmDialog = DialogFactory.showDialog(this, ConfirmDialog.class);
        mConfirmDialog.setOnConfirmListener(new ExitConfirmListener(this));
        mConfirmDialog.setOnCancelListener(new ExitCancelListener(this));
    }
}
