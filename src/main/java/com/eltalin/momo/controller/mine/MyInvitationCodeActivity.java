/*
 * Screen that requests the user's invitation code when it is created and shows it in
 * invitationCodeText. A long-press listener is attached to that text. Tapping the rule button
 * opens the invitation rules screen. The answer comes back through VoicerModel to CodeCallback.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.model.VoicerModel;
import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.InvitationCodeResult;
import com.eltalin.momo.util.ToastUtil;

/**
 * Shows the user's own invitation code (a long press copies it) and links to the invitation
 * rules.
 */
public class MyInvitationCodeActivity extends BaseActivity implements View.OnClickListener {

    TextView invitationCodeText;
    /**
     * Answers go to CodeCallback, which writes into this activity's text view.
     */
    private VoicerModel presenter = new VoicerModel(new CodeCallback());

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyInvitationCodeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invitation_code);
        customCommonActionBar("我的邀请码");
        invitationCodeText = (TextView) findViewById(R.id.my_invitation_code);
        invitationCodeText.setOnLongClickListener(new InvitationCodeLongClickListener(this));
        findViewById(R.id.my_invitation_rule).setOnClickListener(this);
        // The request is sent on every creation, so a recreated screen asks for the code again.
        presenter.requestInvitationCode();
    }

    @Override
    public void onClick(View v) {
        // Only the rule button is registered with this listener, so any other id does nothing.
        if (v.getId() == R.id.my_invitation_rule) {
            startActivity(new Intent(this, ReadmeInvitateRule.class));
        }
    }

    private class CodeCallback extends VoicerResultListener {
        /**
         * On success the content text is the code itself.
         */
        @Override
        public void requestInvitationCode(InvitationCodeResult result) {
            // A null answer leaves the text view as it is.
            if (result != null) {
                if (result.getStatus() == 1) {
                    invitationCodeText.setText(result.getContent());
                } else {
                    // On failure the content text is an error message, so it is shown as a toast
                    // instead of as a code.
                    ToastUtil.showToast(result.getContent());
                }
            }
        }
    }
}
