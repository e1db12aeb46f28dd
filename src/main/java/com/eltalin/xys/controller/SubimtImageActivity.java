/*
 * Builds a picture post: the user types text, picks photos through the shared ImagePicker, and
 * submits through CircleDataModel. Each successful upload reaches UploadCallback, which appends it
 * to imagePaths and posts MSG_REFRESH so UploadHandler refreshes the PhotoAdapter reading that
 * same list. Submitting needs at least 10 characters and one uploaded image. A status of 1 from
 * the publish request shows a toast and closes the screen. postModel.deletePhotos runs both when
 * the screen is created and when it is destroyed.
 */
package com.eltalin.xys.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.PhotoAdapter;
import com.eltalin.momo.misc.ImagePicker;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.circle.PostActivity;
import com.eltalin.momo.controller.circle.ReadMePostActivity;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.CircleDataModel;
import com.eltalin.momo.model.callback.BaseCircleCallback;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.entry.UploadImageResult;
import com.eltalin.xys.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class SubimtImageActivity extends BaseActivity implements View.OnClickListener {
    private static final int MSG_REFRESH = 1;

    private EditText contentText;
    private CheckBox checkBox;

    private HorizontalListView photoList;

    /**
     * The same list instance is handed to PhotoAdapter, so appending here and then notifying the
     * adapter is how new thumbnails appear.
     */
    List<PostActivity.UploadedImage> imagePaths = new ArrayList<>();
    private PhotoAdapter adapter;

    CircleDataModel postModel = new CircleDataModel(new UploadCallback());

    /**
     * Upload callbacks post MSG_REFRESH here instead of touching the adapter themselves; onMessage
     * receives the activity as a parameter.
     */
    WeakHandler<SubimtImageActivity> handler = new UploadHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_image);
        customSubmitActionBar("发表", this);

        initViews();

        // Runs after initViews; with the matching call in onDestroy, deletePhotos brackets the
        // whole lifetime of this screen.
        clearRequests();
    }

    private void initViews() {
        this.findViewById(R.id.actionbar_submit_button).setOnClickListener(this);
        photoList = (HorizontalListView) this.findViewById(R.id.post_horizon_photo_list);
        adapter = new PhotoAdapter(this, imagePaths);
        photoList.setAdapter(adapter);

        checkBox = (CheckBox) this.findViewById(R.id.post_checkbox);
        contentText = (EditText) this.findViewById(R.id.post_content_text);

        adapter.setOnPhotoClickListener(new PhotoActionListener(this));
        this.findViewById(R.id.post_readme_button).setOnClickListener(this);

        // The picker is reached through getInstance, and onActivityResult below forwards results
        // to that same instance.
        ImagePicker.getInstance().setFileCallback(new PhotoPickListener(this));
    }

    private void clearRequests() {
        postModel.deletePhotos();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_submit_button:
                String content = contentText.getText().toString();
                // Counts raw characters, spaces included: 9 characters are rejected, 10 pass.
                if (content.length() < 10) {
                    ToastUtil.showToast("发帖内容不能少于10个字");
                    break;
                }

                // imagePaths grows only on an upload with status 1, so a picked photo whose upload
                // failed does not count.
                if (imagePaths.isEmpty()) {
                    ToastUtil.showToast("晒图至少得上传一张图片");
                    break;
                }

                // The checkbox state is the second argument; the outcome comes back through
                // onStatusResult.
                postModel.publishThread(68, checkBox.isChecked(), false, null, null, content);
                break;

            case R.id.post_readme_button:
                startActivity(new Intent(this, ReadMePostActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the picker, whatever its requestCode.
        ImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    private class UploadCallback extends BaseCircleCallback {
        @Override
        public void onUploadImageResult(UploadImageResult result) {
            // A null result fails silently; a non-1 status shows the server's content text.
            if (result == null || result.getStatus() != 1) {
                if (result != null) {
                    ToastUtil.showToast(result.getContent());
                }
                return ;
            }

            // Thumbnail path goes first, full file path second.
            imagePaths.add(new PostActivity.UploadedImage(result.getThumbfilepath(), result.getFilepath()));
            handler.sendEmptyMessage(MSG_REFRESH);
        }

        @Override
        public void onStatusResult(StatusResult result) {
            // A null status result is ignored, so the screen stays open with no message.
            if (result == null) {
                return ;
            }

            if (result.getStatus() != 1) {
                ToastUtil.showToast(result.getContent());
                return ;
            }

            // Only status 1 reaches this point, so only a successful post closes the screen.
            ToastUtil.showToast("晒图成功，审核过后即可显示");
            finish();
        }
    }

    private static class UploadHandler extends WeakHandler<SubimtImageActivity> {
        public UploadHandler(SubimtImageActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(SubimtImageActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    activity.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        postModel.deletePhotos();
    }
}
