package com.qmuiteam.qmui.arch;

import android.app.Application;

/**
 * Stand-in for QMUI's arch module (not served): the swipe-back activity manager's start. The
 * activities here do not swipe back, so it keeps nothing.
 */
public final class g_2 {

    public static void d(Application application) {
    }
}
