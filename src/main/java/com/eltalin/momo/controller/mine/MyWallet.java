/*
 * Wallet screen showing the user's balance, with links to bills, recharge and withdrawal. Each
 * onStart asks AlbumController for the balance, and WalletCallback writes the shown amount and
 * keeps the amounts and the seiyuu flag. Withdrawal opens DepositUmoneyActivity only when the last
 * response set seiyuu; otherwise a confirm dialog is shown. An authentication status result is
 * stored, then WalletHandler calls openAuthentication, which picks the screen to open.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.GiftSwitchDialog;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.PersonalUmoneyResult;
import com.eltalin.momo.model.entry.VoicerCheckStatusResult;
import com.eltalin.momo.util.ToastUtil;

/**
 * 我的钱包界面
 */
public class MyWallet extends BaseActivity implements View.OnClickListener {

	private View womanMenu;
	private View manMenu;
	private TextView umoneyView;
	int fundAssets;
	/**
	 * Amount handed to DepositUmoneyActivity; 0 until the first balance response arrives.
	 */
	private int money;
	private VoicerCheckStatusResult.VoicerCheckStatu authStatus;
	private static final int MSG_AUTH_STATUS = 3;
	AlbumController walletRequest = new AlbumController(new WalletCallback());
	/**
	 * False until a response reports isSeiyuu == 1, so a withdrawal tap before data arrives shows
	 * the confirm dialog.
	 */
	private boolean seiyuu = false;
	private WalletHandler handler = new WalletHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mywallet);
		initViews();
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, MyWallet.class));
	}

	private void initViews() {

		findViewById(R.id.mywallect_back).setOnClickListener(this);
		findViewById(R.id.mywallet_umoney_bill).setOnClickListener(this);
		findViewById(R.id.mywallet_gift_bill).setOnClickListener(this);
		findViewById(R.id.mywallet_umoney_recharge).setOnClickListener(this);
		findViewById(R.id.mywallet_umoney_withdraw).setOnClickListener(this);
		// This row shares the recharge action in onClick.
		findViewById(R.id.mywallet_menu_man).setOnClickListener(this);

		manMenu = findViewById(R.id.mywallet_menu_man);
		womanMenu = findViewById(R.id.mywallet_menu_woman);

		// Only gender "2" gets the woman menu; any other value, null included, shows the man menu.
		if ("2".equals(UserConfig.getInstance().getGender())) {
			manMenu.setVisibility(View.GONE);
			womanMenu.setVisibility(View.VISIBLE);
		} else {
			manMenu.setVisibility(View.VISIBLE);
			womanMenu.setVisibility(View.GONE);
		}
		umoneyView = (TextView) findViewById(R.id.mywallet_umoney);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Loading in onStart refreshes the balance each time the screen comes back into view, for
		// example after a recharge screen closes.
		refreshData();
	}

	private void refreshData() {
		walletRequest.loadUmoneyInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mywallect_back:
			finish();
			break;
		case R.id.mywallet_umoney_bill:
			MyUmoneyBill.start(this);
			break;
		case R.id.mywallet_gift_bill:
			GiftSwitchDialog dialog = GiftSwitchDialog.showDialog(this,
					GiftSwitchDialog.class);
			dialog.setTextCallback(new WalletFlowerDialogTextSetter(this));
			break;
		case R.id.mywallet_umoney_recharge:
		// Both the recharge button and the man menu open the same charge screen.
		case R.id.mywallet_menu_man:
			UmoneyChargeActivity.start(this);
			break;
		case R.id.mywallet_umoney_withdraw:
			if (seiyuu) {
				DepositUmoneyActivity.start(this, money);
			} else {
				ConfirmDialog confirmDialog = ConfirmDialog.showDialog(this,
						ConfirmDialog.class);
				confirmDialog.setTextCallback(new WalletCertifyDialogTextSetter(this));
				confirmDialog.setActionListener(new WalletCertifyConfirm(this));
			}
			break;
		default:
			break;
		}
	}
	private class WalletCallback extends UserCenterResultListener {
		@Override
		public void onUmoneyInfo(PersonalUmoneyResult result) {
			super.onUmoneyInfo(result);
			if (result != null) {
				if (result.getStatus() == 1) {
					PersonalUmoneyResult.UMessage u = result.getMessage();
					if (u != null) {
						// Values change only when the status is 1 and the message is present;
						// otherwise the previous ones stay.
						umoneyView.setText(String.valueOf(u.getAssetsU()));
						fundAssets = u.getAssetsF();
						money = u.getMoney();
						seiyuu = u.getIsSeiyuu() == 1;
					}
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}

		@Override
		public void onAuthStatus(VoicerCheckStatusResult result) {
			if (result != null) {
				if (result.getStatus() == 1) {
					authStatus = result.getIsAuthentication();
					// authStatus is written before the message is sent, so openAuthentication
					// finds it set when the handler runs.
					handler.sendEmptyMessage(MSG_AUTH_STATUS);
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}

	}

	/**
	 * 显示无认证时的界面
	 */
	public void openAuthentication() {
		// Reads authStatus, so it has to follow onAuthStatus; the handler is its only caller here.
		// A value of 0 opens VoicerAskFor, 1 or 2 opens the application state screen with all
		// stored fields, and any other value opens nothing.
		int isHaveFaces = authStatus.getIsHaveFaces();
		if (isHaveFaces == 0) {// 没有提交
			VoicerAskFor.start(this);
		} else if (isHaveFaces == 1 || isHaveFaces == 2) {
			MyCvApplicationStateActivity.start(this, authStatus.getFacesUrl(),
					authStatus.getVoiceUrl(), authStatus.getVoiceseconds(),
					authStatus.getCodes(), authStatus.getIsHaveFaces(),
					authStatus.getIsHaveVoice(), authStatus.getIsFaces(),
					authStatus.getIsVoice());
		}
	}

	static class WalletHandler extends WeakHandler<MyWallet> {

		public WalletHandler(MyWallet owner) {
			super(owner);
		}

		@Override
		protected void onMessage(MyWallet owner, Message msg) {
			switch (msg.what) {
			case MSG_AUTH_STATUS:
				owner.openAuthentication();
				break;
			}
		}
	}
}
