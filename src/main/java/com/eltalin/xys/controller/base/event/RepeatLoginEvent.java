/*
 * Handles a repeated-login notice. The Message overload logs the user out through UserSession,
 * then obtains a ConfirmDialog whose content text states the repeated login. Its confirm button
 * starts LoginCheckPhoneActivity, cancel does nothing, and the string overload is empty.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.login.LoginCheckPhoneActivity;
import com.eltalin.xys.controller.popup.ConfirmDialog;
import com.eltalin.xys.controller.popup.DialogFactory.DialogButtonListener;
import com.eltalin.xys.controller.popup.DialogFactory.DialogTextCallback;
import com.eltalin.xys.data.settings.UserSession;

import java.util.HashMap;

public class RepeatLoginEvent extends BaseEvent {

    @Override
    protected void handle(Activity activity, String data) {

    }

    @Override
    protected void handle(final Activity activity, Message msg) {
        // Logout happens before the dialog is configured, so the session ends whichever button the
        // user picks, including cancel.
        UserSession.getInstance().logout(activity);
        ConfirmDialog confirmDialog = (ConfirmDialog) ConfirmDialog.getDialog(activity, ConfirmDialog.class);
        confirmDialog.setTextCallback(new DialogTextCallback() {
            @Override
            public void customDialogText(HashMap<String, TextView> textViewMap) {
                ((TextView) textViewMap.get("content")).setText(activity.getResources().getString(
                        R.string.event_repeat_login));
            }
        });
        confirmDialog.setButtonListener(new DialogButtonListener() {

            @Override
            public void confirm(String... objs) {
                // Confirm only opens the phone login screen; the session was already cleared
                // above.
                LoginCheckPhoneActivity.start(activity);
            }

            @Override
            public void cancel(String... objs) {

            }
        });

    }

}
