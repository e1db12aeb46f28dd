/*
 * Withdrawal form that sends U-coin money to Alipay, a WeChat wallet or a bank card. The pay type,
 * a cash type and the maximum amount arrive in the intent and choose which fields and texts are
 * shown. After the views are built, bindPayment is requested, and a status-1 account reply fills
 * the account fields. WeChat binding goes through WeChatAuth, and its result comes back as event
 * 514 in onEventMainThread. On submit the name, the account for the chosen type and a
 * whole-hundred amount within the maximum are checked before withdraw is called. A status-1 reply
 * shows a deposit toast and closes the screen.
 */
package com.eltalin.momo.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.misc.WeChatAuth;
import com.eltalin.momo.model.VoicerModel;
import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.RecentGetCashInfoResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;

/* 钱包   提现功能
 */
public class UnionTakeCashActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The legacy and current constants share values 1 and 2, so either name matches the same
	 * payType.
	 */
	public static final int TYPE_ALIPAY_LEGACY = 1;
	public static final int TYPE_WECHAT_LEGACY = 2;
	public static final int TYPE_ALIPAY = 1;
	public static final int TYPE_WECHAT = 2;
	/**
	 * Only 1 and 2 are tested directly; 3 and any other value take the bank-card branches.
	 */
	public static final int TYPE_BANK = 3;
	private VoicerModel cashModel;
	private int payType;
	/**
	 * Read from the "type" extra and passed unchanged to withdraw.
	 */
	private int cashType;
	private EditText accountInput;
	private TextView backButton;
	private RelativeLayout wechatBindLayout;
	private TextView realNameInput;
	private EditText amountInput;
	private Button submitButton;
	/**
	 * Defaults to 0 when the extra is missing, which makes every amount above zero exceed the
	 * limit.
	 */
	private float maxMoney;
	private TextView moneyInfo;
	private TextView wechatAccountText;
	private EditText extraInput;
	private TextView notifyText;
	private TextView titleText;

	public UnionTakeCashActivity() {
		cashModel = new VoicerModel(new TakeCashCallback());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_union_take_cash);
		// readIntent must run before initViews, which chooses the layout from payType and prints
		// maxMoney.
		readIntent();
		initViews();
		// Requested after the views exist, because a reply writes into the account fields.
		loadRecentCashInfo();
	}

	private void readIntent() {
		Intent intent = getIntent();
		cashType = intent.getIntExtra("type",0);
		payType = intent.getIntExtra("payType",0);
		maxMoney = intent.getFloatExtra("maxMoney",0.0f);
	}

	private void loadRecentCashInfo() {
		cashModel.bindPayment(payType);
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.back_union);
		titleText = (TextView) findViewById(R.id.union_text);
		notifyText = (TextView) findViewById(R.id.take_cash_account_set_notify);
		wechatBindLayout = (RelativeLayout) findViewById(R.id.union_bound_wx);
		accountInput = (EditText) findViewById(R.id.custom_account);
		submitButton = (Button) findViewById(R.id.take_cash_now_button);
		realNameInput = (EditText) findViewById(R.id.take_cash_realname);
		wechatAccountText = (TextView) findViewById(R.id.custom_wx_account);
		amountInput = (EditText) findViewById(R.id.take_cash_money);
		moneyInfo = (TextView) findViewById(R.id.take_cash_money_info);
		// For maxMoney 250.7 this shows 250.7 and a limit of 250.0, since Math.floor returns a
		// double.
		moneyInfo.setText("您现在的U币总价值："+maxMoney+"元，最多可提现:"+ Math.floor(maxMoney) +"元" +
										"\n输入框内请输入100的倍数");
		if(payType == TYPE_ALIPAY) {
			accountInput.setVisibility(View.VISIBLE);
			accountInput.setHint("请输入您的支付宝账号");
			wechatBindLayout.setVisibility(View.GONE);
			titleText.setText("提现到支付宝");
			notifyText.setText("为保证账户安全，若支付宝账号与姓名不符我们将不予提现\n" +
					                   "若遇见提现问题，请联系客服");
		} else if(payType == TYPE_WECHAT) {
			wechatBindLayout.setVisibility(View.VISIBLE);
			notifyText.setText("为保证账户安全，根据微信相关规定请输入您的真实姓名\n" +
					                   "若遇见提现问题，请联系客服");
			titleText.setText("提现到微信钱包");
		} else{
			accountInput.setVisibility(View.VISIBLE);
			accountInput.setHint("请输入您的银行卡号");
			wechatBindLayout.setVisibility(View.GONE);
			titleText.setText("提现到银行卡");
			notifyText.setText("为保证账户安全，若银行卡号与姓名不符我们将不予提现\n" +
					                   "若遇见提现问题，请及时联系客服");
		}
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		wechatBindLayout.setOnClickListener(this);
	}

	/**
	 * The last argument is stored as the "maxMoney" extra that readIntent reads.
	 */
	public static void start(Context context, int type, int payType, float imconfirmedMoney) {
		Intent intent = new Intent(context, UnionTakeCashActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("payType", payType);
		intent.putExtra("maxMoney", imconfirmedMoney);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_union:
				this.finish();
				break;
			case R.id.union_bound_wx:
				// The bind result arrives later as event 514 in onEventMainThread.
				WeChatAuth.getInstance().login(this);
				break;
			case R.id.take_cash_now_button:
				String name = realNameInput.getText().toString();
				// The name is not trimmed, so a name made only of spaces passes this check.
				if(name.length() <=0) {
					ToastUtil.showToast("请填写真实姓名");
					break;
				}
				String account;
				if(payType == TYPE_ALIPAY){
					account = accountInput.getText().toString();
					if (account == null || account.isEmpty()) {
						ToastUtil.showToast("支付宝账号不能为空");
						break;
					}
				} else if(payType == TYPE_WECHAT){
					// The WeChat account comes from the tag set by event 514 or by the recent-info
					// reply, not from visible text.
					account = (String)wechatAccountText.getTag();
					if (account == null || account.isEmpty()) {
						ToastUtil.showToast("请先绑定微信账号");
						break;
					}
				} else{
					account = accountInput.getText().toString();
					if (account == null || account.isEmpty()) {
						ToastUtil.showToast("银行卡号不能为空");
						break;
					}
				}
				String moneyStr = amountInput.getText().toString();
				if(moneyStr !=null && !moneyStr.isEmpty()){
					int money;
					try {
						// Non-numeric input, or input too large for an int, shows the
						// maximum-amount toast instead.
						money = Integer.parseInt(moneyStr);
					} catch (NumberFormatException e) {
						ToastUtil.showToast("您的最大提现额度是"+maxMoney+"元");
						break;
					}
					int temp = money/100;
					// The amount must be a positive multiple of 100: 300 passes, 250 fails
					// (remainder 50), and 0 or -100 fail because money / 100 is below 1.
					if (temp >= 1 && money % 100 == 0) {
						// The int is compared with the float limit: with maxMoney 250.7, 300 is
						// refused and 200 is sent.
						if(money>maxMoney){
							ToastUtil.showToast("您的最大提现额度是"+maxMoney+"元");
							break;
						}
						// For Alipay the extra is the account itself; for every other type it is
						// the text of the WeChat account view.
						String extra = payType==TYPE_ALIPAY ?  account :wechatAccountText.getText().toString();
						cashModel.withdraw(name,account,extra,money,cashType,payType);
					}
					else {
						ToastUtil.showToast("提现只能是整百噢");
					}
				}else {
					ToastUtil.showToast("请先输入提现金额");
				}
				break;
		}
	}

	@Override
	public void onEventMainThread(Message event) {
		super.onEventMainThread(event);
		// 微信授权结果，格式为 "账号#昵称"
		if(event.what == 514){
			String info = (String)event.obj;
			String[] ary = info.split("#");
			wechatAccountText.setText(ary[1]);
			wechatAccountText.setTag(ary[0]);
		}
	}

	class TakeCashCallback extends VoicerResultListener {

		@Override
		public void requestSerchRecentGetCashInfo(RecentGetCashInfoResult response) {
			if (response != null) {
				// Only status 1 fills fields; for every type other than Alipay the reply is
				// written into the WeChat account views.
				if (response.getStatus() == 1) {
					RecentGetCashInfoResult.GetCashInfo data = response.getData();
					if (payType == UnionTakeCashActivity.TYPE_ALIPAY) {
						accountInput.setText(data.getAccount());
					} else {
						wechatAccountText.setText(data.getNickname());
						wechatAccountText.setTag(data.getAccount());
					}
				}
			}
		}

		@Override
		public void requestGetCashResult(StatusResult result) {
			if(result!=null){
				// A status other than 1 shows the server's content text and keeps the form open;
				// status 1 closes the screen.
				if(result.getStatus()!=1)ToastUtil.showToast(result.getContent());
				else {
					ToastUtil.showDepositToast();
					UnionTakeCashActivity.this.finish();
				}
			}
		}
	}

}
