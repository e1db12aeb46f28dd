/*
 * Volley error handler for the pay request: it hides the loading dialog that PayConfirmListener
 * showed, so a failed request does not leave the dialog on screen.
 */
package com.eltalin.momo.controller.main;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltalin.momo.controller.dialog.LoadingDialog;

class PayErrorListener implements Response.ErrorListener {

    final PayConfirmListener outer;

    PayErrorListener(PayConfirmListener outer) {
        this.outer = outer;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.hide();
    }
}
