/*
 * Handles a gift notification. It reads the count, sender name and sender id from JSON and builds
 * a message text from string resources. It then records that text through
 * CallManager.addFlowerMessage and shows a received-flowers toast with the numeric count. The
 * Message overload does nothing.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.R;
import com.eltalin.xys.data.CallManager;
import com.eltalin.xys.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物通知
 */

public class ReciveFlowerEvent extends BaseEvent {

    @Override
    protected void handle(final Activity activity, String data) {
        try {
            JSONObject json = new JSONObject(data);
            // num is kept as a string for building the text and parsed to int only for the toast,
            // so it must hold a decimal integer such as "3".
            String num = json.getString("num");
            String name = json.getString("name");
            String tuid = json.getString("tuid");
            String content;
            if (name == null) {
                content = activity.getResources().getString(R.string.event_receive_flower_from)
                        + num
                        + activity.getResources().getString(R.string.event_receive_flower_amount);
            } else {
                content = activity.getResources().getString(R.string.event_have_received)
                        + name
                        + num
                        + activity.getResources().getString(R.string.event_receive_flower_amount);
            }

            CallManager.getInstance().addFlowerMessage(content, tuid, name);

            ToastUtil.showReceivedFlowers(
                    activity,
                    Integer.parseInt(num),
                    null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handle(Activity activity, Message msg) {

    }

}
