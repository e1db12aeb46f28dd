/*
 * Builds each server request as a Base64Helper aimed at the userUrl, bbsUrl, cvUrl or catUrl base,
 * always with an action parameter plus call-specific fields, and sends it through the
 * RequestManager singleton. JSON calls go through postObject together with the result class to
 * parse into. The two file uploads go through uploadFile with the part name "file". Every call
 * passes RequestManager a small listener built with this controller. When a response arrives, each
 * shown listener reads this controller's callback field and invokes one VoicerHomeCallback method.
 * Results are routed only by which listener was attached, not by any state kept here.
 */
package com.eltalin.momo.model;

import app.image.Base64Helper;
import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.AccountBindTypeOneResult;
import com.eltalin.momo.model.entry.AlbumListResult;
import com.eltalin.momo.model.entry.AppRecommendationResult;
import com.eltalin.momo.model.entry.BadgeResult;
import com.eltalin.momo.model.entry.BlacklistListResult;
import com.eltalin.momo.model.entry.CommunityClassResult;
import com.eltalin.momo.model.entry.ConsumeRecordsResult;
import com.eltalin.momo.model.entry.CouponResult;
import com.eltalin.momo.model.entry.DepositRecordsResult;
import com.eltalin.momo.model.entry.GetBindAccountResult;
import com.eltalin.momo.model.entry.InOutComeDetailResult;
import com.eltalin.momo.model.entry.IncomeRecordsResult;
import com.eltalin.momo.model.entry.LordVisitorResult;
import com.eltalin.momo.model.entry.MakeMoneyPageResult;
import com.eltalin.momo.model.entry.MineGiftResult;
import com.eltalin.momo.model.entry.MinePostResult;
import com.eltalin.momo.model.entry.MyFansResult;
import com.eltalin.momo.model.entry.MyVisitorResult;
import com.eltalin.momo.model.entry.PersonInfoResult;
import com.eltalin.momo.model.entry.PersonalProfileResult;
import com.eltalin.momo.model.entry.PersonalUmoneyResult;
import com.eltalin.momo.model.entry.PostCollectionResult;
import com.eltalin.momo.model.entry.RechargeRecordsResult;
import com.eltalin.momo.model.entry.RevenueJuniorResult;
import com.eltalin.momo.model.entry.RewardRecordsResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.entry.UmoneyChargeListResult;
import com.eltalin.momo.model.entry.UploadImageResult;
import com.eltalin.momo.model.entry.VoicerCheckStatusResult;

import java.io.File;

public class AlbumController extends EmptyModel {

    /**
     * Package-private so the listener classes can read it when a response arrives. It is assigned
     * in the constructor, so passing null makes the first response delivered to a shown listener
     * throw NullPointerException.
     */
    VoicerHomeCallback callback;

