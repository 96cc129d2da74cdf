/*
 * Reports the screen size in pixels, read from the context's resource display metrics with no unit
 * conversion.
 */
package com.almefen.transform.exame.util;

import android.content.Context;

public class UIUtils {

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
