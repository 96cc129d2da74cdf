package com.almefen.transform.exame.pangolin;

import android.app.Activity;
import android.widget.FrameLayout;

import com.almefen.transform.exame.gromore.GroMoreBanner;

/**
 * 穿山甲banner：即 GroMoreBanner，用调用方给的广告位id；没有广告时容器保持为空。
 */
public class PangolinBanner extends GroMoreBanner {
    private FrameLayout mContainer;

    public PangolinBanner(Activity activity, int lay, FrameLayout container, String codeId) {
        super(activity, lay, container, new AdvertShowListener() {
            @Override
            public void adLoadSuccess() {
            }

            @Override
            public void adLoadFail() {
            }
        });
        // GroMoreBanner loads in a task posted to the container, so the id is in place by then.
        mMediaId = codeId;
        mContainer = container;
    }

    public void onDestroy() {
        mContainer.removeAllViews();
    }
}
