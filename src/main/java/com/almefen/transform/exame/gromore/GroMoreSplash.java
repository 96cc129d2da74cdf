/*
 * Loads a full-screen splash ad as soon as an instance is built and hands the outcome to the
 * caller's AdvertShowListener. The request asks for an image the size of the screen in pixels and
 * gives up after 3500 ms. When the ad renders, its view replaces whatever is in the container and
 * the caller gets adLoadSuccess. If there is no view or container, or the host activity is
 * finishing, it goes straight to MainActivity. On a load or render failure the caller only gets
 * adLoadFail, and this class does not navigate. Once a shown ad closes, the interaction listener
 * starts MainActivity and finishes the host activity.
 */
package com.almefen.transform.exame.gromore;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.almefen.transform.exame.ui.MainActivity;
import com.almefen.transform.exame.util.UIUtils;

public class GroMoreSplash {

    //展示开屏广告的页面
    Activity mContext;

    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    //广告容器
    private ViewGroup mSplashContainer;
    private AdvertShowListener advertShowListener;


    /**
     * Loading starts inside the constructor, so the activity, container and listener must all be
     * ready before this object is created.
     */
    public GroMoreSplash(Activity context, ViewGroup view, AdvertShowListener adv){
        mContext = context;
        mSplashContainer = view;
        advertShowListener = adv;
        loadSplashAd(context);
    }

    /**
     * Builds the AdSlot with the mediation splash info attached, then creates the listeners, and
     * only then requests the ad. That order matters because mCSJSplashAdListener is passed to
     * loadSplashAd and would still be null without initListeners.
     */
    private void loadSplashAd(Activity context) {
        //step1:获取广告管理器
        TTAdManager ttAdManager = TTAdSdk.getAdManager();

        //step2:创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = ttAdManager.createAdNative(context);

        //step3:设置开屏广告对聚合SDK其他广告平台SDK初始化所需参数
        MediationSplashRequestInfo mediationSplashRequestInfo = new MediationSplashRequestInfo("pangle", "YOUR_PANGLE_CODE_ID", "YOUR_PANGLE_APP_ID", "") {
        };

        //step4:创建广告请求参数AdSlot
        AdSlot adSlot1 = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID") //广告位id
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(context), UIUtils.getScreenHeightInPx(context)) //此项必填，代表最终的图片宽高，单位px。SDK预留的开屏视图为全屏，此项请传递屏幕分辨率值（非代码位尺寸）
                .setMediationAdSlot(new MediationAdSlot.Builder().setMediationSplashRequestInfo(mediationSplashRequestInfo).build())
                .build();

        //step5:初始化监听器
        initListeners();

        //step6:加载广告，调用此方法后，广告会通过CSJSplashAdListener返回或者timeout
        mTTAdNative.loadSplashAd(adSlot1, mCSJSplashAdListener, 3500); //超时时间3500毫秒，超时会回调onSplashLoadFail

    }

    /**
     * Both listener fields are assigned here. mCSJSplashInteractionListener is assigned after the
     * load listener, which works because it is only read inside onSplashRenderSuccess, after
     * loading has finished.
     */
    private void initListeners() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {

            @Override
            //渲染成功时回调，广告成功时展示广告。
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

                Log.i("==--", "csjad --> SplashActivity 开屏广告请求成功" + csjSplashAd);
                if (csjSplashAd == null) {
                    return;
                }
                // Attaching the interaction listener before the view is shown means a later close
                // reaches goToMainActivity.
                csjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);
                //获取SplashView

                View splashView = csjSplashAd.getSplashView();
                // The isFinishing check keeps the ad view out of an activity that is already
                // closing. Any failed condition falls through to the else branch, so the user
                // still reaches MainActivity.
                if(splashView != null && mSplashContainer != null && !mContext.isFinishing()){
                    advertShowListener.adLoadSuccess();
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                    mSplashContainer.addView(splashView);
                }else{
                    //直接进入到主页面
                    goToMainActivity();
                }

            }
            //请求开屏广告成功时回调
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                Log.d("==--", "splash load success");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.d("==--", "splash load fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                // Only reports the failure. Leaving the screen is up to the caller's adLoadFail.
                advertShowListener.adLoadFail();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d("==--", "splash render fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                advertShowListener.adLoadFail();
            }
        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            //开屏广告展示回调
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.d("==--", "splash show");
            }

            //开屏广告点击回调
            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.d("==--", "splash click");
            }

            //开屏广告关闭回调
            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                Log.d("==--", "splash close");
                // Every close type leads to the main page, whatever closeType holds.
                goToMainActivity();
            }
        };
    }

    //跳转到MainActivity，在广告关闭或无法展示时调用
    private void goToMainActivity() {
        //直接进入到主页面
        mContext.startActivity(new Intent(mContext, MainActivity.class));
        // Finishing the splash activity takes it off the back stack, so pressing back in
        // MainActivity does not return to the ad.
        mContext.finish();
    }
    public interface AdvertShowListener{
        void adLoadSuccess();
        void adLoadFail();
    }
}
