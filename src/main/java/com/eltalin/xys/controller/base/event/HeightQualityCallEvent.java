/*
 * Reads the "msg" field of a JSON payload and passes it as a path to WaitHQTalkActivity.start. A
 * payload without that field is only logged, and the Message overload does nothing.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.controller.voicer.WaitHQTalkActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HeightQualityCallEvent extends BaseEvent {

    @Override
    protected void handle(final Activity activity, String data) {
        try {
            JSONObject json = new JSONObject(data);
            String path = json.getString("msg");
            WaitHQTalkActivity.start(activity, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handle(Activity activity, Message msg) {

    }

}
