package cn.bmob.v3;

import android.content.Context;

/**
 * Stand-in for Bmob, a sign-in and data service (not rebuilt): initialize keeps the app id; no
 * request leaves the device.
 */
public final class Bmob {
    static String applicationId;

    public static void initialize(Context context, String appId) {
        applicationId = appId;
    }
}
