/*
 * Each public method of VoicerModel turns one call into one request through the RequestManager
 * singleton. It builds a Base64Helper on cvUrl, userUrl or bbsUrl, adds an "action" name and the
 * call's parameters, and names a result class. It also creates a small callback bound to this
 * model. When the reply arrives, callbacks such as VoicerListCallback read the model's listener
 * field and call the matching VoicerModelCallback method, so the one listener given to the
 * constructor receives every result. The model keeps no state besides that listener and needs no
 * call order. The two uploads use uploadFile with string listeners that parse JSON themselves, and
 * startCalling also takes a caller-supplied error listener.
 */
package com.eltalin.momo.model;

import app.image.Base64Helper;
import app.image.Base64Helper.Urls;
import com.android.volley.Response;
import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.BindPhoneResult;
import com.eltalin.momo.model.entry.CallStatusResult;
import com.eltalin.momo.model.entry.CvSystemMessageResult;
import com.eltalin.momo.model.entry.IncomeRecordResult;
import com.eltalin.momo.model.entry.InvitationCodeResult;
import com.eltalin.momo.model.entry.InvitationList;
import com.eltalin.momo.model.entry.InvitationPeropleResult;
import com.eltalin.momo.model.entry.MyGiftResult;
import com.eltalin.momo.model.entry.NoDisturbResult;
import com.eltalin.momo.model.entry.NomalCallResult;
import com.eltalin.momo.model.entry.QuickCallResult;
import com.eltalin.momo.model.entry.ReChangeResult;
import com.eltalin.momo.model.entry.RecentGetCashInfoResult;
import com.eltalin.momo.model.entry.SendFlowerResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.entry.UfConvertResult;
import com.eltalin.momo.model.entry.UploadImageResult;
import com.eltalin.momo.model.entry.VoicerFilterOptionsResult;
import com.eltalin.momo.model.entry.VoicerImageStatusResult;
import com.eltalin.momo.model.entry.VoicerListResult;

import java.io.File;

public class VoicerModel extends EmptyModel {
    /**
     * This field is package-private so the callback classes in this package can reach it. It is
     * set once in the constructor and read on every reply.
     */
    VoicerModelCallback listener;

    /**
     * Some methods here serve more than one request. requestUploadVoicerImageResult receives both
     * the type-1 and type-3 upload replies, and requestVoicerImageStatusResult receives both
     * status checks, so a result alone does not show which call produced it.
     */
    public interface VoicerModelCallback {
        void requestVoicerListResult(VoicerListResult entry);

        void requestVoicerFilterOptionsResult(VoicerFilterOptionsResult entry);

        void requestBindInvitationCodeResult(StatusResult entry);

        void requestInvitationPeopleResult(InvitationPeropleResult entry);

        void requestAddRechangeResult();

        void requestAddRechangeResult(ReChangeResult entry);

        void requestSaveEquipmentResult(StatusResult entry);

        void requestSendFlowerResult(SendFlowerResult entry);

        void requestCvSystemMessageResult(CvSystemMessageResult entry);

        void requestCallPaymentResult(StatusResult entry);

        void requestIncomeRecordResult(IncomeRecordResult entry);

        void requestUfConvertResult(UfConvertResult entry);

        void requestFeedBackResult(StatusResult entry);

        void requestInvitationListResult(InvitationList entry);

        void requestMyGiftResult(MyGiftResult entry);

        void requestSetOnLineResult(StatusResult entry);

        void requestQuickCallResult(QuickCallResult entry);

        void requestNomalCallResult(NomalCallResult entry);

        void requestSettingHonorResult(StatusResult entry);

        void requestInvitationCode(InvitationCodeResult entry);

        void requestCommentResult(StatusResult entry);

        void requestGetCashResult(StatusResult entry);

        void requestSerchRecentGetCashInfo(RecentGetCashInfoResult recentGetCashInfoResult);

        void requestFamousVoicerResult(StatusResult statusResult);

        void requestUploadVoicerImageResult(UploadImageResult uploadImageResult);

        void requestVoicerImageStatusResult(VoicerImageStatusResult voicerImageStatusResult);

        void requestGrabOrderResult(StatusResult statusResult);

        void requestHeightQualityCallResult(StatusResult statusResult);

        void requestBindPhoneResult(BindPhoneResult bindPhoneResult);

        void requestRandomTipsResult(StatusResult statusResult);

        void requestDirectHeightQualityCallResult(StatusResult statusResult);

        void requestSubmitCallingStatuResult(CallStatusResult callStatusResult);

        void requestSubmitCallEndStatuResult(StatusResult statusResult);

        void requestSubmitOnlineStatuResult(NoDisturbResult noDisturbResult);

        void requestNoDisturbStatuResult(NoDisturbResult noDisturbResult);
    }

