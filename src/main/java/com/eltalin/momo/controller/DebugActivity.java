/*
 * Gives developers a screen of buttons that change the backend server address, copy the device id,
 * fire single API requests and open many app screens directly. onCreate loads the layout, wires
 * the buttons to onClick through bindViews and bindModelButtons, shows the channel name and then
 * calls MyPasswordLock.start. onClick dispatches on the clicked view id. The two address buttons
 * change the static Base64Helper.serverUrl, which is shared with other screens, and then refresh
 * the server label. The model buttons call ApiModel or VoicerModel, built with the two inner
 * listener classes, and most other buttons start an Activity.
 */
package com.eltalin.momo.controller;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.image.Base64Helper;
import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseWebActivity;
import com.eltalin.momo.controller.circle.CircleCommentDetailsActivity;
import com.eltalin.momo.controller.circle.PostActivity;
import com.eltalin.momo.controller.circle.PostCardsListActivity;
import com.eltalin.momo.controller.circle.PostDetailsActivity;
import com.eltalin.momo.controller.circle.ReadMePostActivity;
import com.eltalin.momo.controller.circle.TipHistoryActivity;
import com.eltalin.momo.controller.login.RegisterAvatarNicknameActivity;
import com.eltalin.momo.controller.login.RegisterChooseSexActivity;
import com.eltalin.momo.controller.mall.ChooseAddressActivity;
import com.eltalin.momo.controller.mall.DeliverInfoActivity;
import com.eltalin.momo.controller.mall.GoodsSearchActivity;
import com.eltalin.momo.controller.mall.MallListActivity;
import com.eltalin.momo.controller.mall.MallVipActivity;
import com.eltalin.momo.controller.mall.PaySuccessActivity;
import com.eltalin.momo.controller.mall.ProductEvaluateActivity;
import com.eltalin.momo.controller.mall.SearchFilterActivity;
import com.eltalin.momo.controller.mall.SearchResultActivity;
import com.eltalin.momo.controller.mine.FeadbackActivity;
import com.eltalin.momo.controller.mine.LordPersonalInformationActivity;
import com.eltalin.momo.controller.mine.MyCouponActivity;
import com.eltalin.momo.controller.mine.MyCvApplicationStateActivity;
import com.eltalin.momo.controller.mine.MyFansActivity;
import com.eltalin.momo.controller.mine.MyInvitationCodeActivity;
import com.eltalin.momo.controller.mine.MyPasswordLock;
import com.eltalin.momo.controller.mine.SettingAgeActivity;
import com.eltalin.momo.controller.voicer.ChatSecretImageActivity;
import com.eltalin.momo.controller.voicer.VoipActivity;
import com.eltalin.momo.misc.ShareManager;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.model.ApiModel;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.VoicerModel;
import com.eltalin.momo.model.callback.CircleResultListener;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.CircleBannerResult;
import com.eltalin.momo.model.entry.ReChangeResult;
import com.eltalin.momo.model.entry.ReplyMeResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.entry.SystemMessageResult;
import com.eltalin.momo.util.DeviceUtil;
import com.eltalin.momo.util.ToastUtil;


import org.litepal.util.LogUtil;

/**
 * The activity registers itself as the click listener of every button, so all button behaviour
 * lives in the single onClick switch.
 */
public class DebugActivity extends Activity implements View.OnClickListener {

    private final static String DEBUG_KEY = "FMKcAc5";
    private final static String DEBUG_ID_ONE = "88344500000018";
    private final static String DEBUG_ID_TWO = "883445000000068";

    private EditText customAddressEdit;
    private TextView serverAddressText;

    /**
     * Created once per activity instance with DebugResultLogger as its listener. The loadBanner,
     * loadHomeSpace, recommendThread and updateNickname buttons all share this one model, and
     * DebugResultLogger's overrides log status and content.
     */
    private ApiModel modelPresenter = new ApiModel(new DebugResultLogger());

