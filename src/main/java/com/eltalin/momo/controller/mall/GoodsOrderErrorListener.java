package com.eltalin.momo.controller.mall;

import com.eltalin.momo.controller.dialog.LoadingDialog;

/**
 * Error callback for the goods order request.
 */
class GoodsOrderErrorListener implements com.b.a.r.b_2
{
    final OrderConfirmActivity activity;

    GoodsOrderErrorListener(OrderConfirmActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.w error)
    {
        // Only shows the loading dialog; the error itself is not read.
        LoadingDialog.show();

    }
}
