/*
 * Shows a splash ad in the given container and, once it is dismissed or no ad can be fetched,
 * opens MainActivity and finishes the host activity. starte() builds the ad object and starts the
 * fetch in one step, so it should run once the container is in the layout; both exit paths go
 * through goToMainActivity.
 */
package com.almefen.transform.exame.qqunion;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.FrameLayout;

import com.almefen.transform.exame.ui.MainActivity;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 腾讯优量汇开屏广告：展示在容器里，关闭或没有广告时进入首页。
 */
public class QQSplash {
    private static final String POS_ID = "YOUR_GDT_SPLASH_ID";
    private Activity mActivity;
    private FrameLayout mContainer;

    public QQSplash(Activity activity, FrameLayout container) {
        mActivity = activity;
        mContainer = container;
    }

    public void starte() {
        new SplashAD(mActivity, POS_ID, new SplashADListener() {
            @Override
            public void onADDismissed() {
                goToMainActivity();
            }

            @Override
            public void onNoAD(AdError error) {
                // The error code and message are only logged; the user moves on either way.
                Log.d("==--", "gdt splash: " + error.getErrorCode() + ", " + error.getErrorMsg());
                goToMainActivity();
            }
        }, 3000).fetchAndShowIn(mContainer);
    }

    private void goToMainActivity() {
        mActivity.startActivity(new Intent(mActivity, MainActivity.class));
        // Finishing the host keeps Back on the home screen from returning to the splash.
        mActivity.finish();
    }
}
