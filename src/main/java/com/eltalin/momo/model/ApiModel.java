/*
 * Builds forum and user-account requests and sends them through the shared RequestManager
 * instance. Each public method starts a Base64Helper on Urls.bbsUrl or Urls.userUrl, adds a fixed
 * "action" value and the caller's arguments, names the result class to parse the reply into, and
 * attaches its own response callback built with this model. The CircleCallback given to the
 * constructor is kept in a package-visible field where those callbacks can reach it. The class
 * declares no other fields, so each call builds its request from scratch and no call depends on an
 * earlier one.
 */
package com.eltalin.momo.model;

import app.image.Base64Helper;
import app.image.Base64Helper.Urls;
import com.eltalin.momo.misc.RequestManager;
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

import java.io.File;
import java.util.List;

/**
 * Every request method returns void, so its outcome comes back only through the callback object
 * handed to RequestManager, never as a return value.
 */
public class ApiModel extends EmptyModel {
    /**
     * The callback is stored as given and a null one is not rejected here, so callers must supply
     * a receiver before any reply arrives.
     */
    public ApiModel(CircleCallback callback) {
        this.callback = callback;
    }

    /**
     * Package access lets the response callback classes in this package, each built with this
     * model, read the receiver.
     */
    CircleCallback callback;

    /**
     * This is one of only two requests here that go to Urls.userUrl instead of Urls.bbsUrl; the
     * other is sendThreadReward.
     */
    public void votePoll(List<Integer> ints, int id) {
        Base64Helper www = new Base64Helper(Urls.userUrl)
                .addParam("action", "pollAnswers")
                .addParam("tid", id);
        // A null list sends only the action and tid, with no options chosen.
        if (ints != null) {
            for (int i = 0; i < ints.size(); i++) {
                // Each chosen option gets its own indexed key, so a list [3, 7] adds
                // polloption[0]=3 and polloption[1]=7; intValue throws NullPointerException on a
                // null element.
                www.addParam("polloption[" + i + "]", ints.get(i).intValue());
            }
        }
        RequestManager.getInstance().postObject(www, DetailVoteResult.class,
                new VoteCallback(this));
    }

