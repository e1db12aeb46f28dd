package com.eltalin.momo.controller.mine;

import com.eltalin.momo.controller.dialog.LoadingDialog;

/**
 * Closes the loading dialog when the pay request fails.
 */
class UmoneyChargePayResponse implements com.b.a.r.b_2 {
    final UmoneyChargePayConfirm confirm;

    UmoneyChargePayResponse(UmoneyChargePayConfirm confirm) {
        this.confirm = confirm;
    }

    @Override
    public void a(com.b.a.w error) {
        LoadingDialog.close();
    }

}
