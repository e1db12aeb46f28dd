/*
 * Wraps the user, profile, login and address endpoints as void calls whose results arrive later
 * through a listener. Each public method builds a Base64Helper against one of the bbsUrl, userUrl,
 * catUrl or cvUrl bases, adds an action parameter plus its own fields, and hands it to the
 * RequestManager singleton with a result class and a small callback object from this package.
 * uploadAvatar instead passes a file to uploadFile and gets a raw string back. Each callback reads
 * the package-private listener and calls the one UserModelListener method that matches its
 * request. So the listener is the only route results take back to the caller.
 */
package com.eltalin.momo.model;

import com.android.volley.Response;
import com.eltalin.momo.model.entry.AddressAddResult;
import com.eltalin.momo.model.entry.AddressDelResult;
import com.eltalin.momo.model.entry.AddressQueryResult;
import com.eltalin.momo.model.entry.AddressUpdateResult;
import com.eltalin.momo.model.entry.CallingUserInfoResult;
import com.eltalin.momo.model.entry.CityListResult;
import com.eltalin.momo.model.entry.DistrictListResult;
import com.eltalin.momo.model.entry.LoginResult;
import com.eltalin.momo.model.entry.LordCenterHeadInformationResult;
import com.eltalin.momo.model.entry.LordCenterInfoResult;
import com.eltalin.momo.model.entry.LordCvInfoResult;
import com.eltalin.momo.model.entry.OrderPayResult;
import com.eltalin.momo.model.entry.ProvinceListResult;
import com.eltalin.momo.model.entry.RandomNickName;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.entry.UploadImageResult;

import java.io.File;

import org.litepal.util.LogUtil;

import app.image.Base64Helper;
import com.eltalin.momo.misc.RequestManager;

//用户相关
public class UserModel extends EmptyModel {

    /**
     * One method per request kind, each called by the callback that the matching UserModel method
     * creates. requestVerificationCodeResult answers verifyMobile, requestVoiceCheckCodeResult
     * answers sendVoiceSms, requestUserDataByVoipAccount answers queryUserByVoipAccount, and
     * requestSubmitHeadImageResult answers both updateAvatarUrl and uploadAvatar.
     */
    public interface UserModelListener {

        void requestUserGenderResult(StatusResult result);

        /**
         * Called for recharge results.
         */
        void requestSubmitPayUcoinResult(OrderPayResult result);

        void requestUserDataByVoipAccount(CallingUserInfoResult result);

        void requestAddressQueryResult(AddressQueryResult result);

        void requestAddressUpdateResult(AddressUpdateResult result);

        void requestAddressDelResult(AddressDelResult result);

        /**
         * Called for updateNickname results.
         */
        void requestrequestRegisterAvatarNicknameResult(StatusResult result);

        /**
         * Called for updateTitle results.
         */
        void requestRegistUserHonorResult(StatusResult result);

        /**
         * Called for updateProfile results.
         */
        void requestRegistOtherInfoSubmitResult(StatusResult result);

        void requestAddressSetResult(StatusResult result);

        void requestAddressAddResult(AddressAddResult result);

        void requestProvinceListResult(ProvinceListResult result);

        void requestDistrictListResult(DistrictListResult result);

        void requestQuickLoginResult(LoginResult result);

        void requestQuickLoginBindResult(LoginResult result);

        void requestCityListResult(CityListResult result);

        void requestLoginResult(LoginResult result);

        void requestSMSResult(StatusResult result);

        void requestVerificationCodeResult(StatusResult result);

        void requestLordCvInfoResult(LordCvInfoResult result);

        void requestLordCenterInfoResult(LordCenterInfoResult result);

        void requestLordCenterHeadInformationResult(LordCenterHeadInformationResult result);

        void requestSubmitHeadImageResult(UploadImageResult result);

        void requestRandomNameResult(RandomNickName result);

        void requestVoiceCheckCodeResult(StatusResult result);

    }

