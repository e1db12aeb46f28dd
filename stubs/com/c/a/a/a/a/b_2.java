// Stand-in for an unnamed outside SDK's app and activity lifecycle hooks (not served): does nothing.
package com.c.a.a.a.a;

import android.app.Activity;
import android.content.Context;

/**
 * a(context) gives the one instance; a()/b() mark the app's start and end, a(activity)/b(activity) an
 * activity's creation and end. Does nothing.
 */
public class b_2 {
    private static b_2 instance;

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public void a() {
    }

    public void b() {
    }

    public void a(Activity activity) {
    }

    public void b(Activity activity) {
    }
}
