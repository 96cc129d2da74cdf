// Stand-in for the Tencent ad SDK (GDT) banner view: ad services are not rebuilt here, so loading answers
// "no ad" (code 5004) on the main thread and the view stays empty.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    public static final int NO_AD = 5004;
    private final String posId;
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError(NO_AD, "no ad for posId " + posId));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
