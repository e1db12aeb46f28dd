/*
 * Handles the profile response requested by RegisterAvatarNicknameActivity.loadFlymeProfile. When
 * the JSON code is 200, it copies the icon and nickname onto the activity and asks the activity's
 * handler to apply them.
 */
package com.eltalin.momo.controller.login;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.util.LogUtil;

class FlymeProfileListener implements Response.Listener<String> {
    final RegisterAvatarNicknameActivity activity;

    FlymeProfileListener(RegisterAvatarNicknameActivity nicknameActivity) {
        activity = nicknameActivity;
    }

    @Override
    public void onResponse(String response) {
        // Cleared before parsing, even if parsing later fails, so loadFlymeProfile does not send
        // the request again on a later onCreate.
        LoginCheckPhoneActivity.lastPhoneNumber = null;
        LogUtil.d("FlyMeResponse = " + response);
        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            // Any other code is ignored, and the screen keeps its fields empty.
            if (code == 200) {
                JSONObject profileJson = json.getJSONObject("value");
                activity.flymeIcon = profileJson.getString("icon");
                activity.flymeNickname = profileJson.getString("nickname");
                // The fields are applied on the UI thread.
                activity.uiHandler.sendEmptyMessage(RegisterAvatarNicknameActivity.PROFILE_MESSAGE);
            }
        } catch (JSONException e) {
            // A malformed body or a missing key ends here. If icon was read but nickname is
            // missing, flymeIcon is set but no message is sent.
            e.printStackTrace();
        }
    }
}