    /**
     * Holds RechangeResultListener as its listener. Only the debug_model_test button uses this
     * field, calling requestRecharge(1, 1).
     */
    private VoicerModel requestModel = new VoicerModel(new RechangeResultListener());
    private TextView channelNameText;
    private Button debugButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        // bindViews must run before the next line because it is what assigns channelNameText.
        // Calling setText first would dereference a null field.
        bindViews();
        bindModelButtons();
        channelNameText.setText("渠道名称:" + SystemConfig.getInstance().getChannelName());
        MyPasswordLock.start(this, 5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void bindViews() {
        channelNameText = (TextView) findViewById(R.id.channel_name);
        serverAddressText = (TextView) this.findViewById(R.id.server_current_ipaddress);
        customAddressEdit = (EditText) this.findViewById(R.id.custom_current_ipaddress);
        // Labels the active server by comparing the static URL with two fixed addresses. The first
        // match shows the production label, the second the test label, and anything else the
        // custom label. The literal is on the left of equals, so a null serverUrl falls through to
        // the custom label instead of throwing.
        if ("http://203.0.113.1:80/242/".equals(Base64Helper.serverUrl)) {
            serverAddressText.setText("当前是正式服");
        } else if ("http://203.0.113.2:80/1/206/".equals(Base64Helper.serverUrl)) {
            serverAddressText.setText("当前是测试服");
        } else {
            serverAddressText.setText("当前是自定义服");
        }
        // Every id here must exist in activity_debug. Otherwise findViewById returns null and
        // setOnClickListener throws during onCreate. Registering an id here is not enough: the
        // button only acts if onClick has a case for it.
        this.findViewById(R.id.custom_ipaddress_button).setOnClickListener(this);
        this.findViewById(R.id.switch_ipaddress_button).setOnClickListener(this);
        this.findViewById(R.id.debug_get_device_num).setOnClickListener(this);
        this.findViewById(R.id.debug_im_init).setOnClickListener(this);
        this.findViewById(R.id.debug_im_login).setOnClickListener(this);
        this.findViewById(R.id.debug_im_send_text).setOnClickListener(this);
        this.findViewById(R.id.debug_wx_login).setOnClickListener(this);
        this.findViewById(R.id.debug_qq_login).setOnClickListener(this);
        this.findViewById(R.id.debug_dialog_2_zhuyuli).setOnClickListener(this);
        this.findViewById(R.id.debug_share_panl).setOnClickListener(this);
        this.findViewById(R.id.debug_confirm_dialog).setOnClickListener(this);
        this.findViewById(R.id.debug_notify_dialog).setOnClickListener(this);
        this.findViewById(R.id.debug_loading_dialog).setOnClickListener(this);
        this.findViewById(R.id.debug_address_list).setOnClickListener(this);
        this.findViewById(R.id.debug_readme_post).setOnClickListener(this);
        this.findViewById(R.id.debug_givetip_list).setOnClickListener(this);
        this.findViewById(R.id.debug_reply_detail).setOnClickListener(this);
        this.findViewById(R.id.debug_my_fans).setOnClickListener(this);
        this.findViewById(R.id.debug_submit_image).setOnClickListener(this);
        this.findViewById(R.id.debug_person_info).setOnClickListener(this);
        this.findViewById(R.id.debug_setting_age).setOnClickListener(this);
        this.findViewById(R.id.debug_feadback).setOnClickListener(this);
        this.findViewById(R.id.debug_voip).setOnClickListener(this);
        this.findViewById(R.id.debug_model_test).setOnClickListener(this);
    }

    private void bindModelButtons() {
        // Follows the same rule as bindViews, so each listed id must exist in the layout. The list
        // goes from 1 to 36 without 15.
        this.findViewById(R.id.debug_model_1).setOnClickListener(this);
        this.findViewById(R.id.debug_model_2).setOnClickListener(this);
        this.findViewById(R.id.debug_model_3).setOnClickListener(this);
        this.findViewById(R.id.debug_model_4).setOnClickListener(this);
        this.findViewById(R.id.debug_model_5).setOnClickListener(this);
        this.findViewById(R.id.debug_model_6).setOnClickListener(this);
        this.findViewById(R.id.debug_model_7).setOnClickListener(this);
        this.findViewById(R.id.debug_model_8).setOnClickListener(this);
        this.findViewById(R.id.debug_model_9).setOnClickListener(this);
        this.findViewById(R.id.debug_model_10).setOnClickListener(this);
        this.findViewById(R.id.debug_model_11).setOnClickListener(this);
        this.findViewById(R.id.debug_model_12).setOnClickListener(this);
        this.findViewById(R.id.debug_model_13).setOnClickListener(this);
        this.findViewById(R.id.debug_model_14).setOnClickListener(this);
        this.findViewById(R.id.debug_model_16).setOnClickListener(this);
        this.findViewById(R.id.debug_model_17).setOnClickListener(this);
        this.findViewById(R.id.debug_model_18).setOnClickListener(this);
        this.findViewById(R.id.debug_model_19).setOnClickListener(this);
        this.findViewById(R.id.debug_model_20).setOnClickListener(this);
        this.findViewById(R.id.debug_model_21).setOnClickListener(this);

        this.findViewById(R.id.debug_model_22).setOnClickListener(this);
        this.findViewById(R.id.debug_model_23).setOnClickListener(this);
        this.findViewById(R.id.debug_model_24).setOnClickListener(this);
        this.findViewById(R.id.debug_model_25).setOnClickListener(this);
        this.findViewById(R.id.debug_model_26).setOnClickListener(this);
        this.findViewById(R.id.debug_model_27).setOnClickListener(this);
        this.findViewById(R.id.debug_model_28).setOnClickListener(this);
        this.findViewById(R.id.debug_model_29).setOnClickListener(this);
        this.findViewById(R.id.debug_model_30).setOnClickListener(this);


        this.findViewById(R.id.debug_model_31).setOnClickListener(this);
        this.findViewById(R.id.debug_model_32).setOnClickListener(this);
        this.findViewById(R.id.debug_model_33).setOnClickListener(this);
        this.findViewById(R.id.debug_model_34).setOnClickListener(this);
        this.findViewById(R.id.debug_model_35).setOnClickListener(this);
        this.findViewById(R.id.debug_model_36).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sets the server to whatever the user typed into the edit field.
            case R.id.custom_ipaddress_button:
                // The raw field text, which may be empty, goes straight to setServerUrl. The label
                // below reads Base64Helper.serverUrl back afterwards, so it shows what
                // setServerUrl actually stored, not just what was typed.
                Base64Helper.setServerUrl(customAddressEdit.getText().toString());
                if ("http://203.0.113.1:80/242/".equals(Base64Helper.serverUrl)) {
                    serverAddressText.setText("当前是正式服");
                } else if ("http://203.0.113.2:80/1/206/".equals(Base64Helper.serverUrl)) {
                    serverAddressText.setText("当前是测试服");
                } else {
                    serverAddressText.setText("当前是自定义服");
                }
                break;
            case R.id.switch_ipaddress_button:
                // Passes null and leaves the resulting address to Base64Helper.setServerUrl. The
                // label then reads serverUrl back, and the literal-first equals keeps the check
                // from throwing even if serverUrl ends up null.
                Base64Helper.setServerUrl(null);
                if ("http://203.0.113.1:80/242/".equals(Base64Helper.serverUrl)) {
                    serverAddressText.setText("当前是正式服");
                } else if ("http://203.0.113.2:80/1/206/".equals(Base64Helper.serverUrl)) {
                    serverAddressText.setText("当前是测试服");
                } else {
                    serverAddressText.setText("当前是自定义服");
                }
                break;
            case R.id.debug_get_device_num:
                // Reads the device id once and uses the same value for both the clipboard and the
                // toast, so the tester sees exactly what was copied.
                String id = DeviceUtil.getDeviceId(this);
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Replaces the primary clip with a plain-text clip labelled deviceId. Whatever was
                // on the clipboard before is overwritten.
                cmb.setPrimaryClip(ClipData.newPlainText("deviceId", id));
                ToastUtil.showToast("已复制到剪切板 " + id);
                break;
            case R.id.debug_im_init:
                startActivity(new Intent(this, RegisterAvatarNicknameActivity.class));
                break;
            case R.id.debug_im_login:
                // Keeps the scheme, host and port of the current server but replaces the whole
                // path with the fixed one below, because encodedPath overwrites the path. For
                // example, a base whose path is /1/206/ loses those segments entirely.
                BaseWebActivity.startActivity(this,
                        Uri.parse(Base64Helper.serverUrl).buildUpon().encodedPath("/html/20160416/").build().toString());
                break;
            case R.id.debug_model_test:
                // The recharge request uses fixed arguments 1 and 1. Its model was built with
                // RechangeResultListener, which is the listener this request goes through.
                requestModel.requestRecharge(1, 1);
                break;
            case R.id.debug_model_1:
                // The toast appears at once, before loadBanner's reply. DebugResultLogger.onBanner
                // is the override that logs the banner result.
                ToastUtil.showToast("我是Banner");
                modelPresenter.loadBanner();
                break;
            case R.id.debug_model_2:
                modelPresenter.loadHomeSpace();
                break;
            case R.id.debug_model_4: //推荐贴
                modelPresenter.recommendThread(109);
                break;
            case R.id.debug_model_12: //设置昵称
                modelPresenter.updateNickname("大伙");
                break;
            case R.id.debug_model_16: //发帖
                PostActivity.launchPost(this, 62, "爽文快播", 2);
                startActivity(new Intent(getApplicationContext(), PostActivity.class));
                break;
            case R.id.debug_model_17:
                // getApplicationContext() here only supplies the package for the explicit Intent.
                // startActivity is still this activity's method, so the screen opens exactly as it
                // would with new Intent(this, ...) in the cases further down.
                startActivity(new Intent(getApplicationContext(), PostDetailsActivity.class));
                break;

            case R.id.debug_model_21:
                startActivity(new Intent(getApplicationContext(), MallVipActivity.class));
                break;
            case R.id.debug_model_24:

                startActivity(new Intent(getApplicationContext(), SearchFilterActivity.class));
                break;
            case R.id.debug_model_27:
                startActivity(new Intent(getApplicationContext(), SearchResultActivity.class));
                break;
            case R.id.debug_model_28:

                startActivity(new Intent(getApplicationContext(), PaySuccessActivity.class));
                break;
            case R.id.debug_model_29:

                startActivity(new Intent(getApplicationContext(), DeliverInfoActivity.class));
                break;
            case R.id.debug_model_30:
                startActivity(new Intent(getApplicationContext(), MallListActivity.class));
                break;
            case R.id.debug_model_31:
                startActivity(new Intent(getApplicationContext(), RegisterChooseSexActivity.class));
                break;
            case R.id.debug_model_32:
                startActivity(new Intent(getApplicationContext(), RegisterAvatarNicknameActivity.class));
                break;
            case R.id.debug_model_33:

                startActivity(new Intent(getApplicationContext(), ProductEvaluateActivity.class));
                break;
            case R.id.debug_model_34:

                startActivity(new Intent(getApplicationContext(), LordPersonalInformationActivity.class));
                break;
            case R.id.debug_model_35:
                startActivity(new Intent(getApplicationContext(), MyInvitationCodeActivity.class));
                break;
            case R.id.debug_model_36:

                startActivity(new Intent(getApplicationContext(), MyCvApplicationStateActivity.class));
                break;

            case R.id.debug_dialog_2_zhuyuli:  //主贴选择标签页
                startActivity(new Intent(this, PostCardsListActivity.class));
                break;
            case R.id.debug_address_list: //收货地址列表
                startActivity(new Intent(this, ChooseAddressActivity.class));
                break;
            case R.id.debug_readme_post: //回复的贴
                startActivity(new Intent(this, ReadMePostActivity.class));
                break;
            case R.id.debug_givetip_list: //打赏列表
                startActivity(new Intent(this, TipHistoryActivity.class));
                break;
            case R.id.debug_reply_detail: //回复详情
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
                // A new ShareManager is built on every click, and the share board is opened with
                // this activity. No instance is kept between clicks.
                ShareManager share = new ShareManager(this);
                share.openShareBoard(this);
                break;
            case R.id.debug_voip_regist:

                startActivity(new Intent(this, ChatSecretImageActivity.class));
                break;
            // Unhandled ids are ignored, as is a click from any other view given this listener.
            default:
                break;
        }
    }

