package com.eltalin.momo.controller.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;

/**
 * Start of the voicer application: shows the rules, then leads through the head photo and the
 * voice sample. Returns RESULT_OK once both were sent.
 */
public class VoicerAskFor extends BaseActivity implements View.OnClickListener {

    /**
     * Callers match this code in their onActivityResult to learn the application was sent.
     */
    public static final int REQUEST_CODE = 17;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, VoicerAskFor.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voicer_askfor);
        customCommonActionBar("声优申请");
        findViewById(R.id.voicer_askfor_rule).setOnClickListener(this);
        findViewById(R.id.voicer_askfor_apply).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voicer_askfor_rule:
                ReadMeVoicer.start(this);
                break;
            case R.id.voicer_askfor_apply:
                VoicerCheckHeadActivity.start(this, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed step ends the flow here. The user stays on this screen and can
        // start again.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The photo step is followed by the voice step; after both the caller reloads the status.
        if (requestCode == VoicerCheckHeadActivity.REQUEST_CODE) {
            // Started from this activity, so the voice step's result returns to this method too.
            VoicerCheckVoiceActivity.start(this, null, false);
        } else if (requestCode == VoicerCheckVoiceActivity.REQUEST_CODE) {
            // RESULT_OK is set only after both steps succeeded.
            setResult(RESULT_OK);
            finish();
        }
    }
}
