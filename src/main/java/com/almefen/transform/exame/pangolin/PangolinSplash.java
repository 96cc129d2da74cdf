/*
 * Wraps GroMoreSplash with the listener the parent calls with the load outcome; only the failure
 * path acts.
 */
package com.almefen.transform.exame.pangolin;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.almefen.transform.exame.gromore.GroMoreSplash;
import com.almefen.transform.exame.ui.MainActivity;

/**
 * 穿山甲开屏广告：即 GroMoreSplash；没有广告时直接进入首页。
 */
public class PangolinSplash extends GroMoreSplash {

    public PangolinSplash(final Activity activity, FrameLayout container) {
        super(activity, container, new AdvertShowListener() {
            @Override
            public void adLoadSuccess() {
            }

            @Override
            public void adLoadFail() {
                // finish() drops the splash from the back stack, so Back from the home screen does
                // not return to it.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
        });
    }
}
