/*
 * Shows the current user's earnings page and routes them to voice-actor applications, tariff
 * setting and invitation codes. onCreate binds the views, asks AlbumController for page data and
 * shows a one-time guide. Each MakeMoneyCallback method stores its result in a field and then
 * sends a message. MakeMoneyHandler turns that message into showData, loadPage or checkAuthState,
 * so each field is written before the method that reads it runs. Clicks finish the page, open
 * other screens or the tariff dialog, or request auth status. A successful tariff change reloads
 * the whole page.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.SetTariffDialog;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.GuideDialogHelper;
import com.eltalin.momo.preference.GuideConfig;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.MakeMoneyPageResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.entry.VoicerCheckStatusResult;
import com.eltalin.momo.util.ToastUtil;

public class MyMakeMoney extends BaseActivity implements View.OnClickListener {

	/**
	 * Null until the first successful page load; until then showData draws nothing and the tariff
	 * dialog starts at 0.
	 */
	private MakeMoneyPageResult.MakeMoneyData moneyData;

	/**
	 * Set only by onAuthStatus; checkAuthState reads it without a null check, so here it is
	 * reached only through MSG_CHECK_AUTH after the field is set.
	 */
	private VoicerCheckStatusResult.VoicerCheckStatu authStatus;

	/**
	 * Codes handled by MakeMoneyHandler: refresh the views, refetch the page, route by auth
	 * status.
	 */
	private static final int MSG_REFRESH_PAGE = 1;
	private static final int MSG_RELOAD_PAGE = 2;
	private static final int MSG_CHECK_AUTH = 3;

	private ImageView voicerIcon, famoIcon;

	private TextView voicerText, famoText;

	private TextView umoneyFeeText, gradeText, linkRateText, linkRateDetailText, callTimeText, callTimeDetailText, evalRateText, evalRateDetailText;

	AlbumController presenter = new AlbumController(new MakeMoneyCallback());

	public static void start(Context context) {
		context.startActivity(new Intent(context, MyMakeMoney.class));
	}

	private MakeMoneyHandler handler = new MakeMoneyHandler(this);

	/**
	 * Routes by getIsHaveFaces: 0 opens VoicerAskFor; 1 or 2 open MyCvApplicationStateActivity
	 * with every face and voice field; any other value opens nothing.
	 */
	public void checkAuthState() {
		int step = authStatus.getIsHaveFaces();
		switch (step) {
		case 0:
			VoicerAskFor.start(this);
			break;
		case 1:
		case 2:
			MyCvApplicationStateActivity.start(this, authStatus.getFacesUrl(), authStatus.getVoiceUrl(), authStatus.getVoiceseconds(),
					authStatus.getCodes(), authStatus.getIsHaveFaces(), authStatus.getIsHaveVoice(), authStatus.getIsFaces(), authStatus.getIsVoice());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_makemoney);
		bindViews();
		loadPage();
		// The flag is set right after the guide is shown, so later launches skip it.
		if (!GuideConfig.getInstance().isMakeMoney()) {
			GuideDialogHelper.getInstance().show(this, 4);
			GuideConfig.getInstance().setMakeMoney(true);
		}
	}

	private void bindViews() {
		findViewById(R.id.my_makemoney_back).setOnClickListener(this);
		findViewById(R.id.my_makemoney_invatate_code_bt).setOnClickListener(this);
		findViewById(R.id.makemoney_uomoney_fee_set_button).setOnClickListener(this);
		findViewById(R.id.makemoney_voicer_askfor_bt_area).setOnClickListener(this);
		findViewById(R.id.makemoney_famovoice_askfor_bt_area).setOnClickListener(this);
		voicerIcon = (ImageView) findViewById(R.id.makemoney_voicer_askfor_bt_icon);
		famoIcon = (ImageView) findViewById(R.id.makemoney_famovoice_askfor_bt_icon);
		voicerText = (TextView) findViewById(R.id.makemoney_voicer_askfor_bt);
		famoText = (TextView) findViewById(R.id.makemoney_famovoice_askfor_bt);

		umoneyFeeText = (TextView) findViewById(R.id.makemoney_umoney_fee);
		gradeText = (TextView) findViewById(R.id.makemoney_leve_and_maxfee);
		linkRateText = (TextView) findViewById(R.id.makemoney_link_rate);
		linkRateDetailText = (TextView) findViewById(R.id.makemoney_link_rate_detail);
		callTimeText = (TextView) findViewById(R.id.makemoney_call_time);
		callTimeDetailText = (TextView) findViewById(R.id.makemoney_call_time_detail);
		evalRateText = (TextView) findViewById(R.id.makemoney_call_evalu_rate);
		evalRateDetailText = (TextView) findViewById(R.id.makemoney_call_evalu_rate_detail);
	}

	private void loadPage() {
		presenter.loadMakeMoneyPage();
	}

	private void showData() {
		if (moneyData != null) {
			umoneyFeeText.setText(String.valueOf(moneyData.getVoiceTariff()));
			// With grade 3 and tariff 50 this reads "您当前为3级，可设置的最高资费为50U币/分".
			gradeText.setText("您当前为" + moneyData.getGrade() + "级，可设置的最高资费为" + moneyData.getTariff() + "U币/分");
			linkRateText.setText(String.valueOf(moneyData.getVoiceLv()) + "%");
			linkRateDetailText.setText("总呼入电话" + moneyData.getChatTotalCount() + "个\n未接" + moneyData.getChatNoCount() + "个");
			// The count is shown with a trailing apostrophe, while yesterday's figure below is
			// labelled in minutes.
			callTimeText.setText(String.valueOf(moneyData.getTodayChatTotalCount()) + "'");
			callTimeDetailText.setText("昨日通话时长\n" + moneyData.getYesterdayChatTotalCount() + "分钟");
			evalRateText.setText(String.valueOf(moneyData.getHaoLv()) + "%");
			evalRateDetailText.setText("总收到评价" + moneyData.getcTotal() + "个\n" + "好评" + moneyData.getGctotal());
			// Only the value 1 shows the granted label in color_global_25 with the pink icon;
			// every other value shows the apply label in color_global_28.
			if (moneyData.getIsSeiyuu() == 1) {
				voicerText.setText("声优");
				voicerText.setTextColor(getResources().getColor(R.color.color_global_25));
				voicerIcon.setImageResource(R.drawable.personal_make_money_making_applied_pink);
			} else {
				voicerText.setText("声优申请");
				voicerText.setTextColor(getResources().getColor(R.color.color_global_28));
				voicerIcon.setImageResource(R.drawable.personal_make_money_making_applied);
			}

			// Same rule as above for the second badge: only 1 counts as granted.
			if (moneyData.getIsGoodSeiyuu() == 1) {
				famoText.setText("名优");
				famoText.setTextColor(getResources().getColor(R.color.color_global_25));
				famoIcon.setImageResource(R.drawable.personal_make_money_famous_for_pink);
			} else {
				famoText.setText("名优申请");
				famoText.setTextColor(getResources().getColor(R.color.color_global_28));
				famoIcon.setImageResource(R.drawable.personal_make_money_famous_for);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request codes 17 and 21 with RESULT_OK refetch auth status, which leads again to
		// checkAuthState choosing the next screen.
		switch (requestCode) {
		case 17:
		case 21:
			if (resultCode == RESULT_OK) {
				presenter.loadAuthStatus();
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
			// Falls back to 0 when the page has not loaded yet.
			int tariff = 0;
			if (moneyData != null) {
				tariff = moneyData.getVoiceTariff();
			}
			// showDialog returns the dialog instance, and its text and action callbacks are
			// attached after it is shown.
			SetTariffDialog dialog = CustomDialogFragment.showDialog(this, SetTariffDialog.class);
			dialog.setTextCallback(new MakeMoneyAmountDialogTextSetter(this, tariff));
			dialog.setActionListener(new MakeMoneyAmountConfirm(this));
			break;
		case R.id.makemoney_voicer_askfor_bt_area:
			// Opens no screen directly; the screen is chosen in checkAuthState once the status
			// arrives.
			presenter.loadAuthStatus();
			break;
		case R.id.makemoney_famovoice_askfor_bt_area:
			FamoVoiceApply.start(this);
			break;
		}
	}

	class MakeMoneyCallback extends UserCenterResultListener {

		@Override
		public void onMakeMoneyPage(MakeMoneyPageResult result) {
			if (result != null) {
				int status = result.getStatus();
				if (status != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					moneyData = result.getData();
					handler.sendEmptyMessage(MSG_REFRESH_PAGE);
				}
			}
		}

		@Override
		public void onTariffSet(StatusResult result) {
			super.onTariffSet(result);
			if (result != null) {
				int status = result.getStatus();
				if (status != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					ToastUtil.showToast("资费设置成功");
					// The page is refetched instead of patched locally, so the fee shown is the
					// one the server now holds.
					handler.sendEmptyMessage(MSG_RELOAD_PAGE);
				}
			}
		}

		@Override
		public void onAuthStatus(VoicerCheckStatusResult result) {
			if (result != null) {
				int status = result.getStatus();
				if (status != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					// Stored before the message is sent, because the handler's checkAuthState
					// reads this field.
					authStatus = result.getIsAuthentication();
					handler.sendEmptyMessage(MSG_CHECK_AUTH);
				}
			}
		}

	}

	/**
	 * Being a static nested class, it keeps no implicit reference to the activity; the activity
	 * comes in through onMessage.
	 */
	static class MakeMoneyHandler extends WeakHandler<MyMakeMoney> {

		public MakeMoneyHandler(MyMakeMoney owner) {
			super(owner);
		}

		@Override
		protected void onMessage(MyMakeMoney activity, Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_PAGE:
				activity.showData();
				break;
			case MSG_RELOAD_PAGE:
				activity.loadPage();
				break;
			case MSG_CHECK_AUTH:
				activity.checkAuthState();
				break;
			}
		}

	}

}
