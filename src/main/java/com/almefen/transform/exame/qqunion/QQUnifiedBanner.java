/*
 * Loads a unified banner into the given container, holding at most one banner view at a time.
 * starte() first destroys any previous view, empties the container, adds the new view and then
 * calls loadAD on it. onDestroy() detaches and destroys the current view and does nothing when
 * there is none.
 */
package com.almefen.transform.exame.qqunion;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * 腾讯优量汇banner：放进容器里加载；没有广告时容器保持为空。
 */
public class QQUnifiedBanner {
    private Activity mActivity;
    private FrameLayout mContainer;
    private String mPosId;
    private UnifiedBannerView mBannerView;

    public QQUnifiedBanner(Activity activity, FrameLayout container, String posId) {
        mActivity = activity;
        mContainer = container;
        mPosId = posId;
    }

    public void starte() {
        // Calling starte() again first tears down the earlier banner, so two views never live at
        // once.
        onDestroy();
        mBannerView = new UnifiedBannerView(mActivity, mPosId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.d("==--", "gdt banner: " + error.getErrorCode() + ", " + error.getErrorMsg());
                // With no ad the container is emptied, taking the banner view out of the layout;
                // mBannerView still points at it until onDestroy.
                mContainer.removeAllViews();
            }
        });
        mContainer.removeAllViews();
        mContainer.addView(mBannerView);
        mBannerView.loadAD();
    }

    public void onDestroy() {
        if (mBannerView != null) {
            mContainer.removeView(mBannerView);
            mBannerView.destroy();
            // Cleared so a second onDestroy, or the one at the start of starte(), skips the view
            // already destroyed.
            mBannerView = null;
        }
    }
}
