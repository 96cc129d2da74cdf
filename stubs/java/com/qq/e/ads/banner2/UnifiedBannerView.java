// Stand-in for the Tencent ad SDK (GDT) banner view: no ad service here; loading puts a plain placeholder ad
// (a blue strip reading "广告") into this view on the main thread, so the app's own flow runs.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UnifiedBannerView extends FrameLayout {

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
    }

    public void loadAD() {
        post(() -> {
            TextView ad = new TextView(getContext());
            ad.setText("广告");
            ad.setTextSize(18);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(0xFF1565C0);
            ad.setGravity(Gravity.CENTER);
            removeAllViews();
            addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, (int) (60 * getResources().getDisplayMetrics().density));
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
