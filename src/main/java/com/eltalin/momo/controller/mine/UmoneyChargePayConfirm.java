/*
 * Confirms payment for one charge option. The pay method chosen in the dialog is mapped to a
 * numeric type, a loading dialog is shown, and the recharge request is sent with a response object
 * that handles errors.
 */
package com.eltalin.momo.controller.mine;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;
import com.eltalin.momo.controller.dialog.LoadingDialog;

class UmoneyChargePayConfirm implements CustomDialogFragment.DialogActionListener {
    final UmoneyChargeActivity activity;
    private final int chargeId;

    UmoneyChargePayConfirm(UmoneyChargeActivity activity, int chargeId) {
        this.activity = activity;
        this.chargeId = chargeId;
    }

    @Override
    public void confirm(String... params) {
        // The first param names the pay method; for example, "wechatpay" gives type 2. An unknown
        // name keeps -1 and is still sent.
        String id = params[0];
        int type = -1;
        if (id.equals("alipay")) {
            type = 1;
        } else if (id.equals("unionpay")) {
            type = 5;
        } else if (id.equals("wechatpay")) {
            type = 2;
        }

        LoadingDialog.show(activity);
        activity.payModel.recharge(chargeId, type, new UmoneyChargePayResponse(this));
    }

    @Override
    public void cancel(String... params) {
    }
}
