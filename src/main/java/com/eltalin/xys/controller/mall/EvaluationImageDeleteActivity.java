/*
 * Shows one evaluation image and reports back to the caller once the server has deleted it. start
 * launches the screen for a result under REQUEST_CODE, passing the image URL, id and position;
 * onCreate reads them back and displays the image. The delete button gets a DeleteClickListener.
 * On a successful delete reply, MessageHandler returns RESULT_OK with the URL and position and
 * finishes, so the caller's onActivityResult learns which image was removed.
 */
package com.eltalin.xys.controller.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.OrderPresenter;
import com.eltalin.xys.model.callback.OrderResultListener;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import image.loader.ImageLoader;

public class EvaluationImageDeleteActivity extends BaseActivity {

    /**
     * The request code that callers match in onActivityResult; start uses it for every launch.
     */
    public static final int REQUEST_CODE = 17;
    private static final int MSG_DELETED = 1;

    private ImageView imageView;
    private int position;
    private String imageUrl;
    int imageId;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 数据加载与接口回调
     */
    OrderPresenter presenter = new OrderPresenter(new ResultCallback());

    private WeakActivityHandler<EvaluationImageDeleteActivity> handler = new MessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_delete);
        imageView = (ImageView) findViewById(R.id.evaluation_image);

        Bundle bundle = getIntent().getExtras();
        // Without extras, the URL stays null, the ints stay 0 and no image is displayed.
        if (bundle != null) {
            imageUrl = bundle.getString("imageUrl");
            imageId = bundle.getInt("imageId");
            position = bundle.getInt("position");

            imageLoader.displayImage(imageView, imageUrl);
        }

        findViewById(R.id.evaluation_image_delete).setOnClickListener(new DeleteClickListener(this));
    }

    public static void start(Context context, String imageUrl, int imageId, int position) {
        Intent intent = new Intent(context, EvaluationImageDeleteActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("imageId", imageId);
        intent.putExtra("position", position);
        ((Activity)context).startActivityForResult(intent, REQUEST_CODE);
    }

    private class ResultCallback extends OrderResultListener {
        @Override
        public void onImageDeleteResult(StatusResult result) {
            // Calls super first. Status 1 posts MSG_DELETED; any other status shows the server's
            // content and keeps the screen open.
            super.onImageDeleteResult(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                }else {
                    handler.sendEmptyMessage(MSG_DELETED);
                }
            }
        }
    }

    private static class MessageHandler extends WeakActivityHandler<EvaluationImageDeleteActivity> {

        public MessageHandler(EvaluationImageDeleteActivity evaluationImageDeleteActivity) {
            super(evaluationImageDeleteActivity);
        }

        @Override
        protected void handleActivityMessage(EvaluationImageDeleteActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_DELETED:
                    // The result carries the URL and position that start was given, not the image
                    // id.
                    Intent intent = new Intent();
                    intent.putExtra("imageUrl", activity.imageUrl);
                    intent.putExtra("position", activity.position);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    break;

            }
        }
    }
}