    /**
     * Each override calls the CircleResultListener version first, so the base handling still runs.
     * It then logs the status under the tag XYS and logs the content only when the status equals
     * 1. For example, a result with status 0 produces just the status line, while status 1
     * produces both lines.
     */
    class DebugResultLogger extends CircleResultListener {
        @Override
        public void onStatus(StatusResult result) {
            super.onStatus(result);
            LogUtil.d("XYS", "status:" + result.getStatus());
            // Only a status of exactly 1 counts here; any other value, negative or larger, skips
            // the content line.
            if (result.getStatus() == 1) {
                LogUtil.d("XYS", "content:" + result.getContent());
            }
        }

        @Override
        public void onReplyMe(ReplyMeResult result) {
            super.onReplyMe(result);
            LogUtil.d("XYS", "status:" + result.getStatus());
            if (result.getStatus() == 1) {
                LogUtil.d("XYS", "content:" + result.getContent());
            }
        }

        @Override
        public void onSystemMessage(SystemMessageResult result) {
            super.onSystemMessage(result);
            LogUtil.d("XYS", "status:" + result.getStatus());
            if (result.getStatus() == 1) {
                LogUtil.d("XYS", "content:" + result.getContent());
            }
        }

        @Override
        public void onBanner(CircleBannerResult result) {
            super.onBanner(result);
            LogUtil.d("XYS", "status:" + result.getStatus());
            if (result.getStatus() == 1) {
                LogUtil.d("XYS", "content:" + result.getContent());
            }
        }
    }

