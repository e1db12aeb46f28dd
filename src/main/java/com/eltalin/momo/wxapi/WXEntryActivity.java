/*
 * Receives WeChat SDK callbacks and turns a successful login into two chained HTTP requests.
 * onCreate and onNewIntent hand each incoming intent to the IWXAPI, which calls back onReq or
 * onResp. Both requests go through RequestManager.getString with a Volley listener, and each
 * callback decides when the activity finishes.
 */
package com.eltalin.momo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.eltalin.momo.misc.RequestManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import org.litepal.util.LogUtil;

public class WXEntryActivity extends Activity
  implements IWXAPIEventHandler
{
  private static final String APP_ID = "YOUR_WX_APP_ID";
  private static final String APP_SECRET = "YOUR_WX_APP_SECRET";
  private IWXAPI wxApi;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // onNewIntent uses this instance, so onCreate must have run before any new intent arrives.
    this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
    this.wxApi.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // Keeps getIntent() returning the latest intent when the activity is reused.
    setIntent(intent);
    this.wxApi.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq req)
  {
    LogUtil.d("微信Req = " + req.getType());
  }

  @Override
  public void onResp(BaseResp resp)
  {
    LogUtil.d("微信Resp = " + resp.errStr);
    // Type 5 responses are only forwarded: the errCode goes in arg1 under what=505, and this screen
    // closes. Every other type is treated as a login result.
    if (resp.getType() == 5)
    {
      Message message = Message.obtain();
      message.arg1 = resp.errCode;
      message.what = 505;
      EventBus.getDefault().post(message);
      finish();
    }
    else
    {
      int errCode = resp.errCode;
      Bundle bundle = new Bundle();
      // Only 0 continues the login chain: code, then access token, then user info, then a what=514
      // message, and the callbacks close this screen. Other codes are logged and close it here.
      switch (errCode)
      {
      case -4:
        LogUtil.d("用户拒绝授权");
        finish();
        break;
      case -2:
        LogUtil.d("用户取消");
        finish();
        break;
      case 0:
        // The response is copied into a bundle and rebuilt as SendAuth.Resp to read its
        // authorization code.
        resp.toBundle(bundle);
        String code = new SendAuth.Resp(bundle).code;
        requestAccessToken(code);
        LogUtil.d("微信登录成功");
        break;
      default:
        finish();
        break;
      }
    }
  }

  /**
   * Called by AccessTokenCallback with the token and openid it parsed. openId is also handed to
   * UserInfoCallback, which prefixes it to the nickname in the posted message.
   */
  final void requestUserInfo(String accessToken, String openId)
  {
    String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
    RequestManager requestManager = RequestManager.getInstance();
    UserInfoCallback userInfoCallback = new UserInfoCallback(this, openId);
    requestManager.getString(url, userInfoCallback);
  }

  private void requestAccessToken(String code)
  {
    // Exchanges the code from onResp using the authorization_code grant; AccessTokenCallback
    // handles the reply.
    String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + "YOUR_WX_APP_ID" + "&secret=" + "YOUR_WX_APP_SECRET" + "&code=" + code + "&grant_type=" + "authorization_code";
    RequestManager requestManager = RequestManager.getInstance();
    AccessTokenCallback accessTokenCallback = new AccessTokenCallback(this);
    requestManager.getString(url, accessTokenCallback);
  }
}
