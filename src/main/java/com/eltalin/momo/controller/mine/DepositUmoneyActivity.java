/*
 * Shows the withdrawal channels for an amount passed in by start() and hands the chosen channel,
 * with that amount, to UnionTakeCashActivity. start() opens the screen only for amounts of at
 * least 100 and shows a toast otherwise.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.mall.UnionTakeCashActivity;
import com.eltalin.momo.util.ToastUtil;

public class DepositUmoneyActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Amount to withdraw. It stays 0 if the activity is launched without extras.
	 */
	private float money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_umoney);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getFloat returns 0 when the key is absent, so a launch that skips start()
			// withdraws 0.
			money = extras.getFloat("money");
		}
		initViews();
		initData();
	}

	public static void start(Context context, float money) {
		// This is the only gate on the amount. For example, 99.5 shows the toast and 100 opens the
		// screen.
		if (money < 100) {
			ToastUtil.showToast("可提现的小于100元");
		} else {
			Intent intent = new Intent(context, DepositUmoneyActivity.class);
			intent.putExtra("money", money);
			context.startActivity(intent);
		}

	}

	private void initViews() {
		findViewById(R.id.deposit_umoney_back).setOnClickListener(this);
		findViewById(R.id.layout_umoney_alipay).setOnClickListener(this);
		findViewById(R.id.layout_umoney_wallet).setOnClickListener(this);
		findViewById(R.id.layout_umoney_bankcard).setOnClickListener(this);
		findViewById(R.id.deposit_umoney_callcenter).setOnClickListener(this);

	}

	private void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.deposit_umoney_back:
			finish();
			break;
		case R.id.layout_umoney_alipay:
			// The second argument is 1 for all three channel rows. The third argument, 1, 2 or 3,
			// is what tells them apart.
			UnionTakeCashActivity.start(this, 1, 1, money);
			break;
		case R.id.layout_umoney_wallet:
			UnionTakeCashActivity.start(this, 1, 2, money);
			break;
			
		case R.id.layout_umoney_bankcard:
			UnionTakeCashActivity.start(this, 1, 3, money);
			break;

		case R.id.deposit_umoney_callcenter:
			// ACTION_DIAL only opens the dialer with the number filled in. The user still has to
			// place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:4000-1234-56"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
