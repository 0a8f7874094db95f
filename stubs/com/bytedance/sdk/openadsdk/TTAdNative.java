package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt). Ads are served by nobody here: a
 * loaded ad is a blank view, and a shown ad reports its show, then its end.
 */
public final class TTAdNative {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    /** The stand-in always loads at once, well inside the time-out. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        main.post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    /** The stand-in has one kind of full-screen ad, for reward videos and interstitials alike. */
    public void loadRewardVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        loadFullScreenVideoAd(slot, listener);
    }

    /**
     * Ignores the slot and always succeeds, so onError never fires. Pangle's loader fetches over
     * the network and can report errors.
     */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        main.post(() -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()));
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        main.post(() -> listener.onBannerAdLoad(new TTBannerAd(context)));
    }
}
