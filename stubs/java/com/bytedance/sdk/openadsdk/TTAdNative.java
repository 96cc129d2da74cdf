// Stand-in for the ByteDance ad SDK's loader: no ad service here; each load gives a plain placeholder ad
// (an orange view reading "广告") on the main thread, so the app's own flow runs. A splash closes after 3 s.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final int SPLASH_SHOW_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The slot and timeout are ignored and the load always succeeds, so onSplashLoadFail and
     * onSplashRenderFail are never called, whereas the ad SDK can fail or time out.
     */
    public void loadSplashAd(AdSlot slot, final CSJSplashAdListener listener, int timeout) {
        handler.post(() -> {
            CSJSplashAd ad = new Splash();
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    /**
     * Always delivers exactly one placeholder banner and never calls onError, unlike the ad SDK.
     */
    public void loadBannerExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        handler.post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(new Banner())));
    }

    private View placeholder(int height, int textSp) {
        TextView v = new TextView(context);
        v.setText("广告");
        v.setTextSize(textSp);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(0xFFE65100);
        v.setGravity(Gravity.CENTER);
        v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return v;
    }

    /** Shown once its view is attached; closes when the display time is over. */
    private class Splash implements CSJSplashAd {
        private final View view = placeholder(ViewGroup.LayoutParams.MATCH_PARENT, 32);
        private SplashAdListener listener;

        Splash() {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onSplashAdShow(Splash.this);
                    handler.postDelayed(() -> listener.onSplashAdClose(Splash.this, 0), SPLASH_SHOW_MS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public View getSplashView() {
            return view;
        }
    }

    private class Banner implements TTNativeExpressAd {
        private final View view = placeholder((int) (60 * context.getResources().getDisplayMetrics().density), 18);

        @Override
        public void setExpressInteractionListener(final ExpressAdInteractionListener listener) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShow(v, 0);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            // the placeholder has no dislike menu
        }

        @Override
        public View getExpressAdView() {
            return view;
        }
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
