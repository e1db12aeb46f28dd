package com.eltalin.momo.controller.mall;

class MallBrandGoodRefreshTask implements Runnable {
    final MallBrandGoodRefreshListener refreshListener;

    MallBrandGoodRefreshTask(MallBrandGoodRefreshListener paramMallBrandGoodRefreshListener) {
        this.refreshListener = paramMallBrandGoodRefreshListener;
    }

    @Override
    public void run() {
        this.refreshListener.activity.refreshLayout.setRefreshing(false);
    }
}
