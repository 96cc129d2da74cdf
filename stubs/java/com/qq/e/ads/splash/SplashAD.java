// Stand-in for the Tencent ad SDK (GDT) splash ad: no ad service here; it shows a plain placeholder ad (a blue
// view reading "广告") in the container and reports it dismissed after 3 s, so the app's own flow runs.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAD {
    private static final int SHOW_MS = 3000;
    private final Context context;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            TextView ad = new TextView(context);
            ad.setText("广告");
            ad.setTextSize(32);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(0xFF1565C0);
            ad.setGravity(Gravity.CENTER);
            container.removeAllViews();
            container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            handler.postDelayed(listener::onADDismissed, SHOW_MS);
        });
    }
}
