package com.eltalin.momo.controller.mall;

import com.eltalin.momo.controller.dialog.LoadingDialog;

/**
 * Error callback for the goods order request.
 */
class GoodsOrderErrorListener implements com.android.volley.Response.ErrorListener
{
    final OrderConfirmActivity activity;

    GoodsOrderErrorListener(OrderConfirmActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error)
    {
        // Only closes the loading dialog; the error itself is not read.
        LoadingDialog.hide();

    }
}
