/*
 * Customer service menu with three rows: the in-app chat, opened only after UserConfig's login
 * check passes, the phone dialer, and the feedback screen.
 */
package com.eltalin.momo.controller.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.voicer.SystemChatActivity;
import com.eltalin.momo.preference.UserConfig;

/**
 * 在线客服界面
 */
public class OnlineCustomerServiceActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout secretaryLayout;
	private RelativeLayout phoneLayout;
	private RelativeLayout feedbackLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_customer_service);
		customCommonActionBar("在线客服");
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
			// The check gets this activity as context and returns whether to go on; the chat opens
			// only when it returns true.
			if(UserConfig.getInstance().checkLoginCompletion(this)){
				SystemChatActivity.start(this);
			}
			break;
		case R.id.online_customer_service_phone:
			// ACTION_DIAL puts the number into the dialer without placing the call, so no call
			// permission is needed.
			Intent intent = new Intent(Intent.ACTION_DIAL);     
			Uri data = Uri.parse("tel:4000-0000-00");    
			intent.setData(data);    
			startActivity(intent);
			break;
		case R.id.online_customer_service_feedfack:
			startActivity(new Intent(this,FeadbackActivity.class));
			break;

		default:
			
			break;
		}
	}

}