    public AlbumController(VoicerHomeCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the receiving side to get parsed results. Several methods take StatusResult
     * and are told apart only by which listener calls them. For example, updateLocation and
     * updateAffectiveStatus both end in onStatus, while updateSuggestion ends in
     * onSuggestionUpdated.
     */
    public interface VoicerHomeCallback {
        void onAffectiveUpdated(StatusResult result);
        void onFollowStatus(StatusResult result);
        void onBlacklistUpdated(StatusResult result);
        void onGifts(MineGiftResult result);
        void onBlacklist(BlacklistListResult result);
        void onFans(MyFansResult result);
        void onFavorites(PostCollectionResult result);
        void onIncomeRecords(IncomeRecordsResult result);
        void onBadges(BadgeResult result);
        void onRewardRecords(RewardRecordsResult result);
        void onThreadDeleted(StatusResult result);
        void onFollowed(StatusResult result);
        void onAlbumPhotoDeleted(StatusResult result);
        void onMyPosts(MinePostResult result);
        void onCoupons(CouponResult couponResult);
        void onAppRecommendations(AppRecommendationResult result);
        void onMyVisitors(MyVisitorResult result);
        void onLordVisitors(LordVisitorResult result);
        void onFeedbackSent(StatusResult result);
        void onRechargeRecords(RechargeRecordsResult result);
        void onConsumeRecords(ConsumeRecordsResult result);
        void onDepositRecords(DepositRecordsResult result);
        void onAttentionUpdated(StatusResult result);
        void onTariffSet(StatusResult result);
        void onProfile(PersonalProfileResult result);
        void onUploadResult(UploadImageResult result);
        void onMakeMoneyPage(MakeMoneyPageResult result);
        void onSuggestionUpdated(StatusResult result);
        void onCommunityClass(CommunityClassResult result);
        void onAuthStatus(VoicerCheckStatusResult result);
        void onAlbumList(AlbumListResult result);
        void onAlbumImageUploaded(UploadImageResult result);
        void onPersonInfo(PersonInfoResult result);
        void onBoundAccount(GetBindAccountResult result);
        void onRechargeList(UmoneyChargeListResult result);
        void onAccountChanges(InOutComeDetailResult result);
        void onUmoneyInfo(PersonalUmoneyResult result);
        void onAccountBound(AccountBindTypeOneResult result);
        void onInvitations(RevenueJuniorResult result);
        void onStatus(StatusResult result);
        void onPhoneVerified(StatusResult result);
    }

    /**
     * Sends the phone number and code to userUrl as phonenum and verifyCode; the StatusResult goes
     * to StatusResultUnlockForwarder.
     */
    public void verifyPhone(String phone, String code) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls
                .userUrl).addParam("action", "xys_seiyuu_eeapprove_mobile")
                .addParam("phonenum", phone).addParam("verifyCode", code);
        // AlbumController.this is the same object as this here, because these are instance methods
        // of the top-level class.
        RequestManager.getInstance().postObject(helper, StatusResult.class, new StatusResultUnlockForwarder(AlbumController.this));
    }


    /**
     * Uploads the file under the part name "file" with action xys_home_infochange and type 1;
     * loadPersonInfo posts that same action without type or file. UploadCallback parses the raw
     * string reply and passes it to onAlbumImageUploaded.
     */
    public void uploadAvatar(File file) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("type", 1).addParam("action", "xys_home_infochange");
        RequestManager.getInstance().uploadFile(request, "file", file, new UploadCallback(AlbumController.this));
    }

    /**
     * One of four edits that share action xys_home_infochange_21 with type 1. Each sends only its
     * own fields, here nowyear and constellation.
     */
    public void updateBirthInfo(int birthyear, String constellation) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_home_infochange_21")
                .addParam("type", 1).addParam("nowyear", birthyear)
                .addParam("constellation", constellation);
        RequestManager.getInstance().postObject(helper, StatusResult.class, new StatusResultForwarder(AlbumController.this));
    }

    /**
     * Sends only the action to cvUrl; the VoicerCheckStatusResult goes to
     * VoicerCheckStatusForwarder.
     */
    public void loadAuthStatus() {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .cvUrl).addParam("action", "xys_seiyuu_authentication_info");
        RequestManager.getInstance().postObject(request, VoicerCheckStatusResult
                .class, new VoicerCheckStatusForwarder(AlbumController.this));

    }


    /**
     * Sends the user id as lzuid with paging. loadAlbumPage uses the same action but omits lzuid
     * and attaches a different listener, so the two are not interchangeable when a user id
     * matters.
     */
    public void loadAlbum(int uid, int page, int size) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_seiyuu_home_album")
                .addParam("lzuid", uid).addParam("page", page)
                .addParam("size", size);
        RequestManager.getInstance().postObject(request, AlbumListResult.class,
                new AlbumListForwarder(AlbumController.this));
    }

    public void loadAlbumPage(int page, int size) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_seiyuu_home_album")
                .addParam("page", page)
                .addParam("size", size);
        RequestManager.getInstance().postObject(request, AlbumListResult.class,
                new AlbumListRetryForwarder(AlbumController.this));
    }

    /**
     * Sends no fields besides the action. Unlike uploadAvatar, its reply goes to
     * UploadImageStringForwarder rather than UploadCallback.
     */
    public void uploadAlbumImage(File file) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_seiyuu_home_album_upload");
        RequestManager.getInstance().uploadFile(request, "file", file, new
                UploadImageStringForwarder(AlbumController.this));
    }

    /**
     * Sends the text as suggest under the shared infochange_21 action; the reply reaches
     * onSuggestionUpdated through SuggestionCallback.
     */
    public void updateSuggestion(String suggestion) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_home_infochange_21")
                .addParam("type", 1).addParam("suggest", suggestion);
        RequestManager.getInstance().postObject(helper, StatusResult.class, new SuggestionCallback(AlbumController.this));
    }



    /**
     * Request with no fields; the CommunityClassResult is forwarded to onCommunityClass.
     */
    public void loadCommunityClass() {
        Base64Helper request = new Base64Helper(Base64Helper.Urls.bbsUrl)
                .addParam("action", "xys_members_grade");
        RequestManager.getInstance().postObject(request, CommunityClassResult.class, new
                CommunityClassCallback(AlbumController.this));
    }

    /**
     * Sends the integer tariff to userUrl with no range check here; the reply reaches onTariffSet.
     */
    public void setTariff(int tariff) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .userUrl).addParam("action", "xys_seiyuu_set_tariff").addParam
                ("tariff", tariff);
        RequestManager.getInstance().postObject(request, StatusResult.class, new
                TariffCallback(AlbumController.this));
    }

    /**
     * Uses action xys_attention with buid. followUser and unfollowUser instead use
     * xys_home_attention with rel and isFav. The reply here goes to StatusResultKeyForwarder.
     */
    public void attentionUser(int uid) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_attention").addParam("buid",
                uid);
        RequestManager.getInstance().postObject(request, StatusResult.class, new
                StatusResultKeyForwarder(AlbumController.this));
    }

    /**
     * Posts xys_home_info with no fields; the PersonalProfileResult reaches onProfile via
     * ProfileCallback.
     */
    public void loadProfile() {
        Base64Helper request = new Base64Helper(Base64Helper.Urls.bbsUrl)
                .addParam("action", "xys_home_info");
        RequestManager.getInstance().postObject(request,
                PersonalProfileResult.class, new ProfileCallback(AlbumController.this));
    }

    /**
     * The six xys_seiyuu_my_u calls differ only in their type number and paging: 1 is umoney info
     * without paging, 2 income, 3 reward, 4 recharge, 5 deposit and 6 consume. Each type is paired
     * with its own result class and listener, so a type number and its class must be changed
     * together.
     */
    public void loadDepositRecords(int page,int size) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .userUrl).addParam("action", "xys_seiyuu_my_u").addParam
                ("type", 5).addParam("page",page).addParam("size",size);
        RequestManager.getInstance().postObject(request,
                DepositRecordsResult.class, new DepositCallback(AlbumController
                        .this));
    }

    /**
     * Type 6, paired with ConsumeRecordsResult and onConsumeRecords.
     */
    public void loadConsumeRecords(int page,int size) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .userUrl).addParam("action", "xys_seiyuu_my_u").addParam
                ("type", 6).addParam("page",page).addParam("size",size);
        RequestManager.getInstance().postObject(request,
                ConsumeRecordsResult.class, new ConsumeCallback(AlbumController
                        .this));
    }

    /**
     * Type 4, paired with RechargeRecordsResult and onRechargeRecords.
     */
    public void loadRechargeRecords(int page,int size) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .userUrl).addParam("action", "xys_seiyuu_my_u").addParam
                ("type", 4).addParam("page",page).addParam("size",size);
        RequestManager.getInstance().postObject(request,
                RechargeRecordsResult.class, new RechargeCallback(AlbumController
                        .this));
    }

    /**
     * Sends the text as message to cvUrl; the StatusResult reaches onFeedbackSent.
     */
    public void sendFeedback(String content) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .cvUrl).addParam("action", "xys_seiyuu_feedback").addParam
                ("message", content);
        RequestManager.getInstance().postObject(request, StatusResult.class, new FeedbackCallback(AlbumController
                .this));
    }

    /**
     * Sends uid as lzuid, fixes type at 1 and passes width through as given; the MinePostResult
     * reaches onMyPosts.
     */
    public void loadMyPosts(int page, int size, int uid, int width) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_home_mythread")
                .addParam("page", page).addParam("size", size)
                .addParam("lzuid", uid).addParam("type", 1).addParam("width",width);
        RequestManager.getInstance().postObject(request, MinePostResult.class, new PostCallback(AlbumController
                .this));
    }

    /**
     * Type 3 of xys_seiyuu_my_u, reaching onRewardRecords.
     */
    public void loadRewardRecords(int page, int size) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .userUrl).addParam("action", "xys_seiyuu_my_u").addParam
                ("type", 3).addParam("page", page).addParam("size", size);
        RequestManager.getInstance().postObject(request, RewardRecordsResult
                .class, new RewardCallback(AlbumController.this));
    }

    /**
     * Type 2 of xys_seiyuu_my_u, reaching onIncomeRecords.
     */
    public void loadIncomeRecords(int page, int size) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .userUrl).addParam("action", "xys_seiyuu_my_u").addParam
                ("type", 2).addParam("page", page).addParam("size", size);
        RequestManager.getInstance().postObject(request, IncomeRecordsResult
                .class, new IncomeCallback(AlbumController.this));
    }
     /**
      * Type 1 is the only xys_seiyuu_my_u call without page and size; its PersonalUmoneyResult
      * reaches onUmoneyInfo.
      */
     public void loadUmoneyInfo() {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .userUrl).addParam("action", "xys_seiyuu_my_u").addParam
                ("type", 1);
        RequestManager.getInstance().postObject(request, PersonalUmoneyResult
                .class, new UmoneyCallback(AlbumController.this));
    }

    /**
     * The caller chooses type, and count is sent under the key size, so count is the page length.
     * The result reaches onFans.
     */
    public void loadFans(int page, int count, int lzuid, int type, int width) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_seiyuu_kk_weibo")
            .addParam("type", type).addParam("lzuid", lzuid)
                .addParam("page", page).addParam("size", count)
                .addParam("width", width);
        RequestManager.getInstance().postObject(request, MyFansResult.class, new FansCallback(AlbumController
                .this));
    }

    /**
     * The page length is fixed at 10, unlike the other paged calls, so callers pass only the page
     * number.
     */
    public void loadFavorites(int page) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_home_favorite_list")
                .addParam("page", page).addParam("size", 10);
        RequestManager.getInstance().postObject(request, PostCollectionResult
                .class, new PostCollectionForwarder(AlbumController.this));
    }

    /**
     * Sends only the action to cvUrl; the MineGiftResult goes to MineGiftForwarder.
     */
    public void loadGifts() {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls
                .cvUrl).addParam("action", "xys_seiyuu_my_gift");
        RequestManager.getInstance().postObject(helper, MineGiftResult.class, new MineGiftForwarder(AlbumController.this));
    }


    /**
     * The integer is is forwarded unchanged, with no check of its value here, and uid goes out as
     * userId.
     */
    public void setBlacklistStatus(int uid, int is) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_seiyuu_pull_black").addParam
                ("is", is).addParam("userId",uid);
        RequestManager.getInstance().postObject(request, StatusResult.class, new
                StatusResultCountForwarder(AlbumController.this));
    }

    /**
     * Paged list on bbsUrl; the result goes to BlacklistListForwarder.
     */
    public void loadBlacklist(int page,int size) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_seiyuu_pull_black_list").addParam
                ("page", page).addParam("size",size );
        RequestManager.getInstance().postObject(request, BlacklistListResult.class, new
                BlacklistListForwarder(AlbumController.this));
    }

    /**
     * The only call that targets catUrl; the float money is sent under the key count.
     */
    public void loadCoupons(int page, int size, int type, float money) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .catUrl).addParam("action", "myBonusList").addParam("page",
                page).addParam("size", size).addParam("type", type).addParam
                ("count",money);
        RequestManager.getInstance().postObject(request, CouponResult.class, new
                CouponForwarder(AlbumController.this));
    }

    /**
     * Paged request on userUrl; the result reaches onAppRecommendations through
     * AppRecommendCallback.
     */
    public void loadAppRecommendations(int page, int size) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .userUrl).addParam("action", "appRecommend")
                .addParam("page", page).addParam("size", size);
        RequestManager.getInstance().postObject(request,
                AppRecommendationResult.class, new AppRecommendCallback
                        (AlbumController.this));
    }

    /**
     * Request with no fields; the BadgeResult goes to BadgeResultForwarder.
     */
    public void loadBadges() {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .userUrl).addParam("action", "xys_badge");
        RequestManager.getInstance().postObject(request, BadgeResult.class, new
                BadgeResultForwarder(AlbumController.this));
    }

    /**
     * Takes the picture id as a String and sends it as picid, whereas deleteThread takes an int
     * tid.
     */
    public void deleteAlbumPhoto(String id) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_seiyuu_home_album_del")
                .addParam("picid",id);
        RequestManager.getInstance().postObject(request, StatusResult.class, new
                StatusResultBindForwarder(AlbumController.this));
    }

    /**
     * Sets isFav to 1 for the target rel. unfollowUser sends the same action with isFav 0, and the
     * two replies go to different forwarders.
     */
    public void followUser(int bid) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_home_attention").addParam
                ("isFav", 1).addParam("rel", bid);
        RequestManager.getInstance().postObject(helper,
                StatusResult.class, new StatusResultErrorForwarder(AlbumController.this));
    }

    public void unfollowUser(int fid) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_home_attention").addParam
                ("rel", fid).addParam("isFav", 0);
        RequestManager.getInstance().postObject(helper,
                StatusResult.class, new StatusResultFinishForwarder(AlbumController.this));
    }

    /**
     * Sends type as the string "0" with paytype and account. loadBoundAccount uses the same action
     * with type "1" and no account.
     */
    public void bindAccount(int payType, String accountStr) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_seiyuu_binding")
                .addParam("type", "0").addParam("paytype", payType)
                .addParam("account", accountStr);
        RequestManager.getInstance().postObject(helper, AccountBindTypeOneResult.class, new AccountBindTypeOneForwarder
                (AlbumController.this));
    }


    public void loadBoundAccount() {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_seiyuu_binding")
                .addParam("type", "1");
        RequestManager.getInstance().postObject(request, GetBindAccountResult.class, new
                BindAccountForwarder(AlbumController.this));
    }

    /**
     * Same action as uploadAvatar but posted without a file, and parsed into PersonInfoResult for
     * onPersonInfo.
     */
    public void loadPersonInfo() {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_home_infochange");
        RequestManager.getInstance().postObject(request, PersonInfoResult.class,
                new PersonInfoCallback(AlbumController.this));
    }

    /**
     * Sends resideprovince and residecity under the shared infochange_21 action; the reply reaches
     * the general onStatus handler via LocationCallback.
     */
    public void updateLocation(String province, String city) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_home_infochange_21")
                .addParam("type", 1).addParam("resideprovince", province)
                .addParam("residecity", city);
        RequestManager.getInstance().postObject(helper, StatusResult.class, new LocationCallback(AlbumController
                .this));
    }

    /**
     * Sends affectivestatus. Its reply also ends in onStatus, so an implementer cannot tell it
     * from a location update by the handler alone.
     */
    public void updateAffectiveStatus(String status) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls
                .bbsUrl).addParam("action", "xys_home_infochange_21")
                .addParam("type", 1).addParam("affectivestatus", status);
        RequestManager.getInstance().postObject(helper, StatusResult.class, new AffectiveStatusCallback(AlbumController
                .this));
    }


    /**
     * Argument order here is page, size, uid, while loadMyVisitors takes uid, size, page, width.
     * All are ints, so mixing them up compiles and silently sends the wrong values.
     */
    public void loadLordVisitors(int page, int size, int uid) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .cvUrl).addParam("action", "homeVisitorList")
                .addParam("lzuid", uid).addParam("size", size).addParam
                ("page", page);
        RequestManager.getInstance().postObject(request,
                LordVisitorResult.class, new LordVisitorForwarder
                        (AlbumController.this));
    }

    public void loadMyVisitors(int uid, int size, int page, int width) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .cvUrl).addParam("uid", uid)
                .addParam("action", "visitorList").addParam("size", size).addParam
                        ("page", page).addParam("width",width);
        RequestManager.getInstance().postObject(request,
                MyVisitorResult.class, new MyVisitorForwarder(AlbumController.this));
    }

    /**
     * Request with no fields on cvUrl; the result goes to MakeMoneyPageForwarder.
     */
    public void loadMakeMoneyPage() {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .cvUrl).addParam("action", "userMakeMoney");
        RequestManager.getInstance().postObject(request,MakeMoneyPageResult.class, new
                MakeMoneyPageForwarder(AlbumController.this));
    }

    /**
     * Posts tid to userUrl under xysHomeMythreadDel; the reply reaches onThreadDeleted.
     */
    public void deleteThread(int tid) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .userUrl).addParam("action", "xysHomeMythreadDel").addParam
                ("tid",tid);
        RequestManager.getInstance().postObject(request, StatusResult.class, new
                ThreadDeleteCallback(AlbumController.this));
    }


    /**
     * Request with no fields on cvUrl; the UmoneyChargeListResult goes to
     * UmoneyChargeListForwarder.
     */
    public void loadRechargeList() {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .cvUrl).addParam("action", "rechargeList");
        RequestManager.getInstance().postObject(request, UmoneyChargeListResult.class, new UmoneyChargeListForwarder
                (AlbumController.this));
    }

    /**
     * monthGot is passed untouched as day, so the caller must supply it already in the server's
     * format. type, page and size go out as given.
     */
    public void loadAccountChanges(String monthGot, int type, int page, int size) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .cvUrl).addParam("action", "userAccountChange")
                .addParam("day", monthGot).addParam("type", type)
                .addParam("page", page).addParam("size", size);
        RequestManager.getInstance().postObject(request, InOutComeDetailResult.class, new InOutComeDetailForwarder
                (AlbumController.this));
    }

    /**
     * uid is sent as proxyUid; the RevenueJuniorResult goes to RevenueJuniorForwarder.
     */
    public void loadInvitations(int uid, int page, int size) {
        Base64Helper request = new Base64Helper(Base64Helper.Urls
                .cvUrl).addParam("action", "xys_home_invitation_list")
                .addParam("proxyUid", uid).addParam("page", page)
                .addParam("size", size);
        RequestManager.getInstance().postObject(request,RevenueJuniorResult.class,
                new RevenueJuniorForwarder(AlbumController.this));
    }
}
