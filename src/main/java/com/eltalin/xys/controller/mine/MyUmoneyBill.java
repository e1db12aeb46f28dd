/*
 * Menu of coin record screens, where each row opens its own screen through that screen's start
 * method. For account type "1" the income, cash and offline income rows are hidden.
 */
package com.eltalin.xys.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.data.prefs.UserSession;

/**
 * 我的U币流水
 */
public class MyUmoneyBill extends BaseActivity implements View.OnClickListener {

	private View incomeView;
	private View cashView;
	private View offlineIncomeView;
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_myumoney_bill);
		
		initViews();
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, MyUmoneyBill.class);
		context.startActivity(intent);
	}
	
	private void initViews() {
		findViewById(R.id.myumoney_bill_back).setOnClickListener(this);
		findViewById(R.id.umoney_bill_rechange).setOnClickListener(this);
		findViewById(R.id.umoney_bill_consume).setOnClickListener(this);
		// The offline income row gets its listener by id here and is looked up again below only so
		// it can be hidden.
		findViewById(R.id.umoney_bill_offline_income).setOnClickListener(this);
		incomeView = findViewById(R.id.umoney_bill_income);
		incomeView.setOnClickListener(this);
		cashView = findViewById(R.id.umoney_bill_cash);
		cashView.setOnClickListener(this);
		offlineIncomeView = findViewById(R.id.umoney_bill_offline_income);
		
		// 账户类型为"1"时不显示查看收入，提现和线下收入
		if("1".equals(UserSession.getInstance().getAccountType())){
			// Hidden rows keep their listeners but cannot be tapped while GONE.
			incomeView.setVisibility(View.GONE);
			cashView.setVisibility(View.GONE);
			offlineIncomeView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Each row id maps to one screen; the back view just finishes.
		switch (v.getId()) {
		case R.id.myumoney_bill_back:
			finish();
			break;
		case R.id.umoney_bill_rechange:
			UmoneyPersonalChargeAcitivity.start(this);
			break;
		case R.id.umoney_bill_consume:
			UmoneyConsumeAcitivity.start(this);
			break;
		case R.id.umoney_bill_income:
			UmoneyRevenueAcitivity.start(this);
			break;
		case R.id.umoney_bill_cash:
			UmoneyDepositAcitivity.start(this);
			break;
		case R.id.umoney_bill_offline_income:
			RevenueJuniorActivity.start(this);
			break;
		}
	}

}
