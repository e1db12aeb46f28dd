/*
 * Parameters for opening WeChat Pay on a prepay order, read through getters only. The sign is
 * computed over the other values, so altering any of them makes WeChat reject the request.
 */
package com.eltalin.momo.entry;

/**
 * 微信支付预支付单：调起微信支付所需的参数。
 */
public class WeixinPrePay {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String expand;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getExpand() {
        return expand;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
