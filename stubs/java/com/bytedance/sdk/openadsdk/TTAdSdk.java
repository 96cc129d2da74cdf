// Stand-in for the ByteDance (Pangle/CSJ) ad SDK: ad services are not rebuilt here; every request reports
// "no ad" so the app's own fallback runs.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
