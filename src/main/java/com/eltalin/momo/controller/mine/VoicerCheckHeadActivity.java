/*
 * Lets an applicant take a head photo and upload it for voicer review. The take button goes
 * through a camera-permission check to ImagePicker, whose file callback is set in onCreate; camera
 * results come back through onActivityResult into ImagePicker. When a MSG_PHOTO_READY message
 * arrives and headFile is set, HeadHandler draws it. Submit sends headFile through VoicerModel,
 * and UploadCallback closes the screen with RESULT_OK when the status is 1.
 */
package com.eltalin.momo.controller.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.controller.dialog.PermissionNotifyDialog;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.ImagePicker;
import com.eltalin.momo.model.VoicerModel;
import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.UploadImageResult;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.util.ToastUtil;

import java.io.File;

/**
 * Voicer application step: take a head photo with the camera and send it for review. Returns
 * RESULT_OK once the photo is accepted.
 */
public class VoicerCheckHeadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * VoicerAskFor matches this code in onActivityResult to move on to the voice step.
     */
    public static final int REQUEST_CODE = 18;
    /**
     * The only message code HeadHandler acts on; any other what is ignored.
     */
    static final int MSG_PHOTO_READY = 19;

    /**
     * Null means no photo has been taken here yet; submit then only shows a toast, and HeadHandler
     * draws nothing.
     */
    File headFile;
    private ImageView headImage;
    /**
     * VoicerModel reports the upload to UploadCallback, whose status check decides whether this
     * screen closes.
     */
    private VoicerModel presenter = new VoicerModel(new UploadCallback());
    /**
     * The handler receives this activity as a parameter of onMessage, so it can reach headFile and
     * headImage.
     */
    WeakHandler<VoicerCheckHeadActivity> handler = new HeadHandler(this);

    public static void start(Activity activity, String headUrl) {
        Intent intent = new Intent(activity, VoicerCheckHeadActivity.class);
        // headUrl may be null, as VoicerAskFor passes for a first application; onCreate then skips
        // loading a preview.
        intent.putExtra("headUrl", headUrl);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voicer_check_head);
        customCommonActionBar("头像认证");
        headImage = (ImageView) findViewById(R.id.voicer_check_head_image);
        findViewById(R.id.voicer_check_head_take).setOnClickListener(this);
        findViewById(R.id.voicer_check_head_submit).setOnClickListener(this);
        // The photo submitted earlier is shown until a new one is taken.
        String headUrl = getIntent().getStringExtra("headUrl");
        // An empty or missing extra leaves the layout's own image in place.
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.getInstance().display(headImage, headUrl);
        }
        // Set before any photo can be taken, so the picker's file result reaches
        // VoicerHeadPhotoListener for this activity.
        ImagePicker.getInstance().setFileCallback(new VoicerHeadPhotoListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voicer_check_head_take:
                takePhoto();
                break;
            case R.id.voicer_check_head_submit:
                if (headFile == null) {
                    ToastUtil.showToast("请先拍摄头像");
                } else {
                    // The loading dialog stays up until UploadCallback hides it, whatever the
                    // result.
                    LoadingDialog.show(this);
                    presenter.uploadVoicerPhoto(headFile);
                }
                break;
        }
    }

    /**
     * The camera opens at once when its use was agreed before; otherwise the permission notice
     * asks first.
     */
    private void takePhoto() {
        if (SystemConfig.getInstance().getPermission("permision_notifi_camera")) {
            ImagePicker.getInstance().setCameraConsentAndOpen(this, true);
        } else {
            // The dialog's image, text and button handling come from three helpers built on this
            // activity.
            PermissionNotifyDialog dialog = CustomDialogFragment.showDialog(this, PermissionNotifyDialog.class);
            dialog.setImageCallback(new CameraPermissionImageCustomizer(this));
            dialog.setTextCallback(new CameraPermissionTextCustomizer(this));
            dialog.setActionListener(new CameraPermissionConfirm(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded so ImagePicker can pick up the camera's return.
        ImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    private class UploadCallback extends VoicerResultListener {
        @Override
        public void requestUploadVoicerImageResult(UploadImageResult result) {
            LoadingDialog.hide();
            // A null result only hides the loading dialog and leaves the screen open. Status 1
            // means accepted: RESULT_OK lets VoicerAskFor open the voice step. Any other status
            // shows the server's content text and keeps the screen open for another try.
            if (result != null) {
                if (result.getStatus() == 1) {
                    ToastUtil.showToast("头像已提交审核");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }
    }

    static class HeadHandler extends WeakHandler<VoicerCheckHeadActivity> {

        HeadHandler(VoicerCheckHeadActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(VoicerCheckHeadActivity activity, Message msg) {
            // The null check keeps a stray message from decoding when there is no file; decodeFile
            // returns null for an unreadable file, and setImageBitmap(null) then clears the
            // preview.
            if (msg.what == MSG_PHOTO_READY && activity.headFile != null) {
                activity.headImage.setImageBitmap(BitmapFactory.decodeFile(activity.headFile.getPath()));
            }
        }
    }
}
