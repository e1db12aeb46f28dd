/*
 * Menu page for the account's money records, where each row opens its own screen from onClick and
 * the back row only finishes. The income, withdrawal and offline-income rows are hidden when the
 * stored gender is "1".
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.preference.UserConfig;

public class MyUmoneyBill extends BaseActivity implements View.OnClickListener {
	/**
	 * 离线收益
	 */
	private View offlineIncomeView;
	/**
	 * 提现
	 */
	private View cashView;
	/**
	 * 收益
	 */
	private View incomeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myumoney_bill);
		initViews();
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, MyUmoneyBill.class));
	}

	private void initViews() {
		findViewById(R.id.myumoney_bill_back).setOnClickListener(this);
		findViewById(R.id.umoney_bill_rechange).setOnClickListener(this);
		findViewById(R.id.umoney_bill_consume).setOnClickListener(this);
		findViewById(R.id.umoney_bill_offline_income).setOnClickListener(this);
		incomeView = findViewById(R.id.umoney_bill_income);
		incomeView.setOnClickListener(this);
		cashView = findViewById(R.id.umoney_bill_cash);
		cashView.setOnClickListener(this);
		// The offline-income row already got its click listener above; this lookup only keeps the
		// view so it can be hidden.
		offlineIncomeView = findViewById(R.id.umoney_bill_offline_income);
		
		String gender = UserConfig.getInstance().getGender();
		// Gender is compared as a string, so null or any value other than "1" leaves every row
		// visible.
		if("1".equals(gender)){
			incomeView.setVisibility(View.GONE);
			cashView.setVisibility(View.GONE);
			offlineIncomeView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myumoney_bill_back:
			finish();
			break;
		case R.id.umoney_bill_rechange:
			// Each row opens its screen through that class's static start with this activity as
			// context.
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
		default:
			break;
		}
	}

}
