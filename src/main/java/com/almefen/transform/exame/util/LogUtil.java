/*
 * A thin wrapper over android.util.Log: debug and info lines are written only in debug builds,
 * while errors are always logged.
 */
package com.almefen.transform.exame.util;

import android.util.Log;

import com.almefen.transform.exame.BuildConfig;

public class LogUtil {
    private static final String TAG = "exame";

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