    /**
     * The listener must be non-null before any reply arrives, because each callback calls it
     * directly, and a null listener would throw NullPointerException when the reply is delivered.
     */
    public VoicerModel(VoicerModelCallback listener) {
        this.listener = listener;
    }
    /**
     * 搜索声优搜索页面
     * @param type
     * @param title
     * @param age
     * @param tariff
     * @param address
     * @param page
     * @param size
     * @param width
     */
    public void requestVoicerList(int type, int title, int age, int tariff, int address, int page, int size, int width) {
        // online is always sent as 0, whatever the arguments are. The other eight arguments map
        // one-to-one onto parameters of the same name.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_list")
                .addParam("type", type)
                .addParam("title", title)
                .addParam("age", age)
                .addParam("tariff", tariff)
                .addParam("address", address)
                .addParam("online", 0)
                .addParam("page", page)
                .addParam("size", size)
                .addParam("width", width);
        // The reply, typed as VoicerListResult, goes through VoicerListCallback to
        // listener.requestVoicerListResult.
        RequestManager.getInstance()
                .postObject(data, VoicerListResult.class, new VoicerListCallback(this));
    }


    /**
     * 获取声优筛选选项
     */
    public void requestVoicerFilterOptions() {
        // This request goes to userUrl rather than cvUrl and carries only the action name.
        Base64Helper data = new Base64Helper(Urls.userUrl)
                .addParam("action", "searchSeiyuu");
        RequestManager.getInstance()
                .postObject(data, VoicerFilterOptionsResult.class, new VoicerFilterOptionsCallback(this));
    }


    /**
     * Type 2 binds a code; requestInvitationCode sends the same action with type 1 to fetch the
     * caller's own code.
     */
    public void bindInvitationCode(String code) {
        Base64Helper data = new Base64Helper(Urls.userUrl)
                .addParam("action", "xys_seiyuu_invitation_code")
                .addParam("type", 2)
                .addParam("cd", code);
        // The code string is sent as given under "cd". This call targets userUrl, while the type-1
        // fetch in requestInvitationCode targets cvUrl.
        RequestManager.getInstance()
                .postObject(data, StatusResult.class, new BindInvitationCodeCallback(this));
    }

    public void requestInvitationPeople(int size, int page) {
        // This request uses the same action as requestInvitationList but adds size and page and
        // expects InvitationPeropleResult instead of InvitationList, so changing the action string
        // affects both.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_home_invitation_list")
                .addParam("size", size)
                .addParam("page", page);
        RequestManager.getInstance()
                .postObject(data, InvitationPeropleResult.class, new InvitationPeopleCallback(this));
    }

    public void requestRecharge(int money, int paytype) {
        // money and paytype are sent as given, and the reply is typed as ReChangeResult for
        // AddRechangeCallback.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_my_recharge")
                .addParam("money", money)
                .addParam("paytype", paytype);
        RequestManager.getInstance()
                .postObject(data, ReChangeResult.class, new AddRechangeCallback(this));
    }

    public void saveEquipment(String token) {
        // type is always 0 here, and the token string is sent as given, with the result typed as
        // StatusResult.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_save_equipment")
                .addParam("type", 0)
                .addParam("token", token);
        RequestManager.getInstance()
                .postObject(data, StatusResult.class, new SaveEquipmentCallback(this));
    }

    public void sendFlower(int incomeUid, int amount) {
        // incomeUid and amount map directly onto parameters of the same name, and the reply is
        // typed as SendFlowerResult.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_send_flower")
                .addParam("incomeUid", incomeUid)
                .addParam("amount", amount);
        RequestManager.getInstance()
                .postObject(data, SendFlowerResult.class, new SendFlowerCallback(this));
    }

    public void requestSystemMessages(String type, int page, int size) {
        // Unlike the int "type" values elsewhere in this class, type is a String here and is sent
        // as given, along with page and size.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_system_message")
                .addParam("type", type)
                .addParam("page", page)
                .addParam("size", size);
        RequestManager.getInstance()
                .postObject(data, CvSystemMessageResult.class, new CvSystemMessageCallback(this));
    }

    public void requestCallPayment(int incomeUid, int count) {
        // incomeUid and count are sent as given, and the reply is a StatusResult for
        // CallPaymentCallback.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_call_payment")
                .addParam("incomeUid", incomeUid)
                .addParam("count", count);
        RequestManager.getInstance()
                .postObject(data, StatusResult.class, new CallPaymentCallback(this));
    }

    public void requestIncomeRecords(int page, int size) {
        // The reply, typed as IncomeRecordResult, goes through IncomeRecordCallback to
        // requestIncomeRecordResult.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_income_record")
                .addParam("page", page)
                .addParam("size", size);
        RequestManager.getInstance()
                .postObject(data, IncomeRecordResult.class, new IncomeRecordCallback(this));
    }

