/*
 * Serves as a do-nothing base for UserModel.UserModelListener, covering replies for login, quick
 * login and binding, codes sent by SMS or voice, region lists, addresses, payment, profile data,
 * registration steps, random names and gender. Each body is empty, so a subclass overrides only
 * the replies its screen handles, and the rest are dropped. No method forwards to another, so each
 * reply reaches only the method it is delivered to. Because the class is concrete, each method
 * added to the interface needs an empty override here.
 */
package com.eltalin.momo.model.callback;

import com.eltalin.momo.model.UserModel;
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

public class LoginResultListener implements UserModel.UserModelListener {

    /**
     * requestQuickLoginResult and requestQuickLoginBindResult also take LoginResult. A screen
     * supporting several login paths must override each one it starts.
     */
    @Override
    public void requestLoginResult(LoginResult result) {

    }

    @Override
    public void requestSMSResult(StatusResult result) {

    }

    @Override
    public void requestVerificationCodeResult(StatusResult result) {

    }

    @Override
    public void requestVoiceCheckCodeResult(StatusResult result) {

    }

    /**
     * The province, city and district replies each have their own type and callback. A cascading
     * picker overrides all three.
     */
    @Override
    public void requestProvinceListResult(ProvinceListResult result) {

    }

    @Override
    public void requestCityListResult(CityListResult result) {

    }

    @Override
    public void requestDistrictListResult(DistrictListResult result) {

    }

    @Override
    public void requestAddressAddResult(AddressAddResult result) {

    }

    /**
     * Setting an address reports only a StatusResult, while add, delete, query and update each
     * return their own result type.
     */
    @Override
    public void requestAddressSetResult(StatusResult result) {

    }

    @Override
    public void requestAddressDelResult(AddressDelResult result) {

    }

    @Override
    public void requestAddressQueryResult(AddressQueryResult result) {

    }

    @Override
    public void requestSubmitPayUcoinResult(OrderPayResult result) {

    }

    @Override
    public void requestAddressUpdateResult(AddressUpdateResult result) {

    }

    @Override
    public void requestLordCenterHeadInformationResult(
            LordCenterHeadInformationResult result) {

    }

    @Override
    public void requestLordCenterInfoResult(LordCenterInfoResult result) {

    }

    @Override
    public void requestLordCvInfoResult(LordCvInfoResult result) {

    }

    @Override
    public void requestSubmitHeadImageResult(UploadImageResult result) {

    }

    @Override
    public void requestRegistUserHonorResult(StatusResult result) {

    }

    @Override
    public void requestUserDataByVoipAccount(CallingUserInfoResult result) {

    }

    @Override
    public void requestrequestRegisterAvatarNicknameResult(StatusResult result) {

    }

    @Override
    public void requestRegistOtherInfoSubmitResult(StatusResult result) {

    }

    @Override
    public void requestRandomNameResult(RandomNickName result) {

    }


    @Override
    public void requestUserGenderResult(StatusResult result) {

    }

    @Override
    public void requestQuickLoginResult(LoginResult result) {

    }

    @Override
    public void requestQuickLoginBindResult(LoginResult result) {

    }

}
