/*
 * Developer screen for checking and switching runtime settings and for opening screens directly.
 * It shows the channel name and a label saying which server the URL signer currently uses. It lets
 * the tester set or reset a custom server address, toggle the action switch, copy the device id,
 * open any web page, and launch many activities or model requests. Banner model responses go to
 * ResultLogger, which logs them, and recharge responses go to RechargeResultHandler. Every button
 * is routed through the single onClick switch, and a button whose id has no case there does
 * nothing.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseWebActivity;
import com.eltalin.xys.controller.circle.CircleCommentDetailsActivity;
import com.eltalin.xys.controller.circle.PostActivity;
import com.eltalin.xys.controller.circle.PostDetailsActivity;
import com.eltalin.xys.controller.circle.ReadMePostActivity;
import com.eltalin.xys.controller.circle.TipHistoryActivity;
import com.eltalin.xys.controller.login.RegisterAvatarNicknameActivity;
import com.eltalin.xys.controller.login.RegisterChooseSexActivity;
import com.eltalin.xys.controller.mall.DeliverInfoActivity;
import com.eltalin.xys.controller.mall.GoodsSearchActivity;
import com.eltalin.xys.controller.mall.MallListActivity;
import com.eltalin.xys.controller.mall.MallSearchHistoryActivity;
import com.eltalin.xys.controller.mall.MallVipActivity;
import com.eltalin.xys.controller.mall.PaySuccessActivity;
import com.eltalin.xys.controller.mall.ProductEvaluateActivity;
import com.eltalin.xys.controller.mall.SearchResultActivity;
import com.eltalin.xys.controller.mine.FeadbackActivity;
import com.eltalin.xys.controller.mine.LordPersonalInformationActivity;
import com.eltalin.xys.controller.mine.MyCvApplicationStateActivity;
import com.eltalin.xys.controller.mine.MyFansActivity;
import com.eltalin.xys.controller.mine.MyInvitationCodeActivity;
import com.eltalin.xys.controller.mine.MyPasswordLock;
import com.eltalin.xys.controller.mine.SettingAgeActivity;
import com.eltalin.xys.controller.popup.ChatService;
import com.eltalin.xys.controller.popup.DialogFactory;
import com.eltalin.xys.controller.voicer.ChatSecretImageActivity;
import com.eltalin.xys.controller.voicer.VoipActivity;
import com.eltalin.xys.manager.SharePanel;
import com.eltalin.xys.manager.prefs.AppPrefs;
import com.eltalin.xys.model.AddressModel;
import com.eltalin.xys.model.BannerModel;
import com.eltalin.xys.model.BindPhoneModel;
import com.eltalin.xys.model.callback.AccountCallback;
import com.eltalin.xys.model.callback.ApiCallback;
import com.eltalin.xys.model.callback.VoipUserCallback;
import com.eltalin.xys.model.entry.CircleBannerResult;
import com.eltalin.xys.model.entry.ReChangeResult;
import com.eltalin.xys.model.entry.ReplyMeResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.entry.SystemMessageResult;
import com.eltalin.xys.util.DeviceInfoUtil;
import com.eltalin.xys.util.ToastUtil;

import org.litepal.util.LogUtil;

import http.config.AppUrlSigner;

public class DebugActivity extends Activity implements View.OnClickListener {

	/**
	 * Shared banner model whose responses are logged by ResultLogger. The debug_model_1, 2, 4 and
	 * 12 buttons use it.
	 */
	private BannerModel bannerModel = new BannerModel(new ResultLogger());
	private TextView channelNameView;
	private TextView serverAddressView;
	private EditText customIpEditText;
	private EditText customWebViewUrlEdit;
	private Button actionButton;
	/**
	 * Used only by the debug_model_test button, and its recharge response goes to
	 * RechargeResultHandler.
	 */
	private BindPhoneModel circleModel = new BindPhoneModel(new RechargeResultHandler());
	private static final String debugKey = "YOUR_DEBUG_KEY";
	private static final String accountIdOne = "88344500000018";
	private static final String accountIdTwo = "883445000000068";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_debug);
		initViews();
		initModelButtons();
		// Reads the channel name from AppPrefs once at creation, and it is not refreshed
		// afterwards.
		channelNameView.setText("渠道名称:" + AppPrefs.getInstance().getChannelName());
		// Launches MyPasswordLock with the argument 5 each time this screen is created.
		MyPasswordLock.start(this, 5);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		findViewById(R.id.debug_open_action_switch).setOnClickListener(this);
		channelNameView = (TextView) findViewById(R.id.channel_name);
		serverAddressView = (TextView) findViewById(R.id.server_current_ipaddress);
		customIpEditText = (EditText) findViewById(R.id.custom_current_ipaddress);
		// The label comes from comparing AppUrlSigner.serverAddress with two fixed addresses. Any
		// other value, including one set through the custom field, shows the custom label. The
		// same three-way check is repeated in two onClick cases, so a changed address must be
		// updated in all three places.
		if ("http://203.0.113.1:80/243/".equals(AppUrlSigner.serverAddress)) {
			serverAddressView.setText("当前是正式服");
		} else if ("http://203.0.113.2:80/1/206/"
				.equals(AppUrlSigner.serverAddress)) {
			serverAddressView.setText("当前是测试服");
		} else
			serverAddressView.setText("当前是自定义服");
		customWebViewUrlEdit = (EditText) findViewById(R.id.custom_current_webviewurl);
		findViewById(R.id.custom_ipaddress_button).setOnClickListener(this);
		findViewById(R.id.switch_ipaddress_button).setOnClickListener(this);
		findViewById(R.id.debug_get_device_num).setOnClickListener(this);
		findViewById(R.id.debug_im_init).setOnClickListener(this);
		findViewById(R.id.debug_im_login).setOnClickListener(this);
		findViewById(R.id.debug_im_send_text).setOnClickListener(this);
		findViewById(R.id.debug_wx_login).setOnClickListener(this);
		findViewById(R.id.debug_qq_login).setOnClickListener(this);
		findViewById(R.id.debug_dialog_2_zhuyuli).setOnClickListener(this);
		findViewById(R.id.debug_share_panl).setOnClickListener(this);
		findViewById(R.id.debug_confirm_dialog).setOnClickListener(this);
		findViewById(R.id.debug_notify_dialog).setOnClickListener(this);
		findViewById(R.id.debug_loading_dialog).setOnClickListener(this);
		findViewById(R.id.debug_address_list).setOnClickListener(this);
		findViewById(R.id.debug_readme_post).setOnClickListener(this);
		findViewById(R.id.debug_givetip_list).setOnClickListener(this);
		findViewById(R.id.debug_reply_detail).setOnClickListener(this);
		findViewById(R.id.debug_my_fans).setOnClickListener(this);
		findViewById(R.id.debug_submit_image).setOnClickListener(this);
		findViewById(R.id.debug_person_info).setOnClickListener(this);
		findViewById(R.id.debug_setting_age).setOnClickListener(this);
		findViewById(R.id.debug_feadback).setOnClickListener(this);
		findViewById(R.id.debug_voip).setOnClickListener(this);
		findViewById(R.id.debug_model_test).setOnClickListener(this);
		findViewById(R.id.custom_webviewurl_bt).setOnClickListener(this);
	}

	/**
	 * Registers this activity as the click listener for model buttons 1 to 36 except 15.
	 * Registered ids that have no case in onClick fall to default and do nothing.
	 */
	private void initModelButtons() {
		findViewById(R.id.debug_model_1).setOnClickListener(this);
		findViewById(R.id.debug_model_2).setOnClickListener(this);
		findViewById(R.id.debug_model_3).setOnClickListener(this);
		findViewById(R.id.debug_model_4).setOnClickListener(this);
		findViewById(R.id.debug_model_5).setOnClickListener(this);
		findViewById(R.id.debug_model_6).setOnClickListener(this);
		findViewById(R.id.debug_model_7).setOnClickListener(this);
		findViewById(R.id.debug_model_8).setOnClickListener(this);
		findViewById(R.id.debug_model_9).setOnClickListener(this);
		findViewById(R.id.debug_model_10).setOnClickListener(this);
		findViewById(R.id.debug_model_11).setOnClickListener(this);
		findViewById(R.id.debug_model_12).setOnClickListener(this);
		findViewById(R.id.debug_model_13).setOnClickListener(this);
		findViewById(R.id.debug_model_14).setOnClickListener(this);
		findViewById(R.id.debug_model_16).setOnClickListener(this);
		findViewById(R.id.debug_model_17).setOnClickListener(this);
		findViewById(R.id.debug_model_18).setOnClickListener(this);
		findViewById(R.id.debug_model_19).setOnClickListener(this);
		findViewById(R.id.debug_model_20).setOnClickListener(this);
		findViewById(R.id.debug_model_21).setOnClickListener(this);
		findViewById(R.id.debug_model_22).setOnClickListener(this);
		findViewById(R.id.debug_model_23).setOnClickListener(this);
		findViewById(R.id.debug_model_24).setOnClickListener(this);
		findViewById(R.id.debug_model_25).setOnClickListener(this);
		findViewById(R.id.debug_model_26).setOnClickListener(this);
		findViewById(R.id.debug_model_27).setOnClickListener(this);
		findViewById(R.id.debug_model_28).setOnClickListener(this);
		findViewById(R.id.debug_model_29).setOnClickListener(this);
		findViewById(R.id.debug_model_30).setOnClickListener(this);
		findViewById(R.id.debug_model_31).setOnClickListener(this);
		findViewById(R.id.debug_model_32).setOnClickListener(this);
		findViewById(R.id.debug_model_33).setOnClickListener(this);
		findViewById(R.id.debug_model_34).setOnClickListener(this);
		findViewById(R.id.debug_model_35).setOnClickListener(this);
		findViewById(R.id.debug_model_36).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.debug_open_action_switch:
			// Flips the current value read from AppPrefs, and the screen gives no sign of the new
			// state.
			AppPrefs.getInstance().setActionSwitchOpen(!AppPrefs.getInstance().isActionSwitchOpen());
			break;
		case R.id.custom_webviewurl_bt:
			// Opens whatever text is in the field as a URL without checking it, so an empty field
			// is passed as an empty string.
			BaseWebActivity.startActivity(this, customWebViewUrlEdit.getText()
					.toString());
			break;
		case R.id.custom_ipaddress_button:
			// After the typed address is stored, the label is recomputed from
			// AppUrlSigner.serverAddress. It therefore reflects what the signer actually holds
			// rather than the raw text.
			AppUrlSigner.setCustomAddress(customIpEditText.getText()
					.toString());
			if ("http://203.0.113.1:80/243/"
					.equals(AppUrlSigner.serverAddress)) {
				serverAddressView.setText("当前是正式服");
			} else if ("http://203.0.113.2:80/1/206/"
					.equals(AppUrlSigner.serverAddress)) {
				serverAddressView.setText("当前是测试服");
			} else
				serverAddressView.setText("当前是自定义服");
			break;
		case R.id.switch_ipaddress_button:
			// The cast selects the String overload of setCustomAddress for a null argument. The
			// label is then recomputed from whatever address the signer holds afterwards.
			AppUrlSigner.setCustomAddress((String) null);
			if ("http://203.0.113.1:80/243/"
					.equals(AppUrlSigner.serverAddress)) {
				serverAddressView.setText("当前是正式服");
			} else if ("http://203.0.113.2:80/1/206/"
					.equals(AppUrlSigner.serverAddress)) {
				serverAddressView.setText("当前是测试服");
			} else
				serverAddressView.setText("当前是自定义服");
			break;

		case R.id.debug_get_device_num:
			// Copies the device id to the clipboard under the label deviceId and also shows it in
			// a toast, so it can be read without pasting.
			String deviceId = DeviceInfoUtil.getDeviceId(this);
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

			ClipData clipData = ClipData.newPlainText("deviceId", deviceId);
			clipboard.setPrimaryClip(clipData);
			ToastUtil.show("已复制到剪切板 " + deviceId);
			break;
		case R.id.debug_im_init:
			// Creates a dialog through DialogFactory for the ChatService type, which decides what
			// the dialog shows.
			DialogFactory.create(this, ChatService.class);
			break;
		case R.id.debug_im_login:

			// Opens a fixed page in the in-app web activity.
			BaseWebActivity.startActivity(this,
					"http://api.app.example/html/20160416/");
			break;
		case R.id.debug_model_1:
			ToastUtil.show("我是Banner");
			// The toast appears at once, while the banner response arrives later. Only responses
			// handled by one of the ResultLogger overrides get logged.
			bannerModel.requestBanner();
			break;
		case R.id.debug_model_2:
			bannerModel.requestBannerList();
			break;
		case R.id.debug_model_4:
			// Requests the detail of one banner by a fixed id, and the response goes to the same
			// logger.
			bannerModel.requestBannerDetail(109);
			break;
		case R.id.debug_model_12:
			// Searches with a fixed query string, and the results go to the same logger.
			bannerModel.search("大伙");
			break;
		case R.id.debug_model_16:
			PostActivity.start(DebugActivity.this, 62, "爽文快播", 2);
			startActivity(new Intent(getApplicationContext(), PostActivity.class));
			break;
		case R.id.debug_model_17:
			// This and most of the following cases start their activity with the application
			// context and no extras.
			startActivity(new Intent(getApplicationContext(), PostDetailsActivity.class));
			break;
		case R.id.debug_model_21:
			startActivity(new Intent(getApplicationContext(), MallVipActivity.class));
			break;

		case R.id.debug_model_27:// 搜索结果列表
			startActivity(new Intent(getApplicationContext(), SearchResultActivity.class));
			break;
		case R.id.debug_model_28:// 支付成功
			startActivity(new Intent(getApplicationContext(), PaySuccessActivity.class));
			break;
		case R.id.debug_model_29:// 寄送地址
			startActivity(new Intent(getApplicationContext(), DeliverInfoActivity.class));
			break;
		case R.id.debug_model_30:// 商城部分的大列表
			startActivity(new Intent(getApplicationContext(), MallListActivity.class));
			break;
		case R.id.debug_model_31:// 注册选择性别
			startActivity(new Intent(getApplicationContext(), RegisterChooseSexActivity.class));
			break;
		case R.id.debug_model_32:// 注册设置头像昵称
			startActivity(new Intent(getApplicationContext(), RegisterAvatarNicknameActivity.class));
			break;
		case R.id.debug_model_33:// 商品评价界面
			startActivity(new Intent(getApplicationContext(), ProductEvaluateActivity.class));
			break;
		case R.id.debug_model_34:// 主播个人信息界面
			startActivity(new Intent(getApplicationContext(), LordPersonalInformationActivity.class));
			break;
		case R.id.debug_model_35:// 我的邀请码界面
			startActivity(new Intent(getApplicationContext(), MyInvitationCodeActivity.class));
			break;
		case R.id.debug_model_36:// 我的认证申请状态界面
			startActivity(new Intent(getApplicationContext(), MyCvApplicationStateActivity.class));
			break;

		case R.id.debug_dialog_2_zhuyuli:
			startActivity(new Intent(this, MallSearchHistoryActivity.class));
			break;

		case R.id.debug_model_test:
			// Sends an add-recharge request with fixed arguments through the shared
			// BindPhoneModel, and the reply reaches RechargeResultHandler.
			circleModel.requestAddRechange(1, 1);
			break;
		case R.id.debug_readme_post:
			startActivity(new Intent(this, ReadMePostActivity.class));
			break;

		case R.id.debug_givetip_list:
			startActivity(new Intent(this, TipHistoryActivity.class));
			break;
		case R.id.debug_reply_detail:
			startActivity(new Intent(this, CircleCommentDetailsActivity.class));
			break;

		case R.id.debug_my_fans:
			startActivity(new Intent(this, MyFansActivity.class));

			break;
		case R.id.debug_setting_age:
			startActivity(new Intent(this, SettingAgeActivity.class));
			break;
		case R.id.debug_feadback:
			startActivity(new Intent(this, FeadbackActivity.class));
			break;
		case R.id.debug_voip:
			startActivity(new Intent(this, VoipActivity.class));
			break;
		case R.id.debug_share_panl:
			// A new panel is built on each click and shown against this activity.
			SharePanel sp = new SharePanel(this);
			sp.show(this);
			break;
		case R.id.debug_voip_regist:
			startActivity(new Intent(this, ChatSecretImageActivity.class));

		default:
			break;
		}
	}

	private void clearCacheTest() {

	}

	private void resetStateTest() {

	}

	private void sendVerifyCodeTest() {
		// Builds its own model with a fresh VoipUserCallback and sends a verify-code request to a
		// fixed number with type 1, so its reply is not seen by ResultLogger.
		AddressModel vum = new AddressModel(new VoipUserCallback());
		vum.sendVerifyCode("10000000000", 1);
	}

	private void unusedTestI() {

	}

	private void createCircleModelTest() {
		BindPhoneModel circleModel = new BindPhoneModel(new AccountCallback());
	}

	private void createCircleModelTestB() {
		BindPhoneModel circleModel = new BindPhoneModel(new AccountCallback());
	}

	private void unusedTestL() {

	}

	private void createCircleModelTestC() {
		BindPhoneModel circleModel = new BindPhoneModel(new AccountCallback());
	}

	private void unusedTestN() {

	}

	private void unusedTestO() {
	}

	private void unusedTestP() {
	}

	private void ignoreIndex(int position) {
	}

	private void unusedTestQ() {
	}

	private void unusedTestR() {

	}

	private void unusedTestS() {
	}

	private void openGoodsSearch() {
		startActivity(new Intent(this, GoodsSearchActivity.class));
	}

	private void openMallList() {
		startActivity(new Intent(this, MallListActivity.class));

	}

	private void unusedTestV() {

	}

	private void unusedTestW() {
	}

	/**
	 * 
	 * 测试BannerModel
	 */
	public void testBannerModel() {
		BannerModel bannerModel = new BannerModel(new ApiCallback());
	}

	public void testBannerModelB() {
		BannerModel bannerModel = new BannerModel(new ApiCallback());
	}

	public void testBannerModelC() {
		BannerModel bannerModel = new BannerModel(new ApiCallback());
	}

	private void testBannerWithPaging() {
		BannerModel bannerModel = new BannerModel(new ApiCallback());
		// Requests a page of banners with fixed arguments. The response goes to a plain
		// ApiCallback rather than ResultLogger.
		bannerModel.requestBannerPage(  1,    1,    10,   0);
	}

	private void testCircleModel() {
		BannerModel model = new BannerModel(new ApiCallback());
	}

	private void noOpTest() {
	}

	/**
	 * Logging callback for bannerModel. Each override first passes the result to ApiCallback, then
	 * logs the status under tag XYS, and logs the content only when the status equals 1. For
	 * example, a status of 0 writes one log line and a status of 1 writes two.
	 */
	class ResultLogger extends ApiCallback {
		@Override
		public void onStatusResult(StatusResult result) {
			super.onStatusResult(result);

			LogUtil.d("XYS", "status:" + result.getStatus());
			if (result.getStatus() == 1) {
				LogUtil.d("XYS", "content:" + result.getContent());
			}
		}

		@Override
		public void onReplyMeResult(ReplyMeResult result) {
			super.onReplyMeResult(result);
			LogUtil.d("XYS", "status:" + result.getStatus());
			if (result.getStatus() == 1) {
				LogUtil.d("XYS", "content:" + result.getContent());
			}
		}

		@Override
		public void onSystemMessageResult(SystemMessageResult result) {
			super.onSystemMessageResult(result);
			LogUtil.d("XYS", "status:" + result.getStatus());
			if (result.getStatus() == 1) {
				LogUtil.d("XYS", "content:" + result.getContent());
			}
		}

		@Override
		public void onCircleBannerResult(CircleBannerResult result) {
			super.onCircleBannerResult(result);
			LogUtil.d("XYS", "status:" + result.getStatus());
			if (result.getStatus() == 1) {
				LogUtil.d("XYS", "content:" + result.getContent());
			}
		}

	}

	/**
	 * Only delegates to AccountCallback, so recharge replies add no logging of their own here.
	 */
	class RechargeResultHandler extends AccountCallback {
		@Override
		public void requestAddRechangeResult(ReChangeResult result) {
			super.requestAddRechangeResult(result);
		}
	}
}
