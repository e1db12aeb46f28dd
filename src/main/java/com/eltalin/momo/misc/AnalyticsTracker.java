package com.eltalin.momo.misc;

/**
 * 记住当前这笔支付的用途（商城下单或U币充值），支付结果页据此决定如何展示。
 */
public class AnalyticsTracker {
    private static AnalyticsTracker instance;
    private AnalyticsEvent event;
    private int orderId;

    public enum AnalyticsEvent {
        mallpay, umoneypay
    }

    /**
     * Synchronized so concurrent first calls cannot create two trackers.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * Only the latest purpose is kept. Each call overwrites the one before.
     */
    public void track(AnalyticsEvent event) {
        this.event = event;
    }

    public AnalyticsEvent getEvent() {
        return event;
    }

    /**
     * The order the current mall payment is for; the pay result screen shows and pays it.
     */
    public int getOrderId() {
        return orderId;
    }

    /**
     * Never cleared here, so the value stays until the next call.
     */
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
