package com.almefen.transform.exame.gromore;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.util.List;

/**
 * Wraps a single banner request. It waits for the container's first layout, loads one express
 * banner and puts the first returned ad view into the container. Load results go to
 * AdvertShowListener.
 */
public class GroMoreBanner {

    /**
     * Holds the width passed in until the posted task replaces it with the container's measured
     * width.
     */
    int layout = 0;

    //banner广告
    private TTNativeExpressAd mBannerAd;//头条banner广告
    private FrameLayout mBannerContainer;//banner广告容器
    private TTAdNative.NativeExpressAdListener mBannerListener;//广告加载监听器
    private TTNativeExpressAd.ExpressAdInteractionListener mBannerInteractionListener;//广告交互监听器
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;//广告Dislike回调

    public String mMediaId = "YOUR_BANNER_CODE_ID";//广告位id

    Context mContent;

    private AdvertShowListener advertShowListener;

    /***
     * 显示banner广告
     */
    public GroMoreBanner(Context context, int lay, View view, AdvertShowListener adv){
        //获取广告容器
        mBannerContainer = (FrameLayout) view;
        mContent = context;
        layout = lay;
        advertShowListener = adv;
        // Posting defers the work until after the container's layout pass. Before that,
        // getMeasuredWidth returns 0. The ad load also starts only once this task runs.
        mBannerContainer.post(new Runnable() {//获取banner宽度给 layout
            @Override
            public void run() {
                layout = mBannerContainer.getMeasuredWidth();
                //注册广告加载监听器，并加载广告显示
                loadBannerAd(context);
            }
        });
    }

    /**
     * 加载banner广告，并实现广告监听器。
     * Load the banner ad and implement the ad listener.
     */
    private void loadBannerAd(Context context) {
        //获取广告位配置实例，其中广告位id必须填入
        //Obtain the advertising space configuration instance, where the advertising space id must be entered
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setImageAcceptedSize(layout, layout * 2 / 3)//单位px
                .setMediationAdSlot(new MediationAdSlot.Builder()//若需要使用聚合功能，则必须实例化此对象
                        .build())
                .build();

        /**
         * 创建Ad对象
         * Create an Ad object
         */
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(context);
        /**
         * 初始化bannerAd需要的listener
         * Initialize the required listener for bannerAd
         */
        initListeners();

        /**
         * 加载Banner广告，通过adSlot、mBannerListener监听器实现广告的加载
         * Load Banner ad through the adSlot and mBannerListener
         */
        adNativeLoader.loadBannerExpressAd(adSlot, mBannerListener);
    }


    /**
     * 展示来自成功加载的穿山甲广告中的Banner广告。
     * Show Banner ads from successfully loaded pangle ads.
     */
    private void showBannerAd() {
        // Only reached from onNativeExpressAdLoad after mBannerAd is set, so the else branch only
        // logs. mContent is cast to Activity for the dislike callback, so any other Context type
        // throws ClassCastException.
        if (mBannerAd != null) {
            //注册广告互动监听器
            mBannerAd.setExpressInteractionListener(mBannerInteractionListener);
            //注册广告Dislike监听器，用于点击不喜欢原因，从而进行穿山甲个性化推广
            mBannerAd.setDislikeCallback((Activity) mContent, mDislikeCallback);

            //以下方法用于展示广告.
            //code below is used for showing ads
            View bannerView = mBannerAd.getExpressAdView();
            // adLoadSuccess fires just before the view is added. If the ad view or the container
            // is null, neither success nor failure is reported.
            if (bannerView != null && mBannerContainer != null) {
                advertShowListener.adLoadSuccess();
                //清空广告容器，并更新
                //Empty the ad container and update
                mBannerContainer.removeAllViews();
                // The container is cleared first, so repeated loads leave exactly one banner in
                // it.
                mBannerContainer.addView(bannerView);
            }
        } else {
            Log.d("==--", "请先加载广告或等待广告加载完毕后再展示广告");
        }
    }


    /**
     * 初始bannerAd的加载、互动监听器。方法内有各个广告状态回调说明。
     * Initial BannerAd's loading and interaction monitor. There are individual ad status callback descriptions inside the method.
     */
    private void initListeners() {
        // onError empties the container so no earlier ad stays visible, then reports failure.
        mBannerListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            //banner广告加载失败，回调此方法
            //If the banner ad fails to load, this method is called back
            public void onError(int code, String message) {
                Log.d("==--", "banner load fail: errCode: " + code + ", errMsg: " + message);
                mBannerContainer.removeAllViews();
                advertShowListener.adLoadFail();
            }

            @Override
            //banner广告加载成功，回调此方法
            //If the banner ad is successfully loaded, this method is called back
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad of the list is used. A null or empty list only logs, and no
                // listener callback fires.
                if (ads != null && ads.size() > 0) {
                    Log.d("==--", "banner load success");
                    //获取穿山甲banner Ad，并存储
                    //Obtain and store Banner Ad
                    mBannerAd = ads.get(0);
                    //调用show banner Ad，将bannerView展示在自定义的container中
                    //Call show banner ad and show bannerView in a custom container
                    showBannerAd();
                } else {
                    Log.d("==--", "banner load success, but list is null");
                }
            }
        };

        // These callbacks only log. A render failure does not call adLoadFail.
        mBannerInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            //广告在渲染时，加载失败，回调函数
            //Load failure, callback function
            public void onRenderFail(View view, String message, int code) {
                Log.d("==--", "banner renderFail, errCode" + code+", errMsg: "+message);
            }

            @Override
            //广告在渲染时，加载成功，回调此函数
            //When an advertisement is rendering, the loading succeeds, and this function is called back
            public void onRenderSuccess(View view, float v, float v1) {
                Log.d("==--", "banner render success");
            }

            @Override
            //广告被点击时，回调函数
            //When the advertisement is clicked, the callback function
            public void onAdClicked(View view, int i) {
                Log.d("==--", "banner clicked");
            }

            @Override
            //广告被展示时，回调函数
            //When the advertisement is displayed, the callback function
            public void onAdShow(View view, int i) {
                Log.d("==--", "banner showed");
            }
        };

        // Choosing a dislike reason only logs. The banner view stays in the container.
        mDislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.d("==--", "banner closed");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        };
    }

    //根据屏幕密度把dp转换为px
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to nearest. For example, 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, so 5. Negative input truncates toward zero instead.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * adLoadSuccess fires when the ad view is about to be shown. adLoadFail fires only on a load
     * error.
     */
    public interface AdvertShowListener{
        void adLoadSuccess();
        void adLoadFail();
    }
}
