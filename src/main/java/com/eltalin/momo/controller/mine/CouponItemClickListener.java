package com.eltalin.momo.controller.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eltalin.momo.model.entry.CouponResult.Coupon;

/**
 * When the list was opened to choose a coupon for an order (type 1), hands the tapped coupon back
 * under "coupon" and closes; the plain listing ignores taps.
 */
class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final MyCouponActivity activity;

    CouponItemClickListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are handled only in selection mode (type 1). Positions past the loaded coupons are
        // ignored instead of throwing.
        if (activity.type != 1 || position >= activity.coupons.size()) {
            return;
        }
        Coupon coupon = activity.coupons.get(position);
        Intent data = new Intent();
        // The caller reads the coupon back under "coupon". putExtra accepts it only because Coupon
        // is Parcelable or Serializable.
        data.putExtra("coupon", coupon);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
