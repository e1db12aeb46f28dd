/*
 * Reacts to a VOIP registration failure through the string overload, which never reads its data.
 * It logs the user out, then obtains a ConfirmDialog showing a service-exception message whose
 * confirm button starts LoginCheckPhoneActivity. Cancel does nothing, and the Message overload is
 * empty.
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

public class VoipRegistFailEvent extends BaseEvent {

    @Override
    protected void handle(final Activity activity, String data) {
        // The session ends before the dialog is prepared, so the user is logged out even if they
        // cancel and never reach the login screen.
        UserSession.getInstance().logout(activity);
        ConfirmDialog confirmDialog = (ConfirmDialog) ConfirmDialog.getDialog(activity, ConfirmDialog.class);
        confirmDialog.setTextCallback(new DialogTextCallback() {
            @Override
            public void customDialogText(HashMap<String, TextView> textViewMap) {
                ((TextView)textViewMap.get("content")).setText(
                        activity.getResources().getString(
                                R.string.event_sevice_exception));
            }
        });
        confirmDialog.setButtonListener(new DialogButtonListener() {

            @Override
            public void confirm(String... objs) {
                // Confirm is the only path from this dialog back to login.
                LoginCheckPhoneActivity.start(activity);
            }

            @Override
            public void cancel(String... objs) {

            }
        });
    }

    @Override
    protected void handle(Activity activity, Message msg) {

    }

}
