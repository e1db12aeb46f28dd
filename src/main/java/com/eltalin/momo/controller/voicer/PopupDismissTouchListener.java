/*
 * Touch listener that closes the given popup on any touch while it is showing.
 */
package com.eltalin.momo.controller.voicer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

class PopupDismissTouchListener implements View.OnTouchListener {
    private final PopupWindow popupWindow;
    final ChatActivity activity;
    PopupDismissTouchListener(ChatActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A null popup is accepted and simply skipped.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Returning false leaves the touch unconsumed, so the touched view still receives and
        // handles the event.
        return false;
    }
}
