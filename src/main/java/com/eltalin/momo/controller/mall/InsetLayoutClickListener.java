package com.eltalin.momo.controller.mall;

import android.view.View;

/**
 * Opens the target of the cart's advertisement bar; nothing happens before the cart has loaded one.
 */
class InsetLayoutClickListener implements View.OnClickListener {
    final MallCartActivity activity;

    InsetLayoutClickListener(MallCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The advertisement is read when tapped rather than when the listener is built, so one
        // that loads later is still used.
        if (activity.advertise != null) {
            activity.openTarget(activity.advertise.getType(), activity.advertise.getTarget());
        }
    }
}
