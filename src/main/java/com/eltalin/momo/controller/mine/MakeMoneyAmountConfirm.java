/*
 * Confirm handler for the earning-amount dialog that passes the entered value, as an int, to the
 * activity presenter's setTariff.
 */
package com.eltalin.momo.controller.mine;

import com.tencent.open.utils.Util;

import com.eltalin.momo.controller.dialog.CustomDialogFragment;

class MakeMoneyAmountConfirm implements CustomDialogFragment.DialogActionListener {
    final MyMakeMoney activity;

    MakeMoneyAmountConfirm(MyMakeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void cancel(String... params) {

    }

    @Override
    public void confirm(String... params)     {
        // Only text that Util.isNumeric accepts reaches setTariff, and params must have at least
        // one element or indexing throws.
        if (Util.isNumeric(params[0])) {
            activity.presenter.setTariff(Integer.parseInt(params[0]));
        }
    }
}
