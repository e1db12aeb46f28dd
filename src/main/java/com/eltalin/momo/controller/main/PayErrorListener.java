package com.eltalin.momo.controller.main;

import com.eltalin.momo.controller.dialog.LoadingDialog;

class PayErrorListener implements com.b.a.r.b_2 {

    final PayConfirmListener outer;

    PayErrorListener(PayConfirmListener outer) {
        this.outer = outer;
    }

    @Override
    public void a(com.b.a.w error) {
        // Only closes the loading dialog; no message is shown for the error.
        LoadingDialog.dismiss();
    }
}
