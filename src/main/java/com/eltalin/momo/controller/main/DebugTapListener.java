/*
 * Counts rapid taps and opens the debug screen: a gap over 1000 ms resets the count to 0, so nine
 * taps each under a second apart reach 8 and start DebugActivity, and further quick taps start it
 * again.
 */
package com.eltalin.momo.controller.main;

import android.content.Intent;
import android.view.View;

import com.eltalin.momo.controller.DebugActivity;

class DebugTapListener implements View.OnClickListener {
    final MyCenterFragment owner;
    private int clickCount;
    private long lastClickTime;

    DebugTapListener(MyCenterFragment owner) {
        this.owner = owner;
        clickCount = 0;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            clickCount = 0;
        } else {
            clickCount++;
        }
        lastClickTime = System.currentTimeMillis();
        if (clickCount >= 8) {
            Intent intent = new Intent(owner.getActivity(), DebugActivity.class);
            owner.startActivity(intent);
        }
    }
}
