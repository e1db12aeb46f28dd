/*
 * Responds to connectivity changes delivered as a Message whose obj holds a NetworkInfo.State. On
 * DISCONNECTED it rechecks availability and either obtains a NetworkDialog whose confirm button
 * opens settings or shows a check-network toast. On CONNECTED it refreshes the user session. Other
 * states are ignored, and the string overload does nothing.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.net.NetworkInfo;
import android.os.Message;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.popup.DialogFactory;
import com.eltalin.xys.controller.popup.DialogFactory.DialogButtonListener;
import com.eltalin.xys.controller.popup.NetworkDialog;
import com.eltalin.xys.data.settings.UserSession;
import com.eltalin.xys.util.NetworkUtil;
import com.eltalin.xys.util.ToastUtil;

public class NetworkChangedEvent extends BaseEvent {

    @Override
    protected void handle(final Activity activity, String data) {

    }

    @Override
    protected void handle(final Activity activity, Message msg) {
        NetworkInfo.State state = (NetworkInfo.State) msg.obj;
        if (state == NetworkInfo.State.DISCONNECTED) {
            // Availability is rechecked because the reported state alone does not decide the
            // branch. With no network the settings dialog is prepared; otherwise only a toast
            // appears.
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                NetworkDialog networkDialog = (NetworkDialog) DialogFactory.getDialog(activity, NetworkDialog.class);
                networkDialog.setButtonListener(new DialogButtonListener() {

                    @Override
                    public void confirm(String... objs) {
                        NetworkUtil.openSettings(activity, true);
                    }

                    @Override
                    public void cancel(String... objs) {

                    }
                });

            } else {
                ToastUtil.show(activity.getResources().getString(R.string.event_check_network));
            }
        } else if (state == NetworkInfo.State.CONNECTED) {// 连上网络自动刷新用户信息
            UserSession.getInstance().refresh(activity);


        }

    }

}
