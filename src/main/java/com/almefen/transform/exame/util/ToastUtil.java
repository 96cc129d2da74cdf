/*
 * Shows short toasts: every overload ends in the context-and-string one, and the application
 * instance is the default context.
 */
package com.almefen.transform.exame.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.almefen.transform.exame.base.MyApplication;

public class ToastUtil {

    public static void showTip(String msg) {
        showTip(MyApplication.getInstance(), msg);
    }

    public static void showTip(int resId) {
        showTip(MyApplication.getInstance(), resId);
    }

    public static void showTip(Context context, int resId) {
        showTip(context, context.getString(resId));
    }

    public static void showTip(final Context context, final String msg) {
        // Posting to the main looper lets a caller on any thread show a toast, because a toast
        // must be made on a thread that has a looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
