/*
 * Turns points in time and durations into text. Time points go through a new SimpleDateFormat in
 * the Chinese locale and the device time zone, with server seconds first converted to
 * milliseconds. Durations are split into units by hand.
 */
package com.eltalin.momo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。
 */
public class DateUtil {

    /** 毫秒时间点按 pattern 格式化 */
    public static String formatTime(long millis, String pattern) {
        // Builds a new formatter on every call, because SimpleDateFormat instances are not
        // thread-safe and none is shared here.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 服务器给出的秒级时间戳按 pattern 格式化；不是数字时原样返回 */
    public static String formatDate(String seconds, String pattern) {
        if (seconds == null) {
            return "";
        }
        try {
            // Seconds are multiplied by 1000 for Date; trim accepts surrounding spaces, so " 60 "
            // becomes 60000 ms.
            return formatTime(Long.parseLong(seconds.trim()) * 1000L, pattern);
        } catch (NumberFormatException e) {
            // Non-numeric input, including an empty string, comes back unchanged.
            return seconds;
        }
    }

    /**
     * 时长（毫秒）按 pattern 显示：MM 月（按 30 天）、dd 天、HH 时、mm 分、ss 秒，各两位。
     */
    public static String formatMillis(long millis, String pattern) {
        // Example: 90061000 ms is 90061 s and 1 day, so "dd HH:mm:ss" gives "01 01:01:01". Months
        // take whole 30-day blocks, and dd is the days left over.
        long seconds = millis / 1000;
        long days = seconds / 86400;
        // Replacements run in order on the growing string; the inserted text is digits only, so no
        // later token can match it, and "MM" and "mm" stay distinct because matching is
        // case-sensitive.
        return pattern.replace("MM", two(days / 30)).replace("dd", two(days % 30))
                .replace("HH", two(seconds % 86400 / 3600)).replace("mm", two(seconds % 3600 / 60))
                .replace("ss", two(seconds % 60));
    }

    private static String two(long value) {
        // Pads to at least two digits, and larger values keep every digit, so 123 stays "123".
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