    ;

    /**
     * Overrides only requestAddRechangeResult and simply defers to VoicerResultListener. Recharge
     * results therefore get the base class's handling and nothing more.
     */
    class RechangeResultListener extends VoicerResultListener {

        @Override
        public void requestAddRechangeResult(ReChangeResult result) {
            super.requestAddRechangeResult(result);
        }
    }

    ;

    /**
     * Opens the coupon screen with this activity as the Intent context.
     */
    private void openMyCoupon() {
        startActivity(new Intent(this, MyCouponActivity.class));
    }

    private void reservedCase() {
    }

    /**
     * Builds a local UserModel with a plain LoginResultListener and sends an SMS request. The
     * request uses a fixed phone number and a second argument of 1. Nothing keeps a reference to
     * the model once the method returns.
     */
    private void requestSmsCode() {
        UserModel userModel = new UserModel(new LoginResultListener());
        userModel.sendSms("13800000000", 1);
    }

    private void reservedSlot() {
    }

    private void createRoomModel() {
        VoicerModel roomModel = new VoicerModel(new VoicerResultListener());
    }

    private void createVerifyRoomModel() {
        VoicerModel room = new VoicerModel(new VoicerResultListener());
    }

    private void testRegister() {
    }

    private void createSecondRoomModel() {
        VoicerModel room = new VoicerModel(new VoicerResultListener());
    }

