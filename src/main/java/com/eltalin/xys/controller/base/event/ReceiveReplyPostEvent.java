/*
 * Turns a reply notification payload into a stored flag: the JSON "type" selects which AppPrefs
 * notify flag is set to true. Matching is case-sensitive against four values, and unknown types
 * change nothing. Flags are only set here, never cleared.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.data.settings.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveReplyPostEvent extends BaseEvent {

    @Override
    protected void handle(final Activity activity, String data) {
        try {
            JSONObject json = new JSONObject(data);
            // A missing type key throws JSONException, which is logged, and no flag changes.
            String type = json.getString("type");
            if ("Replyme".equals(type)) {
                AppPrefs.getInstance().setReplyMeNotify(true);
            } else if ("response".equals(type)) {
                AppPrefs.getInstance().setResponseNotify(true);
            } else if ("system".equals(type)) {
                AppPrefs.getInstance().setSystemNotify(true);
            } else if ("referme".equals(type)) {
                AppPrefs.getInstance().setReferMeNotify(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handle(Activity activity, Message msg) {

    }

}
