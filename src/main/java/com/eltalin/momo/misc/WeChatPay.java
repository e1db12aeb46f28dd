/*
 * Launches WeChat payments from a server-issued prepay order. The constructor creates the API with
 * no app id and then registers APP_ID. Each pay method checks that the client is installed and the
 * prepay is non-null, sets the static notifyUrl, copies the prepay fields into one reused PayReq,
 * tracks an analytics event and sends the request. The two methods differ only in the notify URL
 * they pick and the event they track.
 */
package com.eltalin.momo.misc;

import android.content.Context;

import com.eltalin.momo.entry.WeixinPrePay;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.momo.util.WeChatUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatPay{
	
	public static final String NOTIFY_URL = "http://www.payhost.example/notify_url_wx.php";
	public static final String NOTIFY_URL_FALLBACK = "http://api.payhost.example/interface/notify_url_wx.php";

	private IWXAPI api;
	/**
	 * One request object per instance; every pay call overwrites all seven fields before sending.
	 */
	private PayReq payReq = new PayReq();

	private WeixinPrePay prePay;
	
	/**
	 * Static, so it is shared by all instances and holds the URL chosen by the most recent pay
	 * call.
	 */
	public static String notifyUrl;
	public WeChatPay(Context context) {
		api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(WeChatAuth.APP_ID);
		
	}


	public void payUmoney(Context context, WeixinPrePay prePay){
		if (!WeChatUtil.isWeChatInstalled(context)) {
			ToastUtil.showToast("请先安装微信客户端");
			return;
		}
		if (prePay == null) {
			ToastUtil.showToast("获取预支付信息失败");
			return;
		}
		notifyUrl = NOTIFY_URL_FALLBACK;
		this.prePay = prePay;

		// The app id is registered again before every request, not only in the constructor.
		api.registerApp(WeChatAuth.APP_ID);
		payReq.appId = this.prePay.getAppid();
		payReq.partnerId = this.prePay.getPartnerid();
		payReq.prepayId = this.prePay.getPrepayid();
		// packageValue is filled from the prepay's expand field.
		payReq.packageValue = this.prePay.getExpand();
		payReq.nonceStr = this.prePay.getNoncestr();
		payReq.sign = this.prePay.getSign();
		payReq.timeStamp = this.prePay.getTimestamp();

		AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.umoneypay);
		api.sendReq(payReq);
		
	}
	

	public void payMall(Context context, WeixinPrePay prePay) {
		if (!WeChatUtil.isWeChatInstalled(context)) {
			ToastUtil.showToast("请先安装微信客户端");
			return;
		}
		if (prePay == null) {
			ToastUtil.showToast("获取预支付信息失败");
			return;
		}
		notifyUrl = NOTIFY_URL;
		this.prePay = prePay;

		api.registerApp(WeChatAuth.APP_ID);
		payReq.appId = this.prePay.getAppid();
		payReq.partnerId = this.prePay.getPartnerid();
		payReq.prepayId = this.prePay.getPrepayid();
		payReq.packageValue = this.prePay.getExpand();
		payReq.nonceStr = this.prePay.getNoncestr();
		payReq.sign = this.prePay.getSign();
		payReq.timeStamp = this.prePay.getTimestamp();

		AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.mallpay);
		api.sendReq(payReq);

	}

}
