/*
 * Shows the earning-center page: onCreate binds the views, caches the label strings and asks the
 * FocusPresenter for the page data, and it shows a one-time hint dialog on first entry. Server
 * replies reach MoneyPageCallback. On success it stores the payload in moneyData or authStatus and
 * posts a message code to MoneyHandler, which then calls fillData, loadData or
 * openVoicerApplication on the activity. A saved tariff triggers a fresh page load. Tapping the
 * voicer area, or an OK result for request 17 or 21, fetches the check status, and that reply
 * decides which application screen opens.
 */
package com.eltalin.xys.controller.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.popup.DialogFactory;
import com.eltalin.xys.controller.popup.FeeSetDialog;
import com.eltalin.xys.data.DialogHelper;
import com.eltalin.xys.data.prefs.SettingsHolder;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.model.entry.MakeMoneyPageResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.entry.VoicerCheckStatusResult;
import com.eltalin.xys.util.ToastUtil;

/**
 * 我的赚钱中心
 */
public class MyMakeMoney extends BaseActivity implements View.OnClickListener {

	/**
	 * Message codes posted by MoneyPageCallback; each maps to exactly one action in
	 * MoneyHandler.handleMessage.
	 */
	private static final int MSG_PAGE_LOADED = 1;
	private static final int MSG_TARIFF_SAVED = 2;
	private static final int MSG_STATUS_CHECKED = 3;

	private TextView feeText;
	private TextView levelText;
	private TextView linkRateText;
	private TextView linkRateDetailText;
	private TextView callTimeText;
	private TextView callTimeDetailText;
	private TextView evalRateText;
	private TextView evalRateDetailText;

	private TextView voicerText;
	private TextView famoText;
	private ImageView voicerIcon;
	private ImageView famoIcon;

	/**
	 * Label strings are read once in initViews and concatenated with server values in fillData, so
	 * they must be loaded before the first page result is drawn.
	 */
	private String currentStateLabel;
	private String expensesLabel;
	private String totalCallsLabel;
	private String unansweredLabel;
	private String lastDayCallLabel;
	private String totalEvalLabel;
	private String goodEvalLabel;
	private String voicerLabel;
	private String famousVoicerLabel;
	private String applyFamousLabel;
	private String applyVoicerLabel;
	private String setTariffSuccessMsg;
	private String minutesUnit; // 分钟单位
	private String perMinUnit; // 每分钟单位

	/**
	 * Stays null until the first successful page reply; fillData and the fee button both check for
	 * null before reading it.
	 */
	private MakeMoneyPageResult.MakeMoneyData moneyData;
	/**
	 * Set only by a successful onVoicerCheckStatus reply; openVoicerApplication reads it without a
	 * null check, so it must only run from that path.
	 */
	private VoicerCheckStatusResult.VoicerCheckStatu authStatus;
	/**
	 * Field initializers run before onCreate, so the loader and its callback exist before loadData
	 * is first called.
	 */
	FocusPresenter resultLoader = new FocusPresenter(new MoneyPageCallback());
	/**
	 * Passes this activity to the handler, which hands it back as the target argument of
	 * handleMessage.
	 */
	private MoneyHandler handler = new MoneyHandler(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_my_makemoney);

		initViews();
		// Runs after initViews because the reply path ends in fillData, which writes into the
		// views and labels set up there.
		loadData();

