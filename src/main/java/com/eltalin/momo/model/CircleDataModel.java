package com.eltalin.momo.model;

import app.image.Base64Helper;
import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.callback.BaseCircleCallback;
import com.eltalin.momo.model.entry.MyReplyResult;

import java.util.Map;

/**
 * The forum requests of ApiModel, plus the user's own replies and following a post's author. The
 * follow requests are AlbumController's; their replies reach the callback's onStatusResult.
 */
public class CircleDataModel extends ApiModel {

    BaseCircleCallback listener;

    private final AlbumController users;

    public CircleDataModel(BaseCircleCallback listener) {
        super(listener);
        this.listener = listener;
        // Follow replies are routed back through UserFollowForwarder, which is given this model.
        this.users = new AlbumController(new UserFollowForwarder(this));
    }

    /**
     * Paged list of the replies the user has posted, parsed as MyReplyResult.
     */
    public void requestMyReplies(int page, int size) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.bbsUrl)
                .addParam("action", "xys_home_mypost")
                .addParam("page", page)
                .addParam("size", size);
        // Page and size are sent as given. The reply is parsed as MyReplyResult and delivered
        // through MyReplyCallback.
        RequestManager.getInstance().postObject(helper, MyReplyResult.class, new MyReplyCallback(this));
    }

    /**
     * The extra parameters are not sent; the follow request carries only the user id.
     */
    public void followUser(int uid, Map<String, String> params) {
        users.followUser(uid);
    }

    /**
     * type is ignored, like params in followUser. Only the uid is sent.
     */
    public void unfollowUser(int uid, int type) {
        users.unfollowUser(uid);
    }
}
