package org.litepal;

import android.content.Context;

/**
 * Stand-in for LitePal (not served): initialize(context) keeps the application context that the
 * database is opened with. The app declares no LitePal table, so nothing else is here.
 */
public final class LitePal {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
