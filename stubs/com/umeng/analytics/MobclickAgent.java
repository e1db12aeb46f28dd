// Stand-in for the Umeng analytics SDK's page tracking (not served): records nothing, sends nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
