/*
 * Turns each reply hook inherited from CircleResultListener into a second, plainly named hook, so
 * a screen overrides only the names it needs; a publish reply lands in onStatusResult. Every
 * forwarding call passes the same result object on unchanged and adds no null check, so a null
 * reply reaches the hook as null.
 */
package com.eltalin.momo.model.callback;

import com.eltalin.momo.model.entry.CirclePostListHeadResult;
import com.eltalin.momo.model.entry.CirclePostListResult;
import com.eltalin.momo.model.entry.MyReplyResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.entry.UploadImageResult;

/**
 * Callback of CircleDataModel: the ApiModel replies also reach the names its screens override
 * (onPostListResult, onHeadResult, onUploadImageResult, onStatusResult, onFollowResult,
 * onUnfollowResult). Every method is empty unless a subclass overrides it.
 */
public class BaseCircleCallback extends CircleResultListener {

    @Override
    public void onPostList(CirclePostListResult result) {
        onPostListResult(result);
    }

    @Override
    public void onPostListHead(CirclePostListHeadResult result) {
        onHeadResult(result);
    }

    @Override
    public void onUploadImage(UploadImageResult result) {
        onUploadImageResult(result);
    }

    @Override
    public void onPublishResult(StatusResult result) {
        onStatusResult(result);
    }

    @Override
    public void onFollowed(StatusResult result) {
        onFollowResult(result);
    }

    @Override
    public void onUnfollowed(StatusResult result) {
        onUnfollowResult(result);
    }

    /**
     * The hooks from here down do nothing by default; no override above forwards to
     * onMyReplyResult, so it runs only when some caller invokes it by name.
     */
    public void onPostListResult(CirclePostListResult result) {

    }

    public void onHeadResult(CirclePostListHeadResult result) {

    }

    public void onUploadImageResult(UploadImageResult result) {

    }

    public void onStatusResult(StatusResult result) {

    }

    public void onFollowResult(StatusResult result) {

    }

    public void onUnfollowResult(StatusResult result) {

    }

    public void onMyReplyResult(MyReplyResult result) {

    }
}
