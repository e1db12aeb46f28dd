/*
 * Sends error strings to Android's Log.e under the fixed tag "XYS" unless a tag is given. While
 * the private disabled flag is true, all four methods return without logging; the flag starts
 * false.
 */
package com.eltalin.momo.misc;

import android.util.Log;

public class AppLog {
    private static final String TAG = "XYS";
    private static boolean disabled = false;

    public static void logError(String e) {
        logErrorWithTag(TAG, e);
    }

    public static void logErrorWithTag(String tag, String e) {
        if (disabled) {
            return;
        }
        Log.e(tag, e);
    }

    public static void logErrorMessage(String message) {
        logErrorWithTag(TAG, message);
    }

    public static void logErrorMessageWithTag(String tag, String message) {
        if (disabled) {
            return;
        }
        Log.e(tag, message);
    }
}
