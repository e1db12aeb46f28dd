package com.eltalin.momo.wxapi;

import android.os.Message;

import com.android.volley.Response;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Turns the user-info response into an "openId#nickname" message and closes the login activity.
 */
class UserInfoCallback
  implements Response.Listener<String>
{
  final WXEntryActivity activity;
  private final String openId;

  UserInfoCallback(WXEntryActivity activity, String openId)
  {
    this.activity = activity;
    this.openId = openId;
  }

  @Override
  public void onResponse(String response)
  {
    try
    {
      // the response body arrives decoded as ISO-8859-1; re-decode it as UTF-8
      String body = new String(response.getBytes("ISO-8859-1"), "UTF-8");
      JSONObject json = new JSONObject(body);
      String nickname = json.getString("nickname");
      // The values are discarded. These getters only make a response without all of these fields
      // fail before anything is posted.
      json.getInt("sex");
      json.getString("headimgurl");
      json.getString("province");
      json.getString("city");
      json.getString("unionid");
      Message message = Message.obtain();
      message.obj = (this.openId + "#" + nickname);
      message.what = 514;
      EventBus.getDefault().post(message);
      // The activity is finished here on success and in the catch block on failure.
      this.activity.finish();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.activity.finish();
    }
  }
}
