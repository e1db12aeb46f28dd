package com.eltalin.momo.model.entry;

/**
 * 下单支付信息：与订单支付信息同形
 * @类名 NewOrderPayResult
 */
public class NewOrderPayResult extends OrderPayResult {
}
