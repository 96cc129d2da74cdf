/*
 * Small device helpers: the ANDROID_ID setting, the model name from Build, and copying text to the
 * clipboard.
 */
package com.almefen.transform.exame.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class SystemUtil {

    /**
     * The device's id, the same on every run of the app.
     */
    public static String getOnlyOneId(Context context) {
        // ANDROID_ID stays the same across runs, but it can change after a factory reset, and
        // since Android 8 it differs per app signing key.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static void getCopy(String text, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // This replaces the current clipboard content with a plain-text clip; "text" is only the
        // clip's label.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
