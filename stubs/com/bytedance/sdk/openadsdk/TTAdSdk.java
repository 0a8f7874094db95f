package com.bytedance.sdk.openadsdk;

import android.content.Context;

/*
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt). Ads are served by nobody here: a
 * loaded ad is a blank view, and a shown ad reports its show, then its end.
 */
public final class TTAdSdk {
    private static TTAdManager manager;

    /**
     * Ignores the app id, unlike Pangle's init.
     */
    public static void init(Context context, String appId) {
        manager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
