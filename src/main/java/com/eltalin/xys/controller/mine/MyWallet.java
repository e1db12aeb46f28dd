/*
 * Shows the signed-in user's coin balance and routes to the bill, recharge and withdraw flows.
 * Each onStart asks the presenter for the balance. WalletResultCallback writes the reply into
 * umoneyView, money, assetsF and seiyuu, and the withdraw click then branches on seiyuu. A
 * verification-status reply is stored in voicerCheckStatus and posted to the handler as
 * MSG_VOICER_CHECK, which calls openVoicerCheck to pick the next screen from that stored status.
 */
package com.eltalin.xys.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.dialog.ConfirmDialog;
import com.eltalin.xys.controller.dialog.GiftBillDialog;
import com.eltalin.xys.data.session.UserSession;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.entry.PersonalUmoneyResult;
import com.eltalin.xys.model.entry.VoicerCheckStatusResult;
import com.eltalin.xys.util.ToastUtil;

/**
 * 我的钱包
 */

public class MyWallet extends BaseActivity implements View.OnClickListener {

    /**
     * Message code the result callback posts once voicerCheckStatus is filled in, so the next
     * screen is opened from WalletHandler rather than from inside the callback.
     */
    private static final int MSG_VOICER_CHECK = 3;
    /**
     * Every presenter reply for this screen lands in WalletResultCallback, which reaches into this
     * activity's fields.
     */
    FocusPresenter presenter = new FocusPresenter(new WalletResultCallback());
    String depositAfterCheckText;
    String fastCheckText;
    String laterText;
    String transformText;
    String umoneyText;
    String duoText;
    private TextView umoneyView;
    private View menuManView, menuWomanView;
    /**
     * Amount handed to DepositUmoneyActivity on withdraw; it stays 0 until a successful balance
     * reply arrives.
     */
    private int money;
    /**
     * Decides the withdraw branch; false until a balance reply carries isSeiyuu == 1.
     */
    private boolean seiyuu = false;
    /**
     * Null until a successful status reply; openVoicerCheck dereferences it, and it is only
     * reached through MSG_VOICER_CHECK, which is posted after this is set.
     */
    private VoicerCheckStatusResult.VoicerCheckStatu voicerCheckStatus;
    private WalletHandler handler = new WalletHandler(this);

    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, MyWallet.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        initViews();
    }

    /**
     * Loads the screen's strings, wires click targets and shows exactly one of the two
     * gender-specific menus.
     */
    private void initViews() {
        depositAfterCheckText = getResources().getString(R.string.activity_my_wallet_deposit_after_voicer_check);
        fastCheckText = getResources().getString(R.string.activity_my_wallet_fast_check);
        laterText = getResources().getString(R.string.activity_my_wallet_later);
        transformText = getResources().getString(R.string.activity_my_wallet_transform);
        umoneyText = getResources().getString(R.string.umoney);
        duoText = getResources().getString(R.string.activity_my_wallet_duo);
        findViewById(R.id.mywallect_back).setOnClickListener(this);
        findViewById(R.id.mywallet_umoney_bill).setOnClickListener(this);
        findViewById(R.id.mywallet_gift_bill).setOnClickListener(this);
        findViewById(R.id.mywallet_umoney_recharge).setOnClickListener(this);
        findViewById(R.id.mywallet_umoney_withdraw).setOnClickListener(this);
        // The man menu shares the recharge case in onClick.
        findViewById(R.id.mywallet_menu_man).setOnClickListener(this);
        menuManView = findViewById(R.id.mywallet_menu_man);
        menuWomanView = findViewById(R.id.mywallet_menu_woman);
        // Writing the literal first keeps a null gender from throwing; null or any value other
        // than "2" shows the man menu.
        if ("2".equals(UserSession.getInstance().getGender())) {
            menuManView.setVisibility(View.GONE);
            menuWomanView.setVisibility(View.VISIBLE);
        } else {
            menuManView.setVisibility(View.VISIBLE);
            menuWomanView.setVisibility(View.GONE);
        }
        umoneyView = (TextView) findViewById(R.id.mywallet_umoney);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here, not in onCreate, refreshes the balance each time the screen comes back,
        // for example after returning from recharge.
        loadWalletData();
    }

    private void loadWalletData() {
        presenter.requestUmoney();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mywallect_back:
                finish();
                break;
            case R.id.mywallet_umoney_bill:
                MyUmoneyBill.start(this);
                break;
            case R.id.mywallet_gift_bill:
                ((GiftBillDialog) GiftBillDialog.show(this, GiftBillDialog.class)).setDialogListener(new WalletGiftBillListener(this));
                break;
            case R.id.mywallet_umoney_recharge:
            case R.id.mywallet_menu_man:
                UmoneyChargeActivity.start(this);
                break;
            case R.id.mywallet_umoney_withdraw:
                // seiyuu users go straight to withdrawal with the last loaded money; others get a
                // confirmation dialog instead.
                if (seiyuu) {
                    DepositUmoneyActivity.start(this, money);
                } else {
                    ConfirmDialog dialog = (ConfirmDialog) ConfirmDialog.show(this, ConfirmDialog.class);
                    dialog.setDialogListener(new WalletWithdrawDialogListener(this));
                    dialog.setDialogListener(new WalletWithdrawDialogCallback(this));
                }
                break;
        }
    }

    /**
     * Result sink for the presenter; a null reply is ignored, status 1 is success, and any other
     * status shows the server's content as a toast.
     */
    private class WalletResultCallback extends ResultCallback {
        @Override
        public void onUmoneyResult(PersonalUmoneyResult result) {
            super.onUmoneyResult(result);
            if (result != null) {
                if (result.getStatus() == 1) {
                    PersonalUmoneyResult.UMessage uMessage = result.getMessage();
                    if (uMessage != null) {
                        umoneyView.setText(String.valueOf(uMessage.getAssetsU()));
                        assetsF = uMessage.getAssetsF();
                        money = uMessage.getMoney();
                        // Only a value of 1 counts as true; 0 or any other value leaves withdraw
                        // on the dialog branch.
                        seiyuu = uMessage.getIsSeiyuu() == 1 ? true : false;
                    }
                } else ToastUtil.show(result.getContent());
            }
        }

        @Override
        public void onVoicerCheckStatusResult(VoicerCheckStatusResult result) {
            if (result != null) {
                if (result.getStatus() == 1) {
                    // The field is written before the message is posted, so openVoicerCheck reads
                    // the new status.
                    voicerCheckStatus = result.getIsAuthentication();
                    handler.sendEmptyMessage(MSG_VOICER_CHECK);
                } else ToastUtil.show(result.getContent());
            }
        }
    }

    /**
     * Second balance figure from the reply, written next to money in onUmoneyResult.
     */
    int assetsF;

    /**
     * Branches on getIsHaveFaces: 0 opens the application screen, and 1 or 2 open the state screen
     * with every face and voice detail from the stored status. Any other value does nothing.
     */
    public void openVoicerCheck() {
        switch (voicerCheckStatus.getIsHaveFaces()) {
            case 0:
                VoicerAskFor.start(this);
                break;
            case 1:
            case 2:
                MyCvApplicationStateActivity.start(this, voicerCheckStatus.getFacesUrl(), voicerCheckStatus.getVoiceUrl(),
                        voicerCheckStatus.getVoiceseconds(), voicerCheckStatus.getCodes(),
                        voicerCheckStatus.getIsHaveFaces(),voicerCheckStatus.getIsHaveVoice(),
                        voicerCheckStatus.getIsFaces(),voicerCheckStatus.getIsVoice());
                break;
        }
    }

    /**
     * Turns MSG_VOICER_CHECK into a call on the activity given to it; other message codes are
     * ignored.
     */
    static class WalletHandler extends WeakActivityHandler<MyWallet> {
        public WalletHandler(MyWallet activity) {
            super(activity);
        }

        @Override
        protected void handleActivityMessage(MyWallet activity, Message msg) {
            switch (msg.what) {
                case MSG_VOICER_CHECK:
                    activity.openVoicerCheck();
                    break;
            }
        }
    }
}
