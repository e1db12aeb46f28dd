/*
 * Confirm handler for the payment-method dialog: it maps the selected method to a MyOrderFragment
 * pay id, shows the loading dialog and asks the order model to pay the order captured at
 * construction.
 */
package com.eltalin.momo.controller.main;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.LoadingDialog;

/**
 * 确定支付方式
 */
class PayConfirmListener implements CustomDialogFragment.DialogActionListener {
    final MyOrderFragment outer;

    private final int orderId;

    PayConfirmListener(MyOrderFragment outer, int orderId) {
        this.outer = outer;
        this.orderId = orderId;
    }

    @Override
    public void confirm(String... params) {
        // params[0] is the method string from the dialog; an unmatched string leaves payId at -1,
        // and the request is still sent.
        String select = params[0];
        int payId = -1;
        if (select.equals("alipay")) { // 支付宝支付
            payId = MyOrderFragment.PAY_ID_ALIPAY;
        } else if (select.equals("unionpay")) { // 银联支付
            payId = MyOrderFragment.PAY_ID_UNIONPAY;
        } else if (select.equals("wechatpay")) { // 微信支付
            payId = MyOrderFragment.PAY_ID_WECHAT;
        }
        LoadingDialog.show(outer.getActivity());
        outer.orderModel.payOrder(orderId, payId,
                new PayErrorListener(this));
    }

    @Override
    public void cancel(String... params) {
    }
}
