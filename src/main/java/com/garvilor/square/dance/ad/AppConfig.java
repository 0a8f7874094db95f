/*
 * Process-wide ad settings in static fields, read by AdController on every show, so a change
 * applies from the next call on.
 */
package com.garvilor.square.dance.ad;

import android.content.Context;

/**
 * Ad settings of this run. LauncherActivity updates them from the remote ad config.
 */
public class AppConfig {
    /** Review mode: fixed counts, and the splash ad takes no taps. */
    public static boolean reviewMode = false;
    /** How many reward videos this run may show. */
    public static int videoCount = 3;
    /** How many interstitial (dialog) ads this run may show. */
    public static int dialogCount = 3;
    /**
     * When false, nothing loads and every reward or interstitial show posts its close event at
     * once.
     */
    public static boolean adEnabled = true;

    /**
     * This app's key in the remote config: its package name.
     */
    public static String getConfigKey(Context context) {
        // Compared against each remote entry's key.
        return context.getPackageName();
    }

    public static String getSplashCodeId(Context context) {
        return "YOUR_SPLASH_CODE_ID";
    }
}
