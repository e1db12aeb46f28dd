// Stand-in for LitePal's application base class (not served): keeps the application as the context the database uses.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context context;

    public LitePalApplication() {
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