    public void convertUf(int getAssets, int assets) {
        // Both ints are sent under getAssets and assets, and the UfConvertResult reply reaches
        // requestUfConvertResult through UfConvertCallback.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_uf_convert")
                .addParam("getAssets", getAssets)
                .addParam("assets", assets);
        RequestManager.getInstance()
                .postObject(data, UfConvertResult.class, new UfConvertCallback(this));
    }

    public void sendFeedback(String content) {
        // The content argument is sent under the key "message", and the reply goes to
        // requestFeedBackResult.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_feedback")
                .addParam("message", content);
        RequestManager.getInstance()
                .postObject(data, StatusResult.class, new FeedBackCallback(this));
    }

    public void requestInvitationList() {
        // No paging parameters are sent. The paged variant of this action is
        // requestInvitationPeople.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_home_invitation_list");
        RequestManager.getInstance()
                .postObject(data, InvitationList.class, new InvitationListCallback(this));
    }

    public void requestMyGifts() {
        // This request carries only the action, and the MyGiftResult reply reaches
        // requestMyGiftResult.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_my_gift");
        RequestManager.getInstance()
                .postObject(data, MyGiftResult.class, new MyGiftCallback(this));
    }

    public void setOnline(int status) {
        // status is sent as "type". setNoDisturb sends the same action and parameter but expects
        // NoDisturbResult, whereas this call reports a StatusResult to requestSetOnLineResult.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_set_online")
                .addParam("type", status);
        RequestManager.getInstance()
                .postObject(data, StatusResult.class, new SetOnLineCallback(this));
    }

    public void requestSpecialCall(int price) {
        // price is sent as given, and the QuickCallResult reply goes through QuickCallCallback to
        // requestQuickCallResult.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_special_call")
                .addParam("price", price);
        RequestManager.getInstance()
                .postObject(data, QuickCallResult.class, new QuickCallCallback(this));
    }

    public void requestNormalCall(int price) {
        // The int argument is sent under the key "buid", and the NomalCallResult reply reaches
        // requestNomalCallResult.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_normal_call")
                .addParam("buid", price);
        RequestManager.getInstance()
                .postObject(data, NomalCallResult.class, new NomalCallCallback(this));
    }

    public void setHonor(String content) {
        // The content string is sent as given, and the StatusResult reply goes to
        // requestSettingHonorResult.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_members_honor")
                .addParam("content", content);
        RequestManager.getInstance()
                .postObject(data, StatusResult.class, new SettingHonorCallback(this));
    }

    public void requestInvitationCode() {
        // Type 1 asks for the caller's own code, and the reply is typed as InvitationCodeResult
        // rather than the StatusResult used for binding.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_invitation_code")
                .addParam("type", 1);
        RequestManager.getInstance()
                .postObject(data, InvitationCodeResult.class, new InvitationCodeCallback(this));
    }

    public void submitEvaluation(int etype, int anchorId, int orderId) {
        // This request posts to bbsUrl. anchorId is sent as "userId", and the reply reaches
        // requestCommentResult through CommentCallback.
        Base64Helper data = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_seiyuu_evaluation")
                .addParam("etype", etype)
                .addParam("userId", anchorId)
                .addParam("orderId", orderId);
        RequestManager.getInstance()
                .postObject(data, StatusResult.class, new CommentCallback(this));
    }

    public void withdraw(String name, String account, String phone, int money, int accountType, int realPayType) {
        // This request posts to bbsUrl. accountType becomes "type", realPayType becomes "paytype",
        // and the StatusResult reply reaches requestGetCashResult.
        Base64Helper data = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_seiyuu_withdraw")
                .addParam("name", name)
                .addParam("account", account)
                .addParam("nickname", phone)
                .addParam("money", money)
                .addParam("type", accountType)
                .addParam("paytype", realPayType);
        RequestManager.getInstance()
                .postObject(data, StatusResult.class, new GetCashCallback(this));
    }

    public void bindPayment(int type) {
        // "type" is always 1 here, and the method's own argument travels as "payType". The reply
        // is typed as RecentGetCashInfoResult and is delivered through
        // requestSerchRecentGetCashInfo.
        Base64Helper data = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_seiyuu_binding")
                .addParam("type", 1)
                .addParam("payType", type);
        RequestManager.getInstance()
                .postObject(data, RecentGetCashInfoResult.class, new RecentGetCashInfoCallback(this));
    }

    public void applyVoicer() {
        Base64Helper data = new Base64Helper(Urls.bbsUrl)
                .addParam("action", "xys_seiyuu_apply");
        // This request carries only the action, and the StatusResult reply reaches
        // requestFamousVoicerResult through FamousVoicerCallback.
        RequestManager.getInstance()
                .postObject(data, StatusResult.class, new FamousVoicerCallback(this));
    }

