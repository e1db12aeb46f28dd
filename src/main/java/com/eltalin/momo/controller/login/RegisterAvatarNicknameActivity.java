/*
 * Registration step where the user sets a required avatar and nickname before moving on to
 * RegistPersonalInfo. onCreate wires the views, registers AvatarPickedCallback with the
 * ImagePicker singleton and may request a remote profile through FlymeProfileListener. Server
 * results come back to NicknameResultCallback. View updates triggered from callbacks go through
 * uiHandler as AVATAR_MESSAGE and PROFILE_MESSAGE. avatarPath and the nickname text together
 * decide whether the confirm button is enabled. A successful nickname update stores the nickname,
 * opens the next step and finishes this screen.
 */
package com.eltalin.momo.controller.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.ImagePicker;
import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.RandomNickName;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.entry.UploadImageResult;
import com.eltalin.momo.util.ToastUtil;

import org.litepal.util.LogUtil;

/**
 *
 * 注册页面 头像+昵称（必填）
 */
public class RegisterAvatarNicknameActivity extends BaseActivity implements View.OnClickListener {

    private TextView backButton;


    private ImageView avatarView;
    private EditText nicknameInput;
    Button confirmButton;
    private TextView randomNameButton;


    private static final int AVATAR_MESSAGE = 1;
    /**
     * Package-visible because FlymeProfileListener posts it from outside this class.
     */
    static final int PROFILE_MESSAGE = 2;
    /**
     * Null until an avatar upload succeeds; while it is null, NicknameTextWatcher keeps the
     * confirm button disabled.
     */
    String avatarPath;
    /**
     * Written by FlymeProfileListener and read by AvatarUiHandler on PROFILE_MESSAGE, together
     * with flymeNickname.
     */
    String flymeIcon;
    String flymeNickname;


    /**
     * Captured when confirm is clicked, so the success callback stores the value that was
     * submitted even if the field changed in the meantime.
     */
    private String nickname;
    /**
     * Built at field initialisation with the inner NicknameResultCallback, so every UserModel call
     * made through it reports back to this activity instance. AvatarPickedCallback also uploads
     * through this field.
     */
    UserModel profileService =
            new UserModel(new NicknameResultCallback());
    private ImageLoader imageLoader = ImageLoader.getInstance();


