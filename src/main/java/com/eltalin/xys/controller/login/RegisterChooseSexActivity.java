/*
 * Lets a newly registering user pick a gender before moving on to the honor page, and start skips
 * this screen when the session already holds gender "1" or "2". Tapping a gender image marks it
 * selected, records 1 or 2 in selectedSex and opens a confirmation dialog. When the gender request
 * reports back through UserGenderCallback with status 1, that same selectedSex is saved to the
 * session, the choose-sex flag is cleared and the user moves on.
 */
package com.eltalin.xys.controller.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.popup.ConfirmDialog;
import com.eltalin.xys.controller.popup.DialogFactory;
import com.eltalin.xys.data.SettingsHolder.AppPrefs;
import com.eltalin.xys.data.SettingsHolder.UserSession;
import com.eltalin.xys.model.AddressModel;
import com.eltalin.xys.model.callback.VoipUserCallback;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

public class RegisterChooseSexActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView backView;
	
	private ImageView manView, womanView;
	/**
	 * Stays -1 until a gender image is tapped; the success callback stores whatever value it holds
	 * at that moment as the session gender.
	 */
	int selectedSex = -1;
	String modifyTip, okTip, chooseTip;
	
	/**
	 * The model reports its replies to UserGenderCallback, which reads selectedSex from this
	 * activity.
	 */
	AddressModel model = new AddressModel(new UserGenderCallback());
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_choose);

		initView();
	}

	

	private void initView() {
		modifyTip = getResources().getString(R.string.activity_register_return_modify);
		okTip = getResources().getString(R.string.activity_register_choose_ok);
		chooseTip = getResources().getString(R.string.activity_register_choose_tip);
		backView = (TextView) findViewById(R.id.back_registerchoosesex);
		manView = (ImageView) findViewById(R.id.choose_man);
		womanView = (ImageView) findViewById(R.id.choose_woman);

		backView.setOnClickListener(this);
		manView.setOnClickListener(this);
		womanView.setOnClickListener(this);
	}
	
	public static void start(Context activity) {
		String gender = UserSession.getInstance().getGender();
		// Leading and trailing spaces are ignored, so a stored " 2 " still skips this screen and
		// goes straight to the honor page.
		if ("1".equals(gender.trim()) || "2".equals(gender.trim()))
			RegistUserHonor.start(activity);
		else
			activity.startActivity(new Intent(activity,RegisterChooseSexActivity.class));
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_registerchoosesex:
			finish();
			break;

		case R.id.choose_man:
			manView.setSelected(true);
			womanView.setSelected(false);
			selectedSex = 1;
			requestSex();
			break;

		case R.id.choose_woman:
			womanView.setSelected(true);
			manView.setSelected(false);
			selectedSex = 2;
			requestSex();
			break;
		}

	}

	private void requestSex() {
		// Each tap creates a new dialog; nothing is sent from here, and both dialog listeners
		// receive this activity to act on the choice.
		ConfirmDialog dialog = (ConfirmDialog) DialogFactory.create(this, ConfirmDialog.class);
		dialog.setLeftListener(new ChooseSexLeftListener(this));
		dialog.setRightListener(new ChooseSexRightListener(this));
	}
	

	class UserGenderCallback extends VoipUserCallback {
		@Override
		public void requestUserGenderResult(StatusResult result) {
			// A null result is ignored and the screen stays open; any status other than 1 shows
			// the reply's content text as a toast and keeps the selection so the user can tap
			// again.
			if (result != null) {
				int status = result.getStatus();
				String content = result.getContent();
				if (status != 1) {
					ToastUtil.show(content);
				} else {
					// Saved as "1" or "2", the same strings start checks, so a later call to start
					// skips this page.
					UserSession.getInstance().setGender(String.valueOf(selectedSex));
					AppPrefs.getInstance().setNeedChooseSex(false);
					RegistUserHonor.start(RegisterChooseSexActivity.this);
					finish();
				}
			}
		}
	}

}
