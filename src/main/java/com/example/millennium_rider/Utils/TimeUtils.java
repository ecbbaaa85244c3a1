package com.example.millennium_rider.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the backend's times (unix seconds as text) in the device's time zone; "", "0" and null
 * (no time set) give "".
 */
public class TimeUtils {

    public static String getTimeToString(String seconds) {
        return format(seconds, "MM-dd HH:mm");
    }

    public static String getDateToString(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * A new format is made on every call because SimpleDateFormat keeps state and is not
     * thread-safe.
     */
    private static String format(String seconds, String pattern) {
        if (seconds == null || "".equals(seconds) || "0".equals(seconds)) {
            return "";
        }
        // Seconds become milliseconds, so "60" is one minute past the epoch. Text that is not a
        // whole number throws NumberFormatException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(seconds) * 1000L));
    }
}