    WeakHandler<RegisterAvatarNicknameActivity> uiHandler = new AvatarUiHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_avatar_nickname);
        initViews();
        // Registered before any pick can start, so files picked on this screen reach
        // AvatarPickedCallback for this instance.
        ImagePicker.getInstance().setFileCallback(new AvatarPickedCallback(this));
        loadFlymeProfile();
    }

    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.upload_avatar);
        avatarView.setOnClickListener(this);
        backButton = (TextView) findViewById(R.id.back_registeravatar);
        backButton.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.confirm_choose);
        confirmButton.setOnClickListener(this);
        randomNameButton = (TextView) findViewById(R.id.god_give_name);
        randomNameButton.setOnClickListener(this);
        nicknameInput = (EditText) findViewById(R.id.avatar_nickname);
        // The watcher runs on every edit, including the setText calls made by the random-name and
        // profile results.
        nicknameInput.addTextChangedListener(new NicknameTextWatcher(this));
    }

    private void loadFlymeProfile() {
        // Requests only when LoginCheckPhoneActivity.lastPhoneNumber still holds a value, sending
        // it as the access_token query parameter. FlymeProfileListener clears it on response.
        if (LoginCheckPhoneActivity.lastPhoneNumber != null) {
            String requestUrl = "https://open-api.flyme.cn/v2/me?access_token=" +
                    LoginCheckPhoneActivity.lastPhoneNumber;
            RequestManager.getInstance()
                    .getString(requestUrl, new FlymeProfileListener(this));
        }
    }

    /**
     * Static nested class, so it holds no implicit reference to the activity; the activity arrives
     * as onMessage's first argument.
     */
    private static class AvatarUiHandler extends WeakHandler<RegisterAvatarNicknameActivity> {
        public AvatarUiHandler(RegisterAvatarNicknameActivity nicknameActivity) {
            super(nicknameActivity);
        }

        @Override
        protected void onMessage(RegisterAvatarNicknameActivity nicknameActivity, Message msg) {
            switch (msg.what) {
                // Shows the avatarPath that requestSubmitHeadImageResult set just before posting
                // this message.
                case AVATAR_MESSAGE:
                    nicknameActivity.imageLoader
                            .display(nicknameActivity.avatarView, nicknameActivity.avatarPath);
                    break;
                case PROFILE_MESSAGE:
                    // Setting the nickname text fires NicknameTextWatcher, which checks the
                    // confirm button again.
                    if (nicknameActivity.flymeNickname != null) {
                        nicknameActivity.nicknameInput.setText(nicknameActivity.flymeNickname);
                    }
                    if (nicknameActivity.flymeIcon != null) {
                        LogUtil.d("提交flymeIcon == " + nicknameActivity.flymeIcon);
                        // The icon URL is sent to the server through updateAvatarUrl; this branch
                        // itself does not set avatarPath.
                        nicknameActivity.profileService.updateAvatarUrl(nicknameActivity.flymeIcon);
                    }
                    break;
            }
        }
    }


    /**
     * Skips this step when a nickname is already stored. A non-null, non-empty value opens
     * RegistPersonalInfo directly; null or "" opens this screen.
     */
    public static void launch(Context context) {
        if (UserConfig.getInstance().getNickName() != null && !"".equals(UserConfig
                .getInstance().getNickName())) {
            RegistPersonalInfo.start(context);
        }else{
            context.startActivity(new Intent(context, RegisterAvatarNicknameActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_registeravatar:
                finish();
                break;
            case R.id.upload_avatar:
                ImagePicker.getInstance().setGalleryConsentAndPick(this, true);
                break;
            case R.id.god_give_name:
                // Random names are requested for the gender stored in UserConfig; the answer
                // arrives in requestRandomNameResult.
                String genderText = UserConfig.getInstance().getGender();
                profileService.loadRandomNames(genderText);
                break;
            case R.id.confirm_choose:
                nickname = nicknameInput.getText().toString();
                // Only null or a zero-length string is rejected; a nickname made of spaces passes
                // and is sent.
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.showToast("昵称为空");
                } else {
                    profileService.updateNickname(nickname);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the ImagePicker singleton so the picker can handle its own
        // pick results.
        ImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }


    /**
     * Inner class, so it reads and updates this activity's fields. It overrides three result
     * methods.
     */
    private class NicknameResultCallback extends LoginResultListener {
        @Override
        public void requestrequestRegisterAvatarNicknameResult(StatusResult result) {
            // A null result is ignored. Status 1 means success; any other status shows the
            // server's content as a toast.
            super.requestrequestRegisterAvatarNicknameResult(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // The nickname is stored first so that launch skips this screen next time;
                    // then the next step opens and this one closes.
                    UserConfig.getInstance().setNickName(nickname);
                    RegistPersonalInfo.start(RegisterAvatarNicknameActivity.this);
                    finish();
                }
            }
        }

        @Override
        public void requestSubmitHeadImageResult(UploadImageResult result) {
            // Hidden before any checks, so the loading dialog shown by AvatarPickedCallback closes
            // even on a null or failed result.
            LoadingDialog.hide();
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // Set before AVATAR_MESSAGE is posted, so the handler displays the new path.
                    avatarPath = result.getFilepath();
                    UserConfig.getInstance().setHeadUrl(avatarPath);
                    uiHandler.sendEmptyMessage(AVATAR_MESSAGE);
                    // Checked again here because NicknameTextWatcher only reacts to edits. A
                    // nickname typed before the upload left the button disabled, and it is now
                    // enabled.
                    if (!nicknameInput.getText().toString().isEmpty()) {
                        confirmButton.setBackgroundResource(R.drawable.click_bg);
                        confirmButton.setEnabled(true);
                    } else {
                        confirmButton.setBackgroundColor(getResources()
                                .getColor(R.color.color_global_4));
                        confirmButton.setEnabled(false);
                    }
                }
            }
        }

        @Override
        public void requestRandomNameResult(RandomNickName result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                }
                // The nickname from the result is applied even when the status is not 1, after the
                // toast; this setText also fires NicknameTextWatcher.
                nicknameInput.setText(result.getNickname());
                randomNameButton.setText("再赐一个");
            }
        }
    }
}
