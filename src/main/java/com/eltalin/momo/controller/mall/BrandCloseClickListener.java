/*
 * Click listener for the brand activity that closes that activity by calling finish() on it
 * whenever the tapped view fires.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;

class BrandCloseClickListener implements View.OnClickListener {

    final MallBrandChoicenessActivity activity;

    BrandCloseClickListener(MallBrandChoicenessActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
