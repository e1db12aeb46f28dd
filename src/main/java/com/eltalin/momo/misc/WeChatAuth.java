/*
 * Lazily created singleton that starts a WeChat login. Each login call builds a new API object for
 * the given context, replacing the previous one, and sends an authorization request.
 */
package com.eltalin.momo.misc;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatAuth {

	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private IWXAPI api;
	private static WeChatAuth instance;
	public static WeChatAuth getInstance(){
		if(instance == null){
			instance = new WeChatAuth();
		}
		return instance;
	}
	private WeChatAuth(){
		
	}

	/**
	 * 微信登录操作
	 * @param context
	 */
	public void login(Context context) {
		// 通过WXAPIFactory工厂，获取IWXAPI的实例

		api = WXAPIFactory.createWXAPI(context, APP_ID);
		SendAuth.Req req = new SendAuth.Req();
		// The request asks for the user-info scope.
		req.scope = "snsapi_userinfo";
		api.sendReq(req);
	}

}