    /**
     * Package-private so the callback classes in this package can read it when a response arrives;
     * each one dereferences it, so it must be non-null by then.
     */
    UserModelListener listener;

    /**
     * The listener given here is the single target that every callback created by this model
     * reports to.
     */
    public UserModel(UserModelListener listener) {
        this.listener = listener;
    }

    /**
     * xys_home_infochange_21 has four variants chosen by type: 1 is updateProfile, 2 is this
     * gender change, 3 is updateTitle and 4 is updateNickname. The gender value is sent as given,
     * with no range check.
     */
    public void updateGender(int gender) {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.bbsUrl)
                .addParam("action", "xys_home_infochange_21")
                .addParam("type", 2).addParam("gender", gender);
        RequestManager.getInstance().postObject(url, StatusResult.class, new GenderCallback(this));
    }

    /**
     * lzuid_local is sent as type and lzuid_tar as lzuid. loadLordCenterInfo uses the same action
     * with type fixed to 1, so loadLordCvInfo(1, 42) sends the same parameters as
     * loadLordCenterInfo(42) and differs only in result class and listener method.
     */
    public void loadLordCvInfo(int lzuid_local, int lzuid_tar) {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.bbsUrl)
                .addParam("action", "xys_home_lzother_info")
                .addParam("type", lzuid_local)
                .addParam("lzuid", lzuid_tar);
        RequestManager.getInstance().postObject(url, LordCvInfoResult.class, new LordCvInfoCallback(this));
    }

    public void loadLordCenterInfo(int lzuid_tar) {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.bbsUrl)
                .addParam("action", "xys_home_lzother_info")
                .addParam("type", 1)
                .addParam("lzuid", lzuid_tar);
        RequestManager.getInstance().postObject(url, LordCenterInfoResult.class, new LordCenterInfoCallback(this));
    }

    /**
     * Uses its own action and sends only lzuid, so no type field is sent here.
     */
    public void loadLordCenterHeadInfo(int uid) {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.bbsUrl)
                .addParam("action", "xys_home_lzhead_info")
                .addParam("lzuid", uid);
        RequestManager.getInstance().postObject(url, LordCenterHeadInformationResult.class, new LordCenterHeadCallback(this));
    }

    /**
     * Posts to userUrl; bindQuickLogin reuses the xys_login21 action name but on cvUrl, with extra
     * fields and a different listener method.
     */
    public void login(String username, String verifCode) {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.userUrl)
                .addParam("action", "xys_login21")
                .addParam("username", username).addParam("verifCode", verifCode);
        RequestManager.getInstance().postObject(url, LoginResult.class, new LoginCallback(this));
    }

    /**
     * Goes to catUrl and reports through requestVerificationCodeResult, not requestLoginResult, so
     * the listener can tell a code check from a login.
     */
    public void verifyMobile(String username, String verifCode) {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "verifyMobile")
                .addParam("username", username)
                .addParam("verifCode", verifCode);
        RequestManager.getInstance().postObject(url, StatusResult.class, new VerificationCodeCallback(this));
    }

    /**
     * type is passed through unchanged; sendVoiceSms sends the same username and type fields under
     * another action and reports to another listener method.
     */
    public void sendSms(String username, int type) {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.cvUrl)
                .addParam("action", "xys_sms")
                .addParam("username", username)
                .addParam("type", type);
        RequestManager.getInstance().postObject(url, StatusResult.class, new SmsCallback(this));
    }

    /**
     * The three address_list loaders differ only in address_id and result class: 0 here, a
     * province id in loadCities, a city id in loadDistricts, each with is_list 0.
     */
    public void loadProvinces() {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "address_list")
                .addParam("address_id", 0).addParam("is_list", 0);
        RequestManager.getInstance().postObject(url, ProvinceListResult.class, new ProvinceListCallback(this));
    }

    public void loadCities(int pid) {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "address_list")
                .addParam("address_id", pid)
                .addParam("is_list", 0);
        RequestManager.getInstance().postObject(url, CityListResult.class, new CityListCallback(this));
    }

    public void loadDistricts(int city) {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "address_list")
                .addParam("address_id", city)
                .addParam("is_list", 0);
        RequestManager.getInstance().postObject(url, DistrictListResult.class, new DistrictListCallback(this));
    }

    /**
     * Sends the address_set type with both the address id and the uid.
     */
    public void setDefaultAddress(int addressId, int uid) {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "user_address")
                .addParam("type", "address_set")
                .addParam("address_id", addressId)
                .addParam("uid", uid);
        RequestManager.getInstance().postObject(url, StatusResult.class, new SetAddressCallback(this));
    }

    /**
     * Sends six address fields and no address id; updateAddress sends the same six plus
     * address_id.
     */
    public void addAddress(String consignee, int province, int city, int district, String address, String tel) {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "user_address")
                .addParam("type", "add")
                .addParam("consignee", consignee)
                .addParam("province", province)
                .addParam("city", city)
                .addParam("district", district)
                .addParam("address", address)
                .addParam("tel", tel);
        RequestManager.getInstance().postObject(url, AddressAddResult.class, new AddAddressCallback(this));
    }

    /**
     * Sends only the select type, with no uid or address id.
     */
    public void queryAddresses() {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "user_address")
                .addParam("type", "select");
        RequestManager.getInstance().postObject(url, AddressQueryResult.class, new QueryAddressCallback(this));
    }

    public void updateAddress(int addressId, String consignee, int province, int city, int district, String address, String tel) {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "user_address")
                .addParam("type", "update")
                .addParam("address_id", addressId)
                .addParam("consignee", consignee)
                .addParam("province", province)
                .addParam("city", city)
                .addParam("district", district)
                .addParam("address", address)
                .addParam("tel", tel);
        RequestManager.getInstance().postObject(url, AddressUpdateResult.class, new UpdateAddressCallback(this));
    }

    /**
     * The address id is the only field that picks the entry to delete.
     */
    public void deleteAddress(int addressId) {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "user_address")
                .addParam("type", "del")
                .addParam("address_id", addressId);
        RequestManager.getInstance().postObject(url, AddressDelResult.class, new DeleteAddressCallback(this));
    }

    /**
     * A null accid returns before any request, so the listener gets no callback at all. The id is
     * logged as given, then trimmed before sending, so " ab12 " goes out as "ab12", and an
     * all-space id is still sent, as an empty string.
     */
    public void queryUserByVoipAccount(String accid) {
        if (accid == null) {
            return;
        }
        LogUtil.d("voipAccountssss == " + accid);
        Base64Helper url = new Base64Helper(Base64Helper.Urls.cvUrl)
                .addParam("action", "xys_voiptouserdate")
                .addParam("voipaccount", accid.trim());
        RequestManager.getInstance().postObject(url, CallingUserInfoResult.class, new VoipUserCallback(this));
    }

    /**
     * The only method here that hands RequestManager a caller-supplied error listener, via
     * postObjectWithError; amount and payType go out as money and paytype unchanged.
     */
    public void recharge(int amount, int payType, Response.ErrorListener err) {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.cvUrl)
                .addParam("money", amount).addParam("paytype", payType)
                .addParam("action", "xys_seiyuu_my_recharge");
        RequestManager.getInstance().postObjectWithError(url, OrderPayResult.class,
                new RechargePayCallback(this), err);
    }

    /**
     * Sends an image URL string under the same action that uploadAvatar uses; both routes report
     * to requestSubmitHeadImageResult.
     */
    public void updateAvatarUrl(String url) {
        Base64Helper param = new Base64Helper(Base64Helper.Urls.bbsUrl)
                .addParam("action", "xys_home_infochange_avatar").addParam("url", url);
        RequestManager.getInstance().postObject(param, UploadImageResult.class, new AvatarUploadCallback(this));
    }

    /**
     * Passes the file to uploadFile under the name file; the reply arrives as a raw string, which
     * AvatarStringCallback parses itself.
     */
    public void uploadAvatar(File file) {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.bbsUrl)
                .addParam("action", "xys_home_infochange_avatar");
        RequestManager.getInstance().uploadFile(url, "file", file, new AvatarStringCallback(this));

    }

    /**
     * Type 3 variant of the profile change action, reported through requestRegistUserHonorResult.
     */
    public void updateTitle(String title) {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.bbsUrl)
                .addParam("action", "xys_home_infochange_21")
                .addParam("type", 3).addParam("title", title);
        RequestManager.getInstance().postObject(url, StatusResult.class, new RegistHonorCallback(this));

    }

    /**
     * Type 4 variant, reported through requestrequestRegisterAvatarNicknameResult.
     */
    public void updateNickname(String nickname) {
        Base64Helper url = new Base64Helper(Base64Helper.Urls.bbsUrl)
                .addParam("action", "xys_home_infochange_21")
                .addParam("type", 4).addParam("nickname", nickname);
        RequestManager.getInstance().postObject(url, StatusResult.class, new RegisterAvatarNicknameCallback(this));

    }

    public void updateProfile(int nowyear, int birthmonth, int birthday,
                              String affectivestatus, String resideprovince, String residecity) {
        // Type 1 variant with six fields; resideprovince and residecity are strings here, unlike
        // the int province and city ids that addAddress sends.
        Base64Helper url = new Base64Helper(Base64Helper.Urls.bbsUrl)
                .addParam("action", "xys_home_infochange_21").addParam("type", 1)
                .addParam("nowyear", nowyear).addParam("birthmonth", birthmonth)
                .addParam("birthday", birthday).addParam("affectivestatus", affectivestatus)
                .addParam("resideprovince", resideprovince).addParam("residecity", residecity);
        RequestManager.getInstance().postObject(url, StatusResult.class, new RegistOtherInfoCallback(this));
    }

    public void loadRandomNames(String gender) {
        // gender is a string here, while updateGender takes an int.
        Base64Helper url = new Base64Helper(Base64Helper.Urls.cvUrl)
                .addParam("action", "xys_randomNames")
                .addParam("gender", gender);
        RequestManager.getInstance().postObject(url, RandomNickName.class, new RandomNameCallback(this));
    }

    public void sendVoiceSms(String phone, int type) {
        // phone goes out under the username key, the same field name that sendSms uses.
        Base64Helper url = new Base64Helper(Base64Helper.Urls.cvUrl)
                .addParam("action", "xys_VoiceSms")
                .addParam("username", phone).addParam("type", type);
        RequestManager.getInstance().postObject(url, StatusResult.class, new VoiceCheckCodeCallback(this));
    }

    //快速登录
    public void quickLogin(int fastlogin, String openid) {
        // Sends the caller's fastlogin value and openid as the only fields besides the action.
        Base64Helper url = new Base64Helper(Base64Helper.Urls.cvUrl)
                .addParam("action", "fastlogin")
                .addParam("fastlogin", fastlogin)
                .addParam("openid", openid);
        RequestManager.getInstance().postObject(url, LoginResult.class, new QuickLoginCallback(this));
    }

    //快速登录绑定手机号
    public void bindQuickLogin(String name, String verifCode,
                               int otherType, String openid) {
        // Sends the same username and verifCode as login plus othertype and openid, on cvUrl
        // rather than userUrl; the result reaches requestQuickLoginBindResult instead of
        // requestLoginResult.
        Base64Helper url = new Base64Helper(Base64Helper.Urls.cvUrl)
                .addParam("action", "xys_login21")
                .addParam("username", name)
                .addParam("verifCode", verifCode)
                .addParam("othertype", otherType)
                .addParam("openid", openid);
        RequestManager.getInstance().postObject(url, LoginResult.class, new QuickLoginBindCallback(this));
    }


}
