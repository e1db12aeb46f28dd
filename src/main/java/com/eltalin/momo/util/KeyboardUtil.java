/*
 * Two Android helpers: one hides the soft keyboard attached to a view's window, the other turns a
 * URL into a 32-character lowercase hex MD5 string.
 */
package com.eltalin.momo.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 软键盘与缓存键。
 */
public class KeyboardUtil {

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null manager or view leaves nothing to hide, so the call is skipped.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 地址的 MD5 十六进制串，作磁盘缓存的文件名 */
    public static String toCacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes a negative byte print as two hex digits, e.g. byte -1
                // gives "ff" rather than a sign-extended value.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // The fallback is the decimal hash code, which can be negative and is much shorter
            // than a digest.
            return String.valueOf(url.hashCode());
        } catch (java.io.UnsupportedEncodingException e) {
            return String.valueOf(url.hashCode());
        }
    }
}
