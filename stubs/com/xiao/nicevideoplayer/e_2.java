package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Stand-in for NiceVideoPlayer's utilities (not served): d(context) gives the activity back its
 * normal window, out of full screen.
 */
public final class e_2 {

    public static void d(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
