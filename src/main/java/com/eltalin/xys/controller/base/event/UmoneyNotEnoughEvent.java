/*
 * Handles an insufficient-balance notice by obtaining an ActionSheetDialog and customizing it
 * through two callbacks. One relabels the "confirm" and "cancel" text views with the charge and
 * give-up strings. The other sets the "login_icon" image to a not-enough-money drawable. The
 * string overload is empty.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.popup.ActionSheetDialog;
import com.eltalin.xys.controller.popup.DialogFactory.DialogImageCallback;
import com.eltalin.xys.controller.popup.DialogFactory.DialogTextCallback;

import java.util.HashMap;

public class UmoneyNotEnoughEvent extends BaseEvent {

    @Override
    protected void handle(final Activity activity, String data) {

    }

    @Override
    protected void handle(final Activity activity, Message msg) {
        // getDialog is called on ActionSheetDialog with its own class and the result is cast, so
        // the returned object must be an ActionSheetDialog.
        ActionSheetDialog dialog = (ActionSheetDialog) ActionSheetDialog.getDialog(activity, ActionSheetDialog.class);
        dialog.setTextCallback(new DialogTextCallback() {

            @Override
            public void customDialogText(HashMap<String, TextView> textViewMap) {
                textViewMap.get("confirm").setText(activity.getResources().getString(
                        R.string.event_charge_money));
                textViewMap.get("cancel").setText(activity.getResources().getString(
                        R.string.event_charge_give_up));
            }
        });

        dialog.setImageCallback(new DialogImageCallback() {

            @Override
            public void customDialogImage(HashMap<String, ImageView> imageMap) {
                imageMap.get("login_icon").setImageResource(R.drawable.special_chat_not_enough_money2_1);
            }
        });
    }

}
