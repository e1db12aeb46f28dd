/*
 * Parses the token response as JSON and passes its access_token and openid to the activity's
 * requestUserInfo. If the body is malformed or either key is missing, the JSONException branch
 * finishes the activity instead.
 */
package com.eltalin.momo.wxapi;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AccessTokenCallback
  implements Response.Listener<String>
{
  final WXEntryActivity activity;

  AccessTokenCallback(WXEntryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResponse(String response)
  {
    try
    {
      JSONObject json = new JSONObject(response);
      String accessToken = json.getString("access_token");
      String openId = json.getString("openid");
      this.activity.requestUserInfo(accessToken, openId);
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      this.activity.finish();
    }
  }
}
