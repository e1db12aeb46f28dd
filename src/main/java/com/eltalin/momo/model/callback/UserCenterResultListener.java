/*
 * Serves as a do-nothing base for AlbumController.VoicerHomeCallback. It covers user-centre
 * replies: favorites, fans, visitors, money and record histories, coupons, gifts, the blacklist,
 * profile data, account binding, badges, the album, uploads and community classes. Each body is
 * empty and no method forwards to another, so each reply reaches only the method it is delivered
 * to, and anything not overridden is dropped. Because the class is concrete, each method added to
 * the interface needs an empty override here, or the class stops compiling.
 */
package com.eltalin.momo.model.callback;

import com.eltalin.momo.model.AlbumController;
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

public class UserCenterResultListener implements AlbumController.VoicerHomeCallback {

    @Override
    public void onFavorites(PostCollectionResult result) {

    }

    @Override
    public void onFans(MyFansResult result) {

    }

    @Override
    public void onIncomeRecords(IncomeRecordsResult result) {

    }

    /**
     * Many callbacks here take StatusResult. Only the method name shows which action the reply
     * belongs to.
     */
    @Override
    public void onFeedbackSent(StatusResult result) {

    }

    @Override
    public void onRewardRecords(RewardRecordsResult result) {

    }

    @Override
    public void onUmoneyInfo(PersonalUmoneyResult result) {

    }

    @Override
    public void onBlacklist(BlacklistListResult result) {

    }

    @Override
    public void onRechargeRecords(RechargeRecordsResult result) {

    }

    @Override
    public void onCoupons(CouponResult result) {

    }

    @Override
    public void onGifts(MineGiftResult result) {

    }

    @Override
    public void onRechargeList(UmoneyChargeListResult result) {

    }

    @Override
    public void onDepositRecords(DepositRecordsResult result) {

    }

    @Override
    public void onMyPosts(MinePostResult result) {

    }

    @Override
    public void onAffectiveUpdated(StatusResult result) {

    }

    /**
     * Nothing is forwarded into onStatus. A subclass that overrides only onStatus does not see
     * blacklist, attention, tariff or follow replies.
     */
    @Override
    public void onStatus(StatusResult result) {

    }

    @Override
    public void onProfile(PersonalProfileResult result) {

    }

    @Override
    public void onBlacklistUpdated(StatusResult result) {

    }

    @Override
    public void onAttentionUpdated(StatusResult result) {

    }

    @Override
    public void onAccountChanges(InOutComeDetailResult result) {

    }

    @Override
    public void onTariffSet(StatusResult result) {

    }

    @Override
    public void onSuggestionUpdated(StatusResult result) {

    }

    /**
     * Binding replies use AccountBindTypeOneResult. Fetching the bound account uses
     * GetBindAccountResult in onBoundAccount.
     */
    @Override
    public void onAccountBound(AccountBindTypeOneResult result) {

    }

    /**
     * onFollowStatus and onFollowed are separate StatusResult callbacks. Overriding one leaves the
     * other empty.
     */
    @Override
    public void onFollowStatus(StatusResult result) {

    }

    /**
     * Lord visitors and ordinary visitors (onMyVisitors) have separate result types and callbacks.
     */
    @Override
    public void onLordVisitors(LordVisitorResult result) {

    }

    @Override
    public void onBoundAccount(GetBindAccountResult result) {

    }

    @Override
    public void onBadges(BadgeResult result) {

    }

    @Override
    public void onAlbumPhotoDeleted(StatusResult result) {

    }

    @Override
    public void onMyVisitors(MyVisitorResult result) {

    }

    /**
     * Both album uploads and onUploadResult take UploadImageResult. Override the one matching the
     * upload in use.
     */
    @Override
    public void onAlbumImageUploaded(UploadImageResult result) {

    }

    @Override
    public void onAuthStatus(VoicerCheckStatusResult result) {

    }

    @Override
    public void onInvitations(RevenueJuniorResult result) {

    }

    @Override
    public void onPhoneVerified(StatusResult result) {

    }

    @Override
    public void onFollowed(StatusResult result) {

    }

    @Override
    public void onThreadDeleted(StatusResult result) {

    }

    @Override
    public void onAppRecommendations(AppRecommendationResult result) {

    }

    @Override
    public void onAlbumList(AlbumListResult result) {

    }

    @Override
    public void onPersonInfo(PersonInfoResult result) {

    }

    @Override
    public void onConsumeRecords(ConsumeRecordsResult result) {

    }

    @Override
    public void onCommunityClass(CommunityClassResult result) {

    }

    @Override
    public void onMakeMoneyPage(MakeMoneyPageResult makeMoneyPageResult) {

    }

    @Override
    public void onUploadResult(UploadImageResult uploadImageResult) {

    }
}
