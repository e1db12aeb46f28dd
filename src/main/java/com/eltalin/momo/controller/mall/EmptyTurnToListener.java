package com.eltalin.momo.controller.mall;

import android.view.View;

/**
 * Closes the empty cart so the user goes back to shopping.
 */
class EmptyTurnToListener implements View.OnClickListener {
    final MallCartActivity activity;

    EmptyTurnToListener(MallCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only finishes, so the user lands on whatever screen was below the cart.
        activity.finish();
    }
}
