// Stand-in for the ByteDance (Pangle/CSJ) ad SDK: no ad service here; every load gives a plain placeholder ad
// (see TTAdNative) so the app's own flow runs.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
