/*
 * Shows the user's mall menu and opens the matching screen for each row: orders, saved goods,
 * cart, coupons, VIP status and delivery addresses. The back row just finishes the activity.
 */
package com.eltalin.xys.controller.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.base.BaseWebActivity;
import com.eltalin.xys.data.settings.UserSession;

import common.util.AppUrlSigner;

public class MyMallMenuActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_mallmenu);
		initViews();
	}


	private void initViews() {
		findViewById(R.id.my_mallmenu_back).setOnClickListener(this);
		findViewById(R.id.mallmenu_allorder).setOnClickListener(this);
		findViewById(R.id.mallmenu_collection).setOnClickListener(this);
		findViewById(R.id.mallmenu_cart).setOnClickListener(this);
		findViewById(R.id.mallmenu_coupon).setOnClickListener(this);
		findViewById(R.id.mallmenu_mallvip).setOnClickListener(this);
		findViewById(R.id.mallmenu_control_address).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.my_mallmenu_back:
				finish();
				break;
			case R.id.mallmenu_allorder:
				OrderListActivity.start(this);
				break;
			case R.id.mallmenu_collection:
				GoodsCollectionActivity.start(this);
				break;
			case R.id.mallmenu_cart:
				MallCartActivity.start(this);
				break;
			case R.id.mallmenu_coupon:
				// Coupons open in BaseWebActivity at a URL built from a fixed page address, the
				// AppUrlSigner.sign() string, and the current user's uid as a query parameter.
				BaseWebActivity.startActivity(this,"http://api.mall.example/html/20160504/html/coupon.html"+AppUrlSigner.sign()+"&uid="+ UserSession.getInstance().getUid());
				break;
			case R.id.mallmenu_mallvip:
				// MallVipActivity has no static starter, so a plain Intent is used.
				Intent intent = new Intent(this, MallVipActivity.class);
				startActivity(intent);
				break;
			case R.id.mallmenu_control_address:
				AddressReceiveManageActivity.launch(this);
				break;
		}
	}
}
