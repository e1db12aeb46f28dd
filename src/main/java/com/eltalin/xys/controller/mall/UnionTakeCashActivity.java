/*
 * Collects a withdrawal request to Alipay, WeChat or a bank account and submits it. start() passes
 * cash type, pay type and maximum amount; onCreate reads them, sets up the views for the pay type
 * and asks BindPhoneModel for the most recent cash-out info, which TakeCashCallback uses to
 * prefill the account. The submit button checks name, account and amount in that order before
 * calling requestGetCash, and a successful result closes the screen. A WeChat binding arrives
 * through onEventMainThread, which keeps the account in the text view's tag and the nickname as
 * its text.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.data.WechatAuthManager;
import com.eltalin.xys.model.BindPhoneModel;
import com.eltalin.xys.model.callback.AccountCallback;
import com.eltalin.xys.model.entry.RecentGetCashInfoResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

public class UnionTakeCashActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Values of payType; any other value, including the default 0, is handled as a bank account.
	 */
	public static final int PAY_TYPE_WECHAT = 2;
	public static final int PAY_TYPE_ALIPAY = 1;
	public static final int MODE_ALIPAY = 1;
	public static final int MODE_WECHAT = 2;
	public static final int MODE_BANK = 3;

	private BindPhoneModel withdrawPresenter = new BindPhoneModel(new TakeCashCallback());

	/**
	 * Limit for the entered amount, shown in the info text and checked on submit.
	 */
	private float maxMoney;
	/**
	 * Passed through unchanged to requestGetCash.
	 */
	private int cashType;
	private int payType;

	private TextView backView;
	private EditText moneyInput;
	private TextView moneyInfoText;
	private TextView unionText;
	private TextView accountNotifyText;
	private TextView realNameInput;
	private EditText accountInput;
	private EditText extraInput;
	private TextView wxAccountText;
	private RelativeLayout boundWxLayout;
	private Button submitButton;
	private String totalValueText;
	private String maxDepositText;
	private String hundredText;
	private String alipayAccountHint;
	private String depositAlipayText;
	private String contactAlipayText;
	private String contactWechatText;
	private String depositWalletText;
	private String creditAccountHint;
	private String depositCreditText;
	private String contactBankText;
	private String realNameEmptyText;
	private String alipayEmptyText;
	private String bindWechatText;
	private String bankEmptyText;
	private String inputDepositText;
	private String hundredsErrorText;
	private String limitErrorText;
	private String rmbText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_union_take_cash);
		readIntent();
		bindViews();
		loadRecentCashInfo();
	}

	private void readIntent() {
		Intent intent = getIntent();
		cashType = intent.getIntExtra("type", 0);
		payType = intent.getIntExtra("payType", 0);
		// Missing extras default to 0: payType then falls into the bank branch and a limit of 0
		// rejects every valid amount.
		maxMoney = intent.getFloatExtra("maxMoney", 0);
	}

	private void loadRecentCashInfo() {
		withdrawPresenter.requestRecentGetCashInfo(payType);
	}

	private void bindViews() {
		totalValueText = getResources().getString(R.string.activity_union_take_cash_total_value);
		maxDepositText = getResources().getString(R.string.activity_union_take_cash_maximum_deposit);
		hundredText = getResources().getString(R.string.activity_union_take_cash_100);
		alipayAccountHint = getResources().getString(R.string.activity_union_take_cash_alipay_account);
		depositAlipayText = getResources().getString(R.string.activity_union_take_cash_deposit_alipay);
		contactAlipayText = getResources().getString(R.string.activity_union_take_cash_contact_alipay);
		contactWechatText = getResources().getString(R.string.activity_union_take_cash_contact_wechat);
		depositWalletText = getResources().getString(R.string.activity_union_take_cash_deposit_wallet);
		creditAccountHint = getResources().getString(R.string.activity_union_take_cash_input_credit);
		depositCreditText = getResources().getString(R.string.activity_union_take_cash_deposit_credit);
		contactBankText = getResources().getString(R.string.activity_union_take_cash_contact_bank);
		realNameEmptyText = getResources().getString(R.string.activity_union_take_cash_fill_real_name);
		alipayEmptyText = getResources().getString(R.string.activity_union_take_cash_alipay_empty);
		bindWechatText = getResources().getString(R.string.activity_union_take_cash_bind_wechat);
		bankEmptyText = getResources().getString(R.string.activity_union_take_cash_bank_empty);
		inputDepositText = getResources().getString(R.string.activity_union_take_cash_input_deposit);
		hundredsErrorText = getResources().getString(R.string.activity_union_take_cash_deposit_hundreds);
		limitErrorText = getResources().getString(R.string.activity_union_take_cash_maximum_deposit_limit);
		rmbText = getResources().getString(R.string.adapter_rmb);

		backView = (TextView) findViewById(R.id.back_union);
		unionText = (TextView) findViewById(R.id.union_text);
		accountNotifyText = (TextView) findViewById(R.id.take_cash_account_set_notify);
		boundWxLayout = (RelativeLayout) findViewById(R.id.union_bound_wx);
		accountInput = (EditText) findViewById(R.id.custom_account);
		submitButton = (Button) findViewById(R.id.take_cash_now_button);
		realNameInput = (EditText) findViewById(R.id.take_cash_realname);
		wxAccountText = (TextView) findViewById(R.id.custom_wx_account);
		moneyInput = (EditText) findViewById(R.id.take_cash_money);
		moneyInfoText = (TextView) findViewById(R.id.take_cash_money_info);
		// Shows the limit twice, as stored and rounded down; e.g. 356.5 prints 356.5 and 356.0,
		// since Math.floor returns a double.
		moneyInfoText.setText(totalValueText + maxMoney + maxDepositText + Math.floor(maxMoney) + hundredText);

		if (payType == PAY_TYPE_ALIPAY) {
			accountInput.setVisibility(View.VISIBLE);
			accountInput.setHint(alipayAccountHint);
			boundWxLayout.setVisibility(View.GONE);
			unionText.setText(depositAlipayText);
			accountNotifyText.setText(contactAlipayText);
		} else if (payType == PAY_TYPE_WECHAT) {
			boundWxLayout.setVisibility(View.VISIBLE);
			accountNotifyText.setText(contactWechatText);
			unionText.setText(depositWalletText);
		} else {
			accountInput.setVisibility(View.VISIBLE);
			accountInput.setHint(creditAccountHint);
			boundWxLayout.setVisibility(View.GONE);
			unionText.setText(depositCreditText);
			accountNotifyText.setText(contactBankText);
		}
		submitButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		boundWxLayout.setOnClickListener(this);
	}

	public static void start(Context context, int type, int payType, float maxCash) {
		Intent intent = new Intent(context, UnionTakeCashActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("payType", payType);
		intent.putExtra("maxMoney", maxCash);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_union:
			finish();
			break;
		case R.id.union_bound_wx:
			WechatAuthManager.getInstance().bindWechat(UnionTakeCashActivity.this);
			break;
		case R.id.take_cash_now_button:
			String userName = realNameInput.getText().toString();
			// Each failing check shows its message and returns, so only the first problem found is
			// reported.
			if (userName.length() <= 0) {
				ToastUtil.show(realNameEmptyText);
				return;
			}
			String cashAccount = null;
			if (payType == PAY_TYPE_ALIPAY) {
				cashAccount = accountInput.getText().toString();
				if (cashAccount == null || cashAccount.isEmpty()) {
					ToastUtil.show(alipayEmptyText);
					return;
				}
			} else if (payType == PAY_TYPE_WECHAT) {
				// The WeChat account id comes from the view's tag, set by the prefill callback or
				// by the binding message; visible text alone does not pass this check.
				cashAccount = (String) wxAccountText.getTag();
				if (cashAccount == null || cashAccount.isEmpty()) {
					ToastUtil.show(bindWechatText);
					return;
				}
			} else {
				cashAccount = accountInput.getText().toString();
				if (cashAccount == null || cashAccount.isEmpty()) {
					ToastUtil.show(bankEmptyText);
					return;
				}
			}
			String moneyStr = moneyInput.getText().toString();
			if (moneyStr == null || moneyStr.isEmpty()) {
				ToastUtil.show(inputDepositText);
				return;
			}
			// Non-digit input or a number beyond int range throws NumberFormatException here;
			// it is reported like any other invalid amount.
			int money;
			try {
				money = Integer.parseInt(moneyStr);
			} catch (NumberFormatException e) {
				ToastUtil.show(hundredsErrorText);
				return;
			}
			// Amounts must be a positive multiple of 100: 250 fails (remainder 50), 50 fails
			// (50/100 is 0), 300 passes, and negatives fail because their quotient is below 1.
			if (money / 100 < 1 || money % 100 != 0) {
				ToastUtil.show(hundredsErrorText);
				return;
			}
			// The int is widened to float for the comparison; with maxMoney 356.5, 300 passes and
			// 400 is rejected.
			if (money > maxMoney) {
				ToastUtil.show(limitErrorText + maxMoney + rmbText);
				return;
			}
			// For Alipay the account doubles as the nickname; every other pay type, bank included,
			// sends the WeChat view's text.
			String nickname = payType == PAY_TYPE_ALIPAY ? cashAccount : wxAccountText.getText().toString();
			withdrawPresenter.requestGetCash(userName, cashAccount, nickname, money, cashType, payType);
			break;
		}
	}

	@Override
	public void onEventMainThread(Message msg) {
		super.onEventMainThread(msg);
		// Other message codes get only the base class handling.
		if (msg.what == 514) {
			// Bound WeChat account arrives as "account#nickname"
			String[] array = ((String) msg.obj).split("#");
			wxAccountText.setText(array[1]);
			wxAccountText.setTag(array[0]);
		}
	}

	class TakeCashCallback extends AccountCallback {
		@Override
		public void requestSerchRecentGetCashInfo(RecentGetCashInfoResult result) {
			if (result != null) {
				// Only a status of 1 prefills: Alipay fills the editable account, and every other
				// pay type fills the WeChat text and tag.
				if (result.getStatus() == 1) {
					RecentGetCashInfoResult.GetCashInfo info = result.getData();
					if (payType == PAY_TYPE_ALIPAY) {
						accountInput.setText(info.getAccount());
					} else {
						wxAccountText.setText(info.getNickname());
						wxAccountText.setTag(info.getAccount());
					}
				}
			}
		}

		@Override
		public void requestGetCashResult(StatusResult result) {
			if (result != null) {
				int status = result.getStatus();
				// Any status but 1 shows the server's message and leaves the form open for another
				// attempt.
				if (status != 1) {
					ToastUtil.show(result.getContent());
				} else {
					ToastUtil.showSuccess();
					finish();
				}
			}
		}
	}
}
