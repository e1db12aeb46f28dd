/*
 * Delayed action from MallBrandSaleRefreshListener that stops the brand-sale refresh spinner
 * through the listener's activity field.
 */
package com.eltalin.momo.controller.mall;

class MallBrandSaleRefreshTask implements Runnable {
    final MallBrandSaleRefreshListener listener;

    MallBrandSaleRefreshTask(MallBrandSaleRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.refreshLayout.setRefreshing(false);
    }
}
