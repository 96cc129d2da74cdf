/*
 * Formats times as text: wall-clock dates through SimpleDateFormat in the device locale, and
 * durations as zero-padded mm:ss or HH:mm:ss with ASCII digits from Locale.US.
 */
package com.almefen.transform.exame.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String getCurDate(String pattern) {
        return getDateToString(System.currentTimeMillis(), pattern);
    }

    public static String getDateToString(long millis, String pattern) {
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Milliseconds as mm:ss.
     */
    public static String getTime(int millis) {
        // Minutes are not capped at 59: 3,725,000 ms is 3725 s and prints as 62:05.
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Milliseconds as HH:mm:ss.
     */
    public static String generateTime(long millis) {
        long seconds = millis / 1000;
        // 7,384,000 ms is 7384 s: 7384/3600 = 2, 7384/60%60 = 3 and 7384%60 = 4, printing
        // 02:03:04.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
