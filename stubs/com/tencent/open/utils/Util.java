// Stand-in for the Tencent open SDK's string helpers (not served): the two checks the app calls.
package com.tencent.open.utils;

public class Util {

    /**
     * True for a non-empty run of decimal digits, e.g. "12"; false for null, "", "-1" or "1.5".
     */
    public static boolean isNumeric(String s) {
        if (s == null || s.length() == 0) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
