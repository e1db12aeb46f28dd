/*
 * Menu screen for customer support with three rows: the in-app secretary chat, which needs a
 * login; the phone dialer with the support number filled in; and the feedback form.
 */
package com.eltalin.xys.controller.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.voicer.SystemChatActivity;
import com.eltalin.xys.data.session.UserSession;

public class OnlineCustomerServiceActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout secretaryLayout, phoneLayout, feedbackLayout;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_customer_service);
		title = getResources().getString(
				R.string.activity_online_customer_title);
		customCommonActionBar(title);
		initViews();
	}

	private void initViews() {
		secretaryLayout = (RelativeLayout) findViewById(R.id.online_customer_service_secretary);
		phoneLayout = (RelativeLayout) findViewById(R.id.online_customer_service_phone);
		feedbackLayout = (RelativeLayout) findViewById(R.id.online_customer_service_feedfack);
		secretaryLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.online_customer_service_secretary:
			// checkLogin gates the chat; when it returns false, nothing is started from here.
			if(UserSession.getInstance().checkLogin(this))
				SystemChatActivity.start(this);
			break;
		case R.id.online_customer_service_phone:
			// The "android.intent.action.DIAL" intent only opens the dialer with the number filled
			// in and places no call, so no call permission is needed.
			Intent intent = new Intent("android.intent.action.DIAL");
			intent.setData(Uri.parse("tel:" + "4000-000-000"));
			startActivity(intent);
			break;
		case R.id.online_customer_service_feedfack:
			startActivity(new Intent(OnlineCustomerServiceActivity.this,
					FeadbackActivity.class));
			break;

		default:
			break;
		}
	}
}