    /**
     * The thread id goes to the server under the key "oid", not "tid".
     */
    public void reportPost(int tid, String reason) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_man_report")
                .addParam("oid", tid)
                .addParam("message", reason);
        RequestManager.getInstance().postObject(www, StatusResult.class,
                new ReportCallback(this));
    }

    /**
     * The tid argument goes out under the key "fid", next to pid.
     */
    public void reportReply(int pid, int tid, String reason) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_misc_report")
                .addParam("pid", pid)
                .addParam("fid", tid)
                .addParam("message", reason);
        RequestManager.getInstance().postObject(www, StatusResult.class,
                new MiscReportCallback(this));
    }

    public void loadChooseType(int tid) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_choice_thread")
                .addParam("fid", tid);
        RequestManager.getInstance().postObject(www, ChooseTypeResult.class,
                new ChooseTypeCallback(this));
    }

    /**
     * Shares its action with unfavoriteThread and favoriteTidThread: idtype "fid" marks the id's
     * kind and isFav=1 selects adding, as opposed to 0 in unfavoriteThread.
     */
    public void favoriteThread(int tid) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_home_favorite")
                .addParam("id", tid)
                .addParam("idtype", "fid")
                .addParam("isFav", 1);
        RequestManager.getInstance().postObject(www, StatusResult.class,
                new ReportStatusCallback(this));
    }

    /**
     * Same request as favoriteThread except isFav=0, and its reply goes to a different callback
     * class.
     */
    public void unfavoriteThread(int tid) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_home_favorite")
                .addParam("id", tid)
                .addParam("idtype", "fid")
                .addParam("isFav", 0);
        RequestManager.getInstance().postObject(www, StatusResult.class,
                new BlockStatusCallback(this));
    }

    public void loadBanner() {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_banner");
        RequestManager.getInstance().postObject(www, CircleBannerResult.class,
                new CircleBannerCallback(this));
    }

    /**
     * Only the action is sent; the reply is parsed as SystemMessageResult.
     */
    public void loadHomeSpace() {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_home_space");
        RequestManager.getInstance().postObject(www, SystemMessageResult.class,
                new SystemMessageCallback(this));
    }

    /**
     * recommendThread and unrecommendThread send the same action and differ only in type, 0 here
     * and 1 there, and in the callback that receives the reply.
     */
    public void recommendThread(int id) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_home_recommend")
                .addParam("type", 0)
                .addParam("id", id);
        RequestManager.getInstance().postObject(www, StatusResult.class,
                new ReadStatusCallback(this));
    }

    public void unrecommendThread(int id) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_home_recommend")
                .addParam("type", 1)
                .addParam("id", id);
        RequestManager.getInstance().postObject(www, StatusResult.class,
                new UnrecommendThreadCallback(this));
    }

    /**
     * Differs from favoriteThread only in idtype "tid" instead of "fid" and in the callback.
     */
    public void favoriteTidThread(int tid) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_home_favorite")
                .addParam("id", tid)
                .addParam("idtype", "tid")
                .addParam("isFav", 1);
        RequestManager.getInstance().postObject(www, StatusResult.class,
                new StatusResultLockForwarder(this));
    }

    /**
     * Sends the same request as favoriteTidThread; only the callback differs.
     */
    public void favoriteThreadTypo(int tid) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_home_favorite")
                .addParam("id", tid)
                .addParam("idtype", "tid")
                .addParam("isFav", 1);
        RequestManager.getInstance().postObject(www, StatusResult.class,
                new StatusResultNotifyForwarder(this));
    }

    /**
     * All three arguments are passed through unchanged, with no defaults or bounds checks.
     */
    public void loadAboutMe(int page, int size, int type) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_home_post_aboutme")
                .addParam("page", page)
                .addParam("size", size)
                .addParam("type", type);
        RequestManager.getInstance().postObject(www, ReplyMeResult.class,
                new ReplyMeCallback(this));
    }

    public void updateNickname(String val) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_home_nickname")
                .addParam("nickname", val);
        RequestManager.getInstance().postObject(www, StatusResult.class,
                new UpdateNicknameCallback(this));
    }

    /**
     * loadForumList and loadForumListDefault share one action and differ only in type, 1 here and
     * 0 there, and in callback.
     */
    public void loadForumList() {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_forum")
                .addParam("type", 1);
        RequestManager.getInstance().postObject(www, CircleForumResult.class,
                new ForumListCallback(this));
    }

    public void loadForumListDefault() {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_forum")
                .addParam("type", 0);
        RequestManager.getInstance().postObject(www, CircleForumResult.class,
                new ForumListDefaultCallback(this));
    }

    /**
     * Sends only fid; loadThreadInfoByType adds a type value to the same action.
     */
    public void loadThreadInfo(int fid) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_thread_info")
                .addParam("fid", fid);
        RequestManager.getInstance().postObject(www, CirclePostListHeadResult.class,
                new ThreadInfoCallback(this));
    }

    /**
     * The tid argument is sent as "fid" and eid as "type".
     */
    public void loadThreadInfoByType(int tid, int eid) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_thread_info")
                .addParam("fid", tid)
                .addParam("type", eid);
        RequestManager.getInstance().postObject(www, CirclePostListHeadResult.class,
                new ThreadInfoByTypeCallback(this));
    }

    /**
     * Builds exactly the request loadThreadInfoByType builds; only the callback class receiving
     * the reply differs.
     */
    public void loadThreadInfoByTypeAlt(int tid, int eid) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_thread_info")
                .addParam("fid", tid)
                .addParam("type", eid);
        RequestManager.getInstance().postObject(www, CirclePostListHeadResult.class,
                new ThreadInfoByTypeAltCallback(this));
    }

    /**
     * The tid argument goes out as "fid" and typeid as "filter", and the order is always
     * "lastpost"; loadThreadListAlt and loadThreadListSecond build this same request with other
     * callbacks.
     */
    public void loadThreadList(int tid, String typeid, int page, int w, int h, int size) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_thread_list")
                .addParam("fid", tid)
                .addParam("filter", typeid)
                .addParam("orderby", "lastpost")
                .addParam("page", page)
                .addParam("size", size)
                .addParam("width", w)
                .addParam("height", h);
        RequestManager.getInstance().postObject(www, CirclePostListResult.class,
                new ThreadListCallback(this));
    }

    /**
     * The forum id is fixed to the string "68", page size to 10 and height to -1, and no filter is
     * sent; page and w come from the caller.
     */
    public void loadDefaultThreadList(int page, int w, int h) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_thread_list")
                .addParam("fid", "68")
                .addParam("orderby", "lastpost")
                .addParam("page", page)
                .addParam("size", 10)
                .addParam("width", w)
                .addParam("height", -1);
        RequestManager.getInstance().postObject(www, CirclePostListResult.class,
                new DefaultThreadListCallback(this));
    }

    /**
     * Same request as loadThreadList; only the callback class receiving the reply differs.
     */
    public void loadThreadListAlt(int tid, String typeid, int page, int w, int h, int size) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_thread_list")
                .addParam("fid", tid)
                .addParam("filter", typeid)
                .addParam("orderby", "lastpost")
                .addParam("page", page)
                .addParam("size", size)
                .addParam("width", w)
                .addParam("height", h);
        RequestManager.getInstance().postObject(www, CirclePostListResult.class,
                new ThreadListAltCallback(this));
    }

    /**
     * Same request again as loadThreadList, with a third callback class.
     */
    public void loadThreadListSecond(int tid, String typeid, int page, int w, int h, int size) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_thread_list")
                .addParam("fid", tid)
                .addParam("filter", typeid)
                .addParam("orderby", "lastpost")
                .addParam("page", page)
                .addParam("size", size)
                .addParam("width", w)
                .addParam("height", h);
        RequestManager.getInstance().postObject(www, CirclePostListResult.class,
                new ThreadListSecondCallback(this));
    }

    /**
     * The boolean lamda becomes the "louzhu" flag: true sends 1, false sends 0.
     */
    public void loadPostList(int tid, boolean lamda, String sort, int page, int size) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_viewthread_list")
                .addParam("tid", tid)
                .addParam("louzhu", lamda ? 1 : 0)
                .addParam("sort", sort)
                .addParam("page", page)
                .addParam("size", size);
        RequestManager.getInstance().postObject(www, CircleDetailListResult.class,
                new DetailListCallback(this));
    }

    /**
     * The argument v is sent as "tid".
     */
    public void loadPostDetail(int v) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_viewthread_info")
                .addParam("tid", v);
        RequestManager.getInstance().postObject(www, CircleDetailHeadResult.class,
                new DetailHeadCallback(this));
    }

    /**
     * The tid argument is sent as "type" and uid as "lzuid"; loadMyThreadsAlt sends the same
     * request without "type".
     */
    public void loadMyThreads(int tid, int p, int size, int uid) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_home_mythread")
                .addParam("type", tid)
                .addParam("page", p)
                .addParam("size", size)
                .addParam("lzuid", uid);
        RequestManager.getInstance().postObject(www, MyCardsResult.class,
                new MyCardsCallback(this));
    }

    /**
     * Same action as loadMyThreads but with no "type" key, answered through a different callback.
     */
    public void loadMyThreadsAlt(int p, int size, int uid) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_home_mythread")
                .addParam("page", p)
                .addParam("size", size)
                .addParam("lzuid", uid);
        RequestManager.getInstance().postObject(www, MyCardsResult.class,
                new MyCardsAltCallback(this));
    }

    /**
     * Builds a new-thread post in forum tid with the text, an "at" value and up to as many poll
     * options as files holds.
     */
    public void publishThread(int tid, boolean os, boolean ostrike, List<String> files, String at, String msg) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_post_newthread")
                .addParam("fid", tid)
                .addParam("closed", os ? 0 : 1)
                .addParam("multiple", ostrike ? 1 : 0)
                .addParam("at", at)
                .addParam("message", msg);
        // A null list adds no options; otherwise each string becomes an indexed key, so ["a", "b"]
        // adds polloption[0]="a" and polloption[1]="b".
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                www.addParam("polloption[" + i + "]", files.get(i));
            }
        }
        RequestManager.getInstance().postObject(www, StatusResult.class,
                new PublishCallback(this));
    }

    /**
     * Page size is fixed at 5 comments; v is sent as "pid".
     */
    public void loadComments(int v, int page) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_comment_list")
                .addParam("pid", v)
                .addParam("page", page)
                .addParam("size", 5);
        RequestManager.getInstance().postObject(www, MoreCommentResult.class,
                new CommentsCallback(this));
    }

    /**
     * The id argument is sent as "pid".
     */
    public void loadCommentDetail(int id) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_comment_info")
                .addParam("pid", id);
        RequestManager.getInstance().postObject(www, MoreCommentHeadResult.class,
                new CommentHeadCallback(this));
    }

    /**
     * Sends the file through uploadFile under the form field "file" instead of postObject, so no
     * result class is named here; uploadtype is 1.
     */
    public void uploadPhoto(File f) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_post_uploadphoto")
                .addParam("uploadtype", 1);
        RequestManager.getInstance().uploadFile(www, "file", f,
                new UploadImageCallback(this));
    }

    /**
     * Same upload as uploadPhoto but with uploadtype 2, answered through a different callback
     * class.
     */
    public void uploadPhotoAlt(File f) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_post_uploadphoto")
                .addParam("uploadtype", 2);
        RequestManager.getInstance().uploadFile(www, "file", f,
                new UploadVoiceCallback(this));
    }

    /**
     * Uses the upload action with del=2 and no file path, unlike deletePhoto, which sends del=1
     * and a filepath.
     */
    public void deletePhotos() {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_post_uploadphoto")
                .addParam("del", 2);
        RequestManager.getInstance().postObject(www, StatusResult.class,
                new ClearStatusCallback(this));
    }

    /**
     * The path in v is sent as "filepath" with del=1.
     */
    public void deletePhoto(String v) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_post_uploadphoto")
                .addParam("del", 1)
                .addParam("filepath", v);
        RequestManager.getInstance().postObject(www, StatusResult.class,
                new ForwardStatusCallback(this));
    }

    /**
     * The arguments are renamed on the way out: sid goes as "fid", tid as "tid", pid as "pids" and
     * fid as "spid", so callers must pass them in that order.
     */
    public void replyPost(int sid, int tid, int pid, int fid, String msg) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_post_reply")
                .addParam("fid", sid)
                .addParam("tid", tid)
                .addParam("pids", pid)
                .addParam("spid", fid)
                .addParam("message", msg);
        RequestManager.getInstance().postObject(www, StatusResult.class,
                new DeleteStatusCallback(this));
    }

    /**
     * The names shift here too: qid is sent as "page" and the page argument as "size", so a call
     * (5, 2, 10, 720) asks for page 2 with 10 rows for thread 5 at width 720.
     */
    public void loadTopicSendList(int tid, int qid, int page, int width) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_threadsend_list")
                .addParam("tid", tid)
                .addParam("page", qid)
                .addParam("size", page)
                .addParam("width", width);
        RequestManager.getInstance().postObject(www, GiveMonyListResult.class,
                new GiveMoneyListCallback(this));
    }

    /**
     * Goes to Urls.userUrl; tid is sent as "tuid", pid as "tid" and pkey as "amount".
     */
    public void sendThreadReward(int tid, int pid, int pkey) {
        Base64Helper www = new Base64Helper(Urls.userUrl)
                .addParam("action", "xys_forum_threadsend_u")
                .addParam("tuid", tid)
                .addParam("tid", pid)
                .addParam("amount", pkey);
        RequestManager.getInstance().postObject(www, StatusResult.class,
                new JoinStatusCallback(this));
    }

    /**
     * Only the action is sent; the reply is parsed as CircleHomeNoticeResult.
     */
    public void loadTopicNotices() {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_topic_notices");
        RequestManager.getInstance().postObject(www, CircleHomeNoticeResult.class,
                new CircleNoticeCallback(this));
    }

    /**
     * Reuses the forum-list action but adds threadtype=2 with page v and size rows, and parses the
     * reply as AllTopicListDataResult rather than CircleForumResult.
     */
    public void loadTopicList(int v, int rows) {
        Base64Helper www = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_forum_forum")
                .addParam("threadtype", 2)
                .addParam("page", v)
                .addParam("size", rows);
        RequestManager.getInstance().postObject(www, AllTopicListDataResult.class,
                new AllTopicListCallback(this));
    }

    /**
     * Receiver for parsed replies, one method per result kind; many methods take StatusResult, so
     * a listener can tell those replies apart only by which method is called.
     */
    public interface CircleCallback {
        void onBanner(CircleBannerResult result);

        void onForumListResult(CircleForumResult result);

        void onMyForumListResult(CircleForumResult result);

        void onPostList(CirclePostListResult result);

        void onPostListAlt(CirclePostListResult result);

        void onPostListHead(CirclePostListHeadResult result);

        void onDetailList(CircleDetailListResult result);

        void onDetailHead(CircleDetailHeadResult result);

        void onMyCards(MyCardsResult result);

        void onComments(MoreCommentResult result);

        void onCommentHead(MoreCommentHeadResult result);

        void onTopicNoticesResult(CircleHomeNoticeResult result);

        void onStatus(StatusResult result);

        void onUploadImage(UploadImageResult result);

        void onUploadImageAlt(UploadImageResult result);

        void onSystemMessage(SystemMessageResult result);

        void onTopicList(AllTopicListDataResult result);

        void onRewardList(GiveMonyListResult result);

        void onChooseType(ChooseTypeResult result);

        void onReplyMe(ReplyMeResult result);

        void onReport(StatusResult result);

        void onFollowed(StatusResult result);

        void onUnfollowed(StatusResult result);

        void onFollowStatus(StatusResult result);

        void onFavoriteThread(StatusResult result);

        void onStatusF(StatusResult result);

        void onPhotoDeleted(StatusResult result);

        void onReply(StatusResult result);

        void onReward(StatusResult result);

        void onPublishResult(StatusResult result);

        void onActionStatus(StatusResult result);

        void onRecommend(StatusResult result);

        void onPraiseResult(StatusResult result);

        void onVote(DetailVoteResult result);

    }
}
