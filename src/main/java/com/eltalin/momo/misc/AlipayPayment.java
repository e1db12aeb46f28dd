package com.eltalin.momo.misc;

import android.app.Activity;

import com.eltalin.momo.util.crypto.SignUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayPayment{
    
	public static String notifyUrl;
	public static final String alipayNotifyUrl = "http://www.shop.example/notify_url.php?code=alipay";
	private static final String serverNotifyUrl = "http://api.shop.example/interface/notify_url.php";
	public static final int TYPE_UMONEY = 1;
	public static final int TYPE_MALL = 2;
	
	private String outTradeNo;
	
	/**
	 * 使用支付宝支付
	 * @param amount 支付金额
	 * @param orderId 商户网站唯一订单号
	 */
	public void payWithUmoney(Activity activity, double amount, String orderId) {
	    this.outTradeNo = orderId;
	    notifyUrl = "";
	    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.umoneypay);
		startPay(activity,"", "", amount);
	}
	 
	/**
	 * 使用支付宝从商城购买商品
	 * @param amount 支付金额
	 * @param orderId 总订单ID
	 */
	public void payWithMall(Activity activity, double amount, String orderId) {
	    this.outTradeNo = orderId;
	    notifyUrl = "";
	    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.mallpay);
		startPay(activity,"", "", amount);
	}
	 
	private void startPay(Activity activity,String subject, String body, double amount) {
		// 订单
	    String orderInfo = buildOrderInfo(subject, body, String.valueOf(amount));

	    String sign = sign(orderInfo);
	    if (sign == null) return;
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    // 完整的符合支付宝参数规范的订单信息
		String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignType();

		Runnable payRunnable = new PayRunnable(this, activity, payInfo);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	private String buildOrderInfo(String subject, String body, String price) {
		String orderInfo = "";
		
	    // 签约合作者身份ID
		orderInfo += "partner=" + "\"" + "YOUR_PARTNER_ID" + "\"";
	    // 商户网站唯一订单
		orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";
		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";
		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";
		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		//异步通知地址
		orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";
		 // 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";
		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"30m\"";
		// 返回地址
		orderInfo += "&return_url=\"" + "m.alipay.com" + "\"";
		
		return orderInfo;
	}

	/**
	 * get the out_trade_no for an order. 生成商户订单号
	 * 
	 */
	private String getOutTradeNo() {
		return outTradeNo;
	}

	/**
	 * sign the order info.
	 * 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		return SignUtil.sign(content,"");
	}

	/**
	 * get the sign type we use.
	 * 获取签名方式
	 * 
	 */
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}
	
}
