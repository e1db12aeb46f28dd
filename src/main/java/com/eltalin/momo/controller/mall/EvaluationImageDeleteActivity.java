/*
 * Shows one review image full-screen and lets the user delete it on the server after a confirm
 * dialog. The launcher passes the image URL, its id and its list position as extras, and the id
 * goes to ShopModel.deleteComment. The model answers through DeleteResultCallback. A success
 * status is posted to the handler, which hands the URL and position back to the caller with
 * RESULT_OK and closes the screen, so the caller can remove that item from its own list. On
 * failure only a toast appears and the screen stays open.
 */
package com.eltalin.momo.controller.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.util.DialogBuilder;
import com.eltalin.momo.util.ToastUtil;

import app.image.ImageLoader;

/**
 * 评论图片删除
 */
public class EvaluationImageDeleteActivity extends BaseActivity{
    private String imageUrl;
    int imageId;
    /**
     * Index of the image in the caller's list. It is read from the intent and returned unchanged
     * in the result, together with imageUrl.
     */
    private int position;
    private static final int DELETE_MSG=1;
    public static final int REQUEST_CODE=0x11;
    private ImageLoader imageLoader=ImageLoader.getInstance();
    private ImageView imageView;
    ShopModel model=new ShopModel(new DeleteResultCallback());
    private WeakHandler<EvaluationImageDeleteActivity> handler=new DeleteResultHandler(this);

    private static class DeleteResultHandler extends WeakHandler<EvaluationImageDeleteActivity>{
        public DeleteResultHandler(EvaluationImageDeleteActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(EvaluationImageDeleteActivity context, Message message) {
            switch (message.what){
                // Reached only after a status of 1. The caller reads imageUrl and position from
                // the result extras when its onActivityResult gets REQUEST_CODE.
                case DELETE_MSG:
                    Intent intent=new Intent();
                    intent.putExtra("imageUrl",context.imageUrl);
                    intent.putExtra("position",context.position);
                    context.setResult(RESULT_OK,intent);
                    context.finish();
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_delete);
        imageView=(ImageView)findViewById(R.id.evaluation_image);
        Bundle bundle=getIntent().getExtras();
        // Without extras the fields keep their defaults (null URL, id 0, position 0) and no image
        // is loaded, but the delete button is still wired.
        if (bundle!=null){
            imageUrl=bundle.getString("imageUrl");
            imageId=bundle.getInt("imageId");
            position=bundle.getInt("position");
            imageLoader.display(imageView, imageUrl);
        }
        findViewById(R.id.evaluation_image_delete).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogBuilder.showConfirmDialog(EvaluationImageDeleteActivity.this,"确认删除?", "确认删除", "取消", new DialogBuilder.OnCommitListener() {
                    @Override
                    public void onCommit() {
                        // Sends the id read in onCreate. The answer comes back in
                        // DeleteResultCallback.onStatus.
                        model.deleteComment(imageId);
                    }
                });
            }
        });

    }

    private class DeleteResultCallback extends MallResultListener{
        @Override
        public void onStatus(StatusResult result) {
            super.onStatus(result);
            if (result!=null){
                // Status 1 means success. Any other value shows the server's content text and
                // leaves the screen open, and a null result is ignored.
                if (result.getStatus()!=1){
                    ToastUtil.showToast(result.getContent());
                }else {
                    handler.sendEmptyMessage(DELETE_MSG);
                }
            }
        }
    }

    /**
     * The context must be an Activity, because it is cast to one to call startActivityForResult.
     * The caller later gets REQUEST_CODE back with the deleted image's URL and position.
     */
    public static void start(Context context,String imageUrl,int imageId,int position){
        Intent intent=new Intent(context,EvaluationImageDeleteActivity.class);
        intent.putExtra("imageUrl",imageUrl);
        intent.putExtra("imageId",imageId);
        intent.putExtra("position",position);
        ((Activity)context).startActivityForResult(intent,REQUEST_CODE);
    }

}