    private void testWeChatLogin() {
    }

    private void testPhoneLogin() {
    }

    private void testVisitList() {
    }

    private void handleCode(int code) {
    }

    private void testBindVisitor() {
    }

    private void testBindDialog() {
    }

    private void testUploadImage() {
    }

    /**
     * Opens the goods search screen with this activity as the Intent context.
     */
    private void openGoodsSearch() {

        startActivity(new Intent(this, GoodsSearchActivity.class));
    }
    /**
     * Opens the same MallListActivity that the debug_model_30 button opens.
     */
    private void openMallList() {

        startActivity(new Intent(this, MallListActivity.class));
    }

    private void spareCase() {
    }

    private void spareSlot() {
    }

    public void requestStatus() {
        ApiModel apiModel = new ApiModel(new CircleResultListener());
    }

    public void requestReply() {
        ApiModel apiModel = new ApiModel(new CircleResultListener());
    }

    public void requestSystemMessage() {
        ApiModel apiModel = new ApiModel(new CircleResultListener());
    }



    /**
     * Unlike the activity's modelPresenter, this ApiModel gets a plain CircleResultListener. The
     * results of loadMyThreads(1, 1, 10, 0) therefore get no logging from DebugResultLogger.
     */
    private void requestPostList() {
        ApiModel apiModel = new ApiModel(new CircleResultListener());
        apiModel.loadMyThreads(1, 1, 10, 0);
    }

    private void requestCircleBanner() {
        ApiModel apiModel = new ApiModel(new CircleResultListener());
    }

    private void testToxGroup() {
    }
}
