/*
 * Close-button listener for the coupon-code activity that finishes the activity when the button is
 * tapped.
 */
package com.eltalin.momo.controller.mall;

import android.content.Context;
import android.view.View;

class CouponCloseClickListener implements View.OnClickListener {

    final InputCouponCodeActivity activity;

    CouponCloseClickListener(InputCouponCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish() only asks for the activity to close, so the line after it still runs.
        activity.finish();
        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
