package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/*
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt). Ads are served by nobody here: a
 * loaded ad is a blank view, and a shown ad reports its show, then its end.
 */
public final class TTFullScreenVideoAd {
    /**
     * Only show and close exist here. Pangle's listener also reports clicks, skips and video
     * completion.
     */
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdClose();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener interactionListener) {
        listener = interactionListener;
    }

    /** A blank full-screen dialog: shown, it reports its show; a tap or 5 s closes it, reported once. */
    public void showFullScreenVideoAd(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = new View(activity);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> listener.onAdShow());
        dialog.setOnDismissListener(d -> listener.onAdClose());
        dialog.show();
        view.postDelayed(dialog::dismiss, 5000);
    }
}
