/*
 * Serves as a base for VoicerModel.VoicerModelCallback, covering replies about voicer lists and
 * filters, gifts and flowers, recharge and conversion, invitations, calls and call status, online
 * and do-not-disturb status, cash-out and system messages. Every method except
 * requestInvitationCode has an empty body, so a subclass overrides only what it uses.
 * requestInvitationCode reads the reply's status and content but calls nothing and changes
 * nothing. Because the class is concrete, each method added to the interface needs an empty
 * override here.
 */
package com.eltalin.momo.model.callback;

import com.eltalin.momo.model.VoicerModel;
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

public class VoicerResultListener implements VoicerModel.VoicerModelCallback {

    @Override
    public void requestVoicerListResult(VoicerListResult result) {

    }

    @Override
    public void requestMyGiftResult(MyGiftResult result) {

    }

    @Override
    public void requestUfConvertResult(UfConvertResult result) {

    }

    /**
     * An overload of requestAddRechangeResult that takes a ReChangeResult. The no-argument
     * overload is separate, and overriding one leaves the other empty.
     */
    @Override
    public void requestAddRechangeResult(ReChangeResult result) {

    }

    @Override
    public void requestInvitationListResult(InvitationList result) {

    }

    @Override
    public void requestCommentResult(StatusResult result) {

    }

    @Override
    public void requestFeedBackResult(StatusResult result) {

    }

    @Override
    public void requestSetOnLineResult(StatusResult result) {

    }

    @Override
    public void requestFamousVoicerResult(StatusResult result) {

    }

    @Override
    public void requestSettingHonorResult(StatusResult result) {

    }

    @Override
    public void requestUploadVoicerImageResult(UploadImageResult result) {

    }

    @Override
    public void requestVoicerImageStatusResult(VoicerImageStatusResult result) {

    }

    @Override
    public void requestInvitationPeopleResult(InvitationPeropleResult result) {

    }

    @Override
    public void requestInvitationCode(InvitationCodeResult result) {
        // Unlike the other callbacks, this one dereferences result, so a null reply throws
        // NullPointerException. Only status 1 leads to the content check.
        if (result.getStatus() == 1) {
            // equals is called on getContent(), so with status 1 a null content throws. The
            // comparison is an exact match against the literal.
            if (!result.getContent().equals("获取成功")) {

            }
        }

    }

    @Override
    public void requestBindInvitationCodeResult(StatusResult result) {

    }

    @Override
    public void requestGrabOrderResult(StatusResult result) {
    }

    @Override
    public void requestBindPhoneResult(BindPhoneResult result) {

    }


    @Override
    public void requestSaveEquipmentResult(StatusResult result) {

    }

    /**
     * The no-argument overload carries no result object, so an override has no reply data to
     * inspect.
     */
    @Override
    public void requestAddRechangeResult() {

    }

    @Override
    public void requestIncomeRecordResult(IncomeRecordResult result) {

    }

    @Override
    public void requestSendFlowerResult(SendFlowerResult result) {

    }

    @Override
    public void requestCallPaymentResult(StatusResult result) {

    }

    /**
     * requestHeightQualityCallResult and requestDirectHeightQualityCallResult both take
     * StatusResult. Each call path needs its own override.
     */
    @Override
    public void requestHeightQualityCallResult(StatusResult result) {

    }

    @Override
    public void requestRandomTipsResult(StatusResult result) {

    }

    @Override
    public void requestSubmitCallingStatuResult(CallStatusResult result) {

    }

    @Override
    public void requestSubmitCallEndStatuResult(StatusResult result) {

    }

    @Override
    public void requestCvSystemMessageResult(CvSystemMessageResult result) {

    }

    /**
     * Do-not-disturb and online-status replies both use NoDisturbResult. The method called tells
     * which request answered.
     */
    @Override
    public void requestNoDisturbStatuResult(NoDisturbResult result) {

    }

    @Override
    public void requestSubmitOnlineStatuResult(NoDisturbResult result) {

    }

    @Override
    public void requestDirectHeightQualityCallResult(StatusResult result) {

    }

    @Override
    public void requestQuickCallResult(QuickCallResult result) {

    }

    @Override
    public void requestNomalCallResult(NomalCallResult result) {

    }

    @Override
    public void requestGetCashResult(StatusResult result) {

    }

    @Override
    public void requestSerchRecentGetCashInfo(RecentGetCashInfoResult result) {

    }

    @Override
    public void requestVoicerFilterOptionsResult(VoicerFilterOptionsResult result) {

    }

}