    /**
     * Type 3 upload; the reply is a raw string that UploadVoicerImageCallback parses itself, unlike
     * postObject requests.
     */
    public void uploadVoicerImage(File file) {
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_eeapprove")
                .addParam("type", 3);
        // The file is attached under the form field name "file", and the parsed reply reaches
        // requestUploadVoicerImageResult, the same method that uploadVoicerPhoto reports to.
        RequestManager.getInstance()
                .uploadFile(data, "file", file, new UploadVoicerImageCallback(this));
    }

    public void requestAuthenticationStatus() {
        // Type 3 matches the type-3 upload in uploadVoicerImage, and the reply arrives at
        // requestVoicerImageStatusResult through AuthStatusType3Callback.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_authentication_status")
                .addParam("type", 3);
        RequestManager.getInstance()
                .postObject(data, VoicerImageStatusResult.class, new AuthStatusType3Callback(this));
    }

    public void uploadVoicerPhoto(File file) {
        // This request uses the same action as uploadVoicerImage but with type 1. The reply is
        // parsed by UploadPhotoCallback, which skips logging and reports to the same listener
        // method.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_eeapprove")
                .addParam("type", 1);
        RequestManager.getInstance()
                .uploadFile(data, "file", file, new UploadPhotoCallback(this));

    }

    public void requestAuthenticationStatusType1() {
        // Type 1 matches uploadVoicerPhoto. Both status checks end at
        // requestVoicerImageStatusResult, so a caller needing to tell them apart must track which
        // one it issued.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_authentication_status")
                .addParam("type", 1);
        RequestManager.getInstance()
                .postObject(data, VoicerImageStatusResult.class, new AuthStatusType1Callback(this));

    }

    public void grabOrder(String id) {
        // The order id string is sent as "oid" under the action "xys_seiyuu_grad_order", and the
        // reply reaches requestGrabOrderResult.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_grad_order")
                .addParam("oid", id);
        RequestManager.getInstance()
                .postObject(data, StatusResult.class, new GrabOrderCallback(this));
    }

    public void requestHighQualityTalk() {
        // This request carries only the action, and the StatusResult reply goes through
        // HighQualityCallCallback to requestHeightQualityCallResult.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_HighQualityTalk");
        RequestManager.getInstance()
                .postObject(data, StatusResult.class, new HighQualityCallCallback(this));
    }

    public void requestNeteaseCall(String buid) {
        // Here buid is a String and is sent as given, with the StatusResult reply going to
        // NeteaseCallCallback.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_netease_call")
                .addParam("buid", buid);
        RequestManager.getInstance()
                .postObject(data, StatusResult.class, new NeteaseCallCallback(this));

    }

    public void requestMobileBinding() {
        // This request carries only the action, and the reply is typed as BindPhoneResult for
        // MobileBindingCallback.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_mobile");
        RequestManager.getInstance()
                .postObject(data, BindPhoneResult.class, new MobileBindingCallback(this));
    }

    public void requestRandomTips(int type) {
        // type is sent as given, and the StatusResult reply is handed to RandomTipsCallback.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_randomTips")
                .addParam("type", type);
        RequestManager.getInstance()
                .postObject(data, StatusResult.class, new RandomTipsCallback(this));
    }

    public void startCalling(long callid, int orderid, Response.ErrorListener errorListener) {
        // This is the only request in the class sent with postObjectWithError, so errorListener is
        // passed through to RequestManager and lets the caller react to a failed request. The
        // other methods take no error listener.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_calling")
                .addParam("callid", callid)
                .addParam("orderid", orderid);
        RequestManager.getInstance()
                .postObjectWithError(data, CallStatusResult.class, new CallingCallback(this), errorListener);
    }

    public void handleCall(long callid, int orderid) {
        // This request sends the same callid and orderid as startCalling under a different action,
        // with no error listener, and the reply is a StatusResult.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_handleCall")
                .addParam("callid", callid)
                .addParam("orderid", orderid);
        RequestManager.getInstance()
                .postObject(data, StatusResult.class, new HandleCallCallback(this));
    }

    public void setNoDisturb(int type) {
        // This call sends the same action and "type" parameter as setOnline, but the reply is
        // typed as NoDisturbResult and handled by NoDisturbCallback.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_set_online")
                .addParam("type", type);
        RequestManager.getInstance()
                .postObject(data, NoDisturbResult.class, new NoDisturbCallback(this));
    }

    public void requestOnlineStatus() {
        // This request carries only the action, and the reply uses NoDisturbResult, the same
        // result class as setNoDisturb, handled by OnlineStatusCallback.
        Base64Helper data = new Base64Helper(Urls.cvUrl)
                .addParam("action", "xys_seiyuu_get_online");
        RequestManager.getInstance()
                .postObject(data, NoDisturbResult.class, new OnlineStatusCallback(this));
    }
}