		// 首次进入时显示一次提示
		if (!SettingsHolder.getInstance().isMakeMoneyHintShown()) {
			// The flag is written right after show, so every later entry skips the hint even if
			// this one is dismissed at once.
			DialogHelper.getInstance().show(this, 4);
			SettingsHolder.getInstance().setMakeMoneyHintShown(true);
		}
	}

	private void initViews() {
		currentStateLabel = getResources().getString(R.string.activity_my_make_money_current_state);
		expensesLabel = getResources().getString(R.string.activity_my_make_money_expenses);
		totalCallsLabel = getResources().getString(R.string.activity_my_make_money_total_calls);
		unansweredLabel = getResources().getString(R.string.activity_my_make_money_unanswer);
		lastDayCallLabel = getResources().getString(R.string.activity_my_make_money_lastday_call_long);
		totalEvalLabel = getResources().getString(R.string.activity_my_make_money_total_evaluation);
		goodEvalLabel = getResources().getString(R.string.activity_my_make_money_good_evaluation_amount);
		voicerLabel = getResources().getString(R.string.activity_my_make_money_voicer);
		famousVoicerLabel = getResources().getString(R.string.activity_my_make_money_famous_voicer);
		applyFamousLabel = getResources().getString(R.string.activity_my_make_money_apply_famous_voicer);
		setTariffSuccessMsg = getResources().getString(R.string.activity_my_make_money_set_tariff_success);
		minutesUnit = getResources().getString(R.string.activity_lord_personal_infomation_minutes);
		perMinUnit = getResources().getString(R.string.adapter_umoney_per_min);
		applyVoicerLabel = getResources().getString(R.string.activity_my_cv_application_state_apply_voicer);

		findViewById(R.id.my_makemoney_back).setOnClickListener(this);
		findViewById(R.id.my_makemoney_invatate_code_bt).setOnClickListener(this);
		findViewById(R.id.makemoney_uomoney_fee_set_button).setOnClickListener(this);

		findViewById(R.id.makemoney_voicer_askfor_bt_area).setOnClickListener(this);
		findViewById(R.id.makemoney_famovoice_askfor_bt_area).setOnClickListener(this);
		voicerIcon = (ImageView) findViewById(R.id.makemoney_voicer_askfor_bt_icon);
		famoIcon = (ImageView) findViewById(R.id.makemoney_famovoice_askfor_bt_icon);
		voicerText = (TextView) findViewById(R.id.makemoney_voicer_askfor_bt);
		famoText = (TextView) findViewById(R.id.makemoney_famovoice_askfor_bt);

		feeText = (TextView) findViewById(R.id.makemoney_umoney_fee);
		levelText = (TextView) findViewById(R.id.makemoney_leve_and_maxfee);

		linkRateText = (TextView) findViewById(R.id.makemoney_link_rate);
		linkRateDetailText = (TextView) findViewById(R.id.makemoney_link_rate_detail);
		callTimeText = (TextView) findViewById(R.id.makemoney_call_time);
		callTimeDetailText = (TextView) findViewById(R.id.makemoney_call_time_detail);
		evalRateText = (TextView) findViewById(R.id.makemoney_call_evalu_rate);
		evalRateDetailText = (TextView) findViewById(R.id.makemoney_call_evalu_rate_detail);
	}

	private void loadData() {
		resultLoader.requestMakeMoneyPage();
	}

	/**
	 * Does nothing while moneyData is null. Example: grade 3 and tariff 10 give currentStateLabel
	 * + "3" + expensesLabel + "10" + perMinUnit in levelText.
	 */
	private void fillData() {
		if (moneyData != null) {
			feeText.setText(String.valueOf(moneyData.getVoiceTariff()));
			levelText.setText(currentStateLabel + moneyData.getGrade() + expensesLabel + moneyData.getTariff() + perMinUnit);

			// 链接率
			linkRateText.setText(moneyData.getVoiceLv() + "%");
			linkRateDetailText.setText(totalCallsLabel + moneyData.getChatTotalCount() + unansweredLabel + moneyData.getChatNoCount() + "个");

			// 通话时长
			callTimeText.setText(moneyData.getTodayChatTotalCount() + "'");
			// The newline puts yesterday's minutes on a second line under the label.
			callTimeDetailText.setText(lastDayCallLabel + "\n" + moneyData.getYesterdayChatTotalCount() + minutesUnit);

			// 好评率
			evalRateText.setText(moneyData.getHaoLv() + "%");
			evalRateDetailText.setText(totalEvalLabel + moneyData.getcTotal() + goodEvalLabel + moneyData.getGctotal());

			// Only the value 1 shows the earned label with the pink icon; 0 or any other value
			// shows the apply label and plain icon.
			if (moneyData.getIsSeiyuu() == 1) {
				voicerText.setText(voicerLabel);
				voicerText.setTextColor(getResources().getColor(R.color.color_global_25));
				voicerIcon.setImageResource(R.drawable.personal_make_money_making_applied_pink);
			} else {
				voicerText.setText(applyVoicerLabel);
				voicerText.setTextColor(getResources().getColor(R.color.color_global_28));
				voicerIcon.setImageResource(R.drawable.personal_make_money_making_applied);
			}

			if (moneyData.getIsGoodSeiyuu() == 1) {
				famoText.setText(famousVoicerLabel);
				famoText.setTextColor(getResources().getColor(R.color.color_global_25));
				famoIcon.setImageResource(R.drawable.personal_make_money_famous_for_pink);
			} else {
				famoText.setText(applyFamousLabel);
				famoText.setTextColor(getResources().getColor(R.color.color_global_28));
				famoIcon.setImageResource(R.drawable.personal_make_money_famous_for);
			}
		}
	}

	/**
	 * Branches on isHaveFaces: 0 opens the application form, 1 or 2 opens the state screen with
	 * every status field, and any other value opens nothing.
	 */
	public void openVoicerApplication() {
		int isHaveFaces = authStatus.getIsHaveFaces();
		if (isHaveFaces == 0) {
			VoicerAskFor.start(this);
		} else if (isHaveFaces == 1 || isHaveFaces == 2) {
			MyCvApplicationStateActivity.start(this, authStatus.getFacesUrl(), authStatus.getVoiceUrl(), authStatus.getVoiceseconds(), authStatus.getCodes(),
			        authStatus.getIsHaveFaces(), authStatus.getIsHaveVoice(), authStatus.getIsFaces(), authStatus.getIsVoice());
		}
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, MyMakeMoney.class);
		context.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK from request 17 or 21 re-queries the check status, which leads back into
		// openVoicerApplication through the handler.
		switch (requestCode) {
		case 17:
		case 21:
			if (resultCode == Activity.RESULT_OK) {
				resultLoader.requestVoicerCheckStatus();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_makemoney_back:
			finish();
			break;
		case R.id.my_makemoney_invatate_code_bt:
			MyInvitationCodeActivity.start(this);
			break;
		case R.id.makemoney_uomoney_fee_set_button:
			// Falls back to 0 when the page has not loaded yet; the value is passed to
			// TariffInputListener as the current fee.
			int fee;
			if (moneyData != null) {
				fee = moneyData.getVoiceTariff();
			} else {
				fee = 0;
			}

			// The dialog is shown first and the listeners are attached to the returned instance
			// afterwards.
			FeeSetDialog dialog = (FeeSetDialog) DialogFactory.show(this, FeeSetDialog.class);
			dialog.setTariffInputListener(new TariffInputListener(this, fee));
			dialog.setTariffDialogListener(new TariffDialogListener(this));
			break;
		case R.id.makemoney_voicer_askfor_bt_area:
			// The tap does not open a screen directly; the status reply chooses the screen in
			// openVoicerApplication.
			resultLoader.requestVoicerCheckStatus();
			break;
		case R.id.makemoney_famovoice_askfor_bt_area:
			FamoVoiceApply.start(this);
			break;
		}
	}

	/**
	 * Each override ignores a null result. Any status other than 1 toasts the server content and
	 * leaves the stored state and UI unchanged.
	 */
	class MoneyPageCallback extends ResultCallback {
		@Override
		public void onMakeMoneyPage(MakeMoneyPageResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.show(result.getContent());
				} else {
					moneyData = result.getData();
					handler.sendEmptyMessage(MSG_PAGE_LOADED);
				}
			}
		}

		@Override
		public void onSetTariff(StatusResult result) {
			super.onSetTariff(result);
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.show(result.getContent());
				} else {
					ToastUtil.show(setTariffSuccessMsg);
					// A successful save reloads the whole page, so the fee and level texts show
					// the new tariff.
					handler.sendEmptyMessage(MSG_TARIFF_SAVED);
				}
			}
		}
		
		@Override
		public void onVoicerCheckStatus(VoicerCheckStatusResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.show(result.getContent());
				} else {
					authStatus = result.getIsAuthentication();
					handler.sendEmptyMessage(MSG_STATUS_CHECKED);
				}
			}
		}
	}

	/**
	 * Turns each message code into a call on the target activity.
	 */
	static class MoneyHandler extends WeakActivityHandler<MyMakeMoney> {

		public MoneyHandler(MyMakeMoney target) {
			super(target);
		}

		@Override
		protected void handleMessage(MyMakeMoney target, Message msg) {
			switch (msg.what) {
			case MSG_PAGE_LOADED:
				target.fillData();
				break;
			case MSG_TARIFF_SAVED:
				target.loadData();
				break;
			case MSG_STATUS_CHECKED:
				target.openVoicerApplication();
				break;
			}
		}
	}
}
