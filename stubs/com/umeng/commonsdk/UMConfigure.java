package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng analytics (not rebuilt): init takes the app key and channel; nothing is sent.
 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
