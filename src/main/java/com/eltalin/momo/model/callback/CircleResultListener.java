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
 * and the rest are dropped. Because this class is not abstract, each method added to
 * ApiModel.CircleCallback needs an empty override here, or this class stops compiling.
 */
public class CircleResultListener implements ApiModel.CircleCallback {

    /**
     * The many onStatus variants all take StatusResult, so the method name alone tells a subclass
     * which request the status belongs to. Keep overrides matched by name, not by parameter type.
     */
    @Override
    public void onStatusE(StatusResult result) {

    }

    @Override
    public void onStatus(StatusResult result) {

    }

    @Override
    public void onStatusI(StatusResult result) {

    }

    @Override
    public void onStatusL(StatusResult result) {

    }

    @Override
    public void onReplyMe(ReplyMeResult result) {

    }

    @Override
    public void onSystemMessage(SystemMessageResult result) {

    }

    @Override
    public void onStatusG(StatusResult result) {

    }

    @Override
    public void onStatusH(StatusResult result) {

    }

    @Override
    public void onStatusC(StatusResult result) {

    }

    @Override
    public void onStatusAlt(StatusResult result) {

    }

    @Override
    public void onStatusN(StatusResult result) {

    }

    @Override
    public void onStatusO(StatusResult result) {

    }

    @Override
    public void onStatusD(StatusResult result) {

    }


    @Override
    public void onStatusJ(StatusResult result) {

    }

    @Override
    public void onStatusM(StatusResult result) {

    }

    @Override
    public void onStatusK(StatusResult result) {

    }

    @Override
    public void onStatusF(StatusResult result) {

    }


    @Override
    public void onBanner(CircleBannerResult result) {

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
    public void onHomeNotice(CircleHomeNoticeResult result) {

    }

    @Override
    public void onUploadImage(UploadImageResult result) {

    }

    /**
     * This takes the same type as onUploadImage. The two are told apart only by which one the
     * caller invokes.
     */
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
    public void onForumList(CircleForumResult result) {

    }

    /**
     * This shares CircleForumResult with onForumList. Overriding one leaves the other empty.
     */
    @Override
    public void onForumListAlt(CircleForumResult result) {

    }

    @Override
    public void onPostList(CirclePostListResult result) {

    }

    /**
     * This shares CirclePostListResult with onPostList. Overriding one leaves the other empty.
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
