// Stand-in for the Baidu push SDK (not served): registers nothing and delivers no push.
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.List;

public class PushManager {

    /**
     * Empty here, whereas Baidu's SDK registers the app for push.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static void setTags(Context context, List<String> tags) {
    }
}
