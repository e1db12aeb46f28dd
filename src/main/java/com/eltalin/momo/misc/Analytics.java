/*
 * Static helpers that pass an event name to com.umeng.a.g. For call durations, onCallDuration
 * first logs the duration, then passes it along with an empty map.
 */
package com.eltalin.momo.misc;

import android.content.Context;

import java.util.HashMap;

import org.litepal.util.LogUtil;

public class Analytics {

    public static final String PHONE_CONNECT_TIME_EVENT = "phone_connect_time";
    public static final String UCOIN_RECHARGE_EVENT = "ucoin_recharge";


    public static void onEvent(Context context, String event) {
        com.umeng.a.g.b(context, event);
    }

    public static void onCallDuration(Context context, String event, int durataion) {
        LogUtil.d("发送的接听电话所用时间是="+durataion);
        com.umeng.a.g.a(context, event, new HashMap(), durataion);
    }
}
