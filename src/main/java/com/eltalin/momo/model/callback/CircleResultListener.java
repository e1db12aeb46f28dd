/*
 * Serves as a do-nothing base for ApiModel.CircleCallback, covering replies for forum posts,
 * comments, votes, rewards, banners, notices, image uploads, messages and cards. Nothing is stored
 * and no method depends on another having run first. The forwarding pairs work only through this
 * base class. A subclass that overrides onPublishResult, onReport, onFollowed, onReply, onReward
 * or onBanner without calling super cuts off the matching second method.
 */
package com.eltalin.momo.model.callback;

import com.eltalin.momo.model.ApiModel;
import com.eltalin.momo.model.entry.AllTopicListDataResult;
import com.eltalin.momo.model.entry.ChooseTypeResult;
import com.eltalin.momo.model.entry.CircleBannerResult;
import com.eltalin.momo.model.entry.CircleDetailHeadResult;
import com.eltalin.momo.model.entry.CircleDetailListResult;
import com.eltalin.momo.model.entry.CircleForumResult;
import com.eltalin.momo.model.entry.CircleHomeNoticeResult;
import com.eltalin.momo.model.entry.CirclePostListHeadResult;
import com.eltalin.momo.model.entry.CirclePostListResult;
import com.eltalin.momo.model.entry.DetailVoteResult;
import com.eltalin.momo.model.entry.GiveMonyListResult;
import com.eltalin.momo.model.entry.MoreCommentHeadResult;
import com.eltalin.momo.model.entry.MoreCommentResult;
import com.eltalin.momo.model.entry.MyCardsResult;
import com.eltalin.momo.model.entry.ReplyMeResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.entry.SystemMessageResult;
import com.eltalin.momo.model.entry.UploadImageResult;

/**
 * Every callback here has an empty body, so a subclass overrides only the results it cares about
 * and the rest are dropped. A few replies are also handed on to a second name that some screens
 * override (onStatusE, onStatusAlt, onFavoriteThreadResult, onReplyResult, onRewardResult,
 * onBannerResult). Because this class is not abstract, each method added to
 * ApiModel.CircleCallback needs an empty override here, or this class stops compiling.
 */
public class CircleResultListener implements ApiModel.CircleCallback {

    @Override
    public void onPublishResult(StatusResult result) {
        // Publish replies reach onStatusE only through this line. onStatus and onStatusF never see
        // them.
        onStatusE(result);
    }

    public void onStatusE(StatusResult result) {

    }

    /**
     * No reply is forwarded here. A subclass that overrides onStatus does not receive publish,
     * report or follow replies.
     */
    @Override
    public void onStatus(StatusResult result) {

    }

    @Override
    public void onReport(StatusResult result) {
        // Report replies go to onStatusAlt, which is separate from onStatusE. One override cannot
        // catch both report and publish replies.
        onStatusAlt(result);
    }

    public void onStatusAlt(StatusResult result) {

    }

    @Override
    public void onFollowed(StatusResult result) {
        // Follow replies go to onFavoriteThreadResult, not to onFavoriteThread below.
        // onFavoriteThread therefore gets only its own favorite replies.
        onFavoriteThreadResult(result);
    }

    public void onFavoriteThreadResult(StatusResult result) {

    }

    @Override
    public void onReplyMe(ReplyMeResult result) {

    }

    @Override
    public void onSystemMessage(SystemMessageResult result) {

    }

    /**
     * Unlike onFollowed, this forwards nothing, so unfollow replies stop here unless overridden.
     */
    @Override
    public void onUnfollowed(StatusResult result) {

    }

    @Override
    public void onFollowStatus(StatusResult result) {

    }

    @Override
    public void onFavoriteThread(StatusResult result) {

    }

    @Override
    public void onPhotoDeleted(StatusResult result) {

    }

    @Override
    public void onReply(StatusResult result) {
        // Overriding either onReply or onReplyResult works, but overriding onReply without super
        // leaves onReplyResult silent.
        onReplyResult(result);
    }

    public void onReplyResult(StatusResult result) {

    }

    @Override
    public void onReward(StatusResult result) {
        // Reward replies reach onRewardResult only through this call. The reward list arrives
        // separately in onRewardList.
        onRewardResult(result);
    }

    public void onRewardResult(StatusResult result) {

    }

    @Override
    public void onActionStatus(StatusResult result) {

    }


    @Override
    public void onRecommend(StatusResult result) {

    }

    @Override
    public void onPraiseResult(StatusResult result) {

    }

    public void onDeletePost(StatusResult result) {

    }

    /**
     * This is an interface method and is separate from onStatusE, which belongs only to this class
     * and is fed by onPublishResult.
     */
    @Override
    public void onStatusF(StatusResult result) {

    }


    @Override
    public void onBanner(CircleBannerResult result) {
        // Overriding onBanner without super stops onBannerResult from firing.
        onBannerResult(result);
    }

    public void onBannerResult(CircleBannerResult result) {

    }

    @Override
    public void onVote(DetailVoteResult result) {

    }

    @Override
    public void onRewardList(GiveMonyListResult result) {

    }

    @Override
    public void onDetailList(CircleDetailListResult result) {

    }


    @Override
    public void onDetailHead(CircleDetailHeadResult result) {

    }

    @Override
    public void onTopicNoticesResult(CircleHomeNoticeResult result) {

    }

    /**
     * Both upload callbacks take UploadImageResult. A subclass must override the one for the
     * upload it starts.
     */
    @Override
    public void onUploadImage(UploadImageResult result) {

    }

    @Override
    public void onUploadImageAlt(UploadImageResult result) {

    }

    @Override
    public void onTopicList(AllTopicListDataResult result) {

    }


    @Override
    public void onChooseType(ChooseTypeResult result) {

    }

    @Override
    public void onComments(MoreCommentResult result) {

    }

    @Override
    public void onCommentHead(MoreCommentHeadResult result) {

    }


    @Override
    public void onForumListResult(CircleForumResult result) {

    }

    /**
     * This shares CircleForumResult with onForumListResult. Overriding one leaves the other empty.
     */
    @Override
    public void onMyForumListResult(CircleForumResult result) {

    }

    @Override
    public void onPostList(CirclePostListResult result) {

    }

    /**
     * Like onPostList it takes CirclePostListResult, so which list arrived is known only from
     * which method is called.
     */
    @Override
    public void onPostListAlt(CirclePostListResult result) {

    }

    @Override
    public void onPostListHead(CirclePostListHeadResult result) {

    }


    @Override
    public void onMyCards(MyCardsResult result) {

    }
}
