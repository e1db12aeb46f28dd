/*
 * Records a voice sample for voicer review, plays it back and uploads it. Touches on the record
 * button go to VoiceRecordTouchListener, and AudioRecordManager reports to
 * VoicerCheckVoiceListener. Recording state and the finish views sit in package-private fields.
 * Playback runs through AudioPlayerManager with VoicerPlayerListener, and the upload through
 * VoicerModel, whose UploadCallback closes the screen with RESULT_OK when the status is 1.
 */
package com.eltalin.momo.controller.mine;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.misc.AudioPlayerManager;
import com.eltalin.momo.misc.AudioRecordManager;
import com.eltalin.momo.model.VoicerModel;
import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.UploadImageResult;
import com.eltalin.momo.util.ToastUtil;

/**
 * Voicer application step: hold to record a voice sample of at least 5 seconds, listen to it and
 * send it for review. Returns RESULT_OK once the sample is accepted.
 */
public class VoicerCheckVoiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * VoicerAskFor matches this code to finish the whole application with RESULT_OK.
     */
    public static final int REQUEST_CODE = 19;

    long recordStartTime;
    long recordEndTime;
    /**
     * While false, submit only shows a toast and play falls back to voiceUrl, the earlier sample.
     */
    boolean hasRecorded;
    TextView finishText;
    TextView recordPressText;
    View recordFinishLayout;
    private View waveView;
    /**
     * The earlier sample's address from the intent; null on a first application, since
     * VoicerAskFor passes null.
     */
    private String voiceUrl;
    /**
     * At most one playback at a time: playSample releases the previous player before creating a
     * new one, and onDestroy releases the last.
     */
    private MediaPlayer player;
    private VoicerModel presenter = new VoicerModel(new UploadCallback());

    /**
     * again is true when an earlier sample is being replaced.
     */
    public static void start(Activity activity, String voiceUrl, boolean again) {
        Intent intent = new Intent(activity, VoicerCheckVoiceActivity.class);
        intent.putExtra("voiceUrl", voiceUrl);
        intent.putExtra("again", again);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voicer_check_voice);
        voiceUrl = getIntent().getStringExtra("voiceUrl");
        // again changes only the title, re-record versus voice verification; nothing else depends
        // on it.
        customCommonActionBar(getIntent().getBooleanExtra("again", false) ? "重新录制" : "声音认证");
        finishText = (TextView) findViewById(R.id.voicer_check_voice_finish);
        recordPressText = (TextView) findViewById(R.id.voicer_check_voice_press);
        recordFinishLayout = findViewById(R.id.voicer_check_voice_finish_layout);
        waveView = findViewById(R.id.voicer_check_voice_wave);
        findViewById(R.id.voicer_check_voice_record).setOnTouchListener(new VoiceRecordTouchListener(this));
        findViewById(R.id.voicer_check_voice_play).setOnClickListener(this);
        findViewById(R.id.voicer_check_voice_submit).setOnClickListener(this);
        AudioRecordManager.getInstance().setCallback(new VoicerCheckVoiceListener(this));
    }

    final void startWaveAnimation() {
        waveView.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the wave's space in the layout, so the views around it do
     * not shift when it toggles.
     */
    final void stopWaveAnimation() {
        waveView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voicer_check_voice_play:
                playSample();
                break;
            case R.id.voicer_check_voice_submit:
                if (!hasRecorded) {
                    ToastUtil.showToast("请先录制声音");
                } else {
                    LoadingDialog.show(this);
                    // The file comes from the shared recording engine, not from voiceUrl, so an
                    // earlier sample on its own cannot be resubmitted.
                    presenter.uploadVoicerImage(AudioRecordManager.getInstance().getAudioEngine().getRecordFile());
                }
                break;
        }
    }

    /**
     * Plays the new recording, or the earlier sample while nothing has been recorded here.
     */
    private void playSample() {
        // Once something is recorded, the engine's record path is used. On a re-record screen with
        // nothing new yet, voiceUrl is used. On a first application with nothing recorded, path is
        // null and the toast below shows.
        String path = hasRecorded ? AudioRecordManager.getInstance().getAudioEngine().getRecordPath() : voiceUrl;
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast("请先录制声音");
            return;
        }
        // Releasing first means repeated taps on play never leave two players sounding over each
        // other.
        if (player != null) {
            AudioPlayerManager.getInstance().releasePlayer(player);
        }
        startWaveAnimation();
        // play returns null when the source cannot be set, leaving player null and nothing
        // playing.
        player = AudioPlayerManager.getInstance().play(this, false, path, new VoicerPlayerListener(this));
    }

    @Override
    protected void onDestroy() {
        // Releasing here stops playback from outliving the screen; clearing the field guards
        // against a second release.
        if (player != null) {
            AudioPlayerManager.getInstance().releasePlayer(player);
            player = null;
        }
        super.onDestroy();
    }

    private class UploadCallback extends VoicerResultListener {
        @Override
        public void requestUploadVoicerImageResult(UploadImageResult result) {
            LoadingDialog.hide();
            // A null result only hides the loading dialog. Status 1 means accepted and closes with
            // RESULT_OK. Other statuses show the server's content text and keep the screen open to
            // re-record.
            if (result != null) {
                if (result.getStatus() == 1) {
                    ToastUtil.showToast("声音已提交审核");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }
    }
}
