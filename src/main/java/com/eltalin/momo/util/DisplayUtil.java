/*
 * Screen measurements and unit conversion. Screen sizes come from the given context's display
 * metrics, while dpToPx uses the system resources and so ignores any density set on a particular
 * context.
 */
package com.eltalin.momo.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

/**
 * 屏幕尺寸与单位换算。
 */
public class DisplayUtil {
    /** 上传图片压缩后的最大边长 */
    public static final int WIDTH = 720;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform's status bar dimension by name; getIdentifier returns 0 when it is
        // missing, and then the height is 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** 请求图片时告诉服务器的屏幕宽度 */
    public static int getScreenFlag(Context context) {
        return getScreenWidth(context);
    }

    public static ViewGroup getRootLayout(Activity activity) {
        // android.R.id.content is the frame that holds the activity's own layout.
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /** 不小于 unit 时以 k 为单位保留一位小数，如 1234 -> 1.2k */
    public static String formatCount(int count, int unit) {
        // Counts below unit print as plain integers. With unit 1000, 999 gives "999" and 1234
        // gives "1.2k"; the "k" suffix stays the same whatever unit is. Locale.US keeps the
        // decimal point a dot.
        if (count < unit) {
            return String.valueOf(count);
        }
        return String.format(java.util.Locale.US, "%.1fk", count / (float) unit);
    }
}
