package com.youth.banner.i;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for Banner 1.4's image loader (not served): h(context, path, imageView) draws one page.
 */
public abstract class a {
    public abstract void h(Context context, Object path, ImageView imageView);
}
