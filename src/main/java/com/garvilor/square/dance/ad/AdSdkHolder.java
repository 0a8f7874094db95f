/*
 * Starts the ad SDK once per process with the application context, so the SDK holds no activity,
 * and hands out its ad manager for requests.
 */
package com.garvilor.square.dance.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkHolder {
    private static boolean initialized = false;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Starts the ad SDK. App and LauncherActivity both call this; only the first call starts it.
     */
    public static void init(Context context) {
        // The flag turns every call after the first into a no-op.
        if (!initialized) {
            TTAdSdk.init(context.getApplicationContext(), "YOUR_PANGLE_APP_ID");
            initialized = true;
        }
    }
}
