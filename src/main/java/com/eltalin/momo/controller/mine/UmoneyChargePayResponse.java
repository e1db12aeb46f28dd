/*
 * Error listener for the recharge request; on any request error it hides the loading dialog that
 * the pay confirmation showed.
 */
package com.eltalin.momo.controller.mine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltalin.momo.controller.dialog.LoadingDialog;

class UmoneyChargePayResponse implements Response.ErrorListener {
    final UmoneyChargePayConfirm confirm;

    UmoneyChargePayResponse(UmoneyChargePayConfirm confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.hide();
    }

}
