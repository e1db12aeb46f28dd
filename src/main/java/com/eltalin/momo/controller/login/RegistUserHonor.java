/*
 * Second registration step, in which the user picks one title from a group of views and confirms
 * it. Tapping a child of the group marks only that child as selected and stores its text in
 * selectedHonor. The confirm button refuses to go on while nothing is picked; otherwise it opens a
 * confirmation dialog whose text and actions are bound to this activity. Answers to the honor
 * request come back through the UserModel in presenter to HonorResultCallback. A status of 1 opens
 * the avatar and nickname step and closes this screen.
 */
package com.eltalin.momo.controller.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

/**
 * 注册页面 选头衔
 */
public class RegistUserHonor extends BaseActivity implements View.OnClickListener {
    /**
     * 选中的头衔文字，未选时为null
     */
    String selectedHonor;
    /**
     * Every child of this group is one title. Each child must be a TextView, because the tap
     * handler casts the tapped view to read its text.
     */
    private ViewGroup honorGroup;

    /**
     * Built when the activity is constructed, with an inner callback, so its answers can reach
     * this activity's state and finish().
     */
    UserModel presenter = new UserModel(new HonorResultCallback());

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegistUserHonor.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_userhonor);
        findViewById(R.id.back_regist_userhonor).setOnClickListener(this);
        findViewById(R.id.regist_userhonor_confirm).setOnClickListener(this);
        honorGroup = (ViewGroup) findViewById(R.id.regist_userhonor_group);
        // 每个子项是一个头衔，点选时只保留一个选中
        for (int i = 0; i < honorGroup.getChildCount(); i++) {
            // Each child gets its own listener. Children added to the group after onCreate get no
            // listener and cannot be picked.
            honorGroup.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < honorGroup.getChildCount(); j++) {
                        // Every child is reset on each tap, so exactly one stays selected; e.g.
                        // tapping the third of four children leaves only index 2 selected.
                        honorGroup.getChildAt(j).setSelected(honorGroup.getChildAt(j) == v);
                    }
                    // Only a tap ever sets selectedHonor. On a freshly opened screen it stays
                    // null, and the confirm button is blocked.
                    selectedHonor = ((TextView) v).getText().toString();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_regist_userhonor:
                finish();
                break;
            case R.id.regist_userhonor_confirm:
                // With no title picked, a toast asks for one and no dialog is shown.
                if (selectedHonor == null) {
                    ToastUtil.showToast("请选择头衔");
                    return;
                }
                // The dialog gets this activity through both callbacks, so its text and its
                // confirm action work on this screen's state.
                ConfirmDialog dialog = CustomDialogFragment.showDialog(this, ConfirmDialog.class);
                dialog.setTextCallback(new HonorDialogText(this));
                dialog.setActionListener(new HonorConfirmCallback(this));
                break;
            default:
                break;
        }
    }

    class HonorResultCallback extends LoginResultListener {
        @Override
        public void requestRegistUserHonorResult(StatusResult result) {
            // A null result is dropped silently: no toast, and the screen stays open.
            if (result != null) {
                // Any status other than 1 counts as failure; the server's content text is shown as
                // the message.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // The next step is started before finish(), so pressing back from it does not
                    // return to this title screen.
                    RegisterAvatarNicknameActivity.launch(RegistUserHonor.this);
                    finish();
                }
            }
        }
    }
}
