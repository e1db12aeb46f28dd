// Stand-in for the Umeng analytics SDK's event calls under their short names (not served): does nothing.
package com.umeng.a;

import android.content.Context;

import java.util.Map;

/**
 * Records nothing, sends nothing. b(context, event) counts an event, a(context, event, map, value) an event
 * with a value, d(context) starts.
 */
public class g {

    public static void b(Context context, String event) {
    }

    public static void a(Context context, String event, Map map, int value) {
    }

    public static void d(Context context) {
    }
}
