/*
 * Shows banner, reward video and interstitial ads through the ad SDK for the activity given to
 * setActivity, which must be set before any load or show because every request is built from it.
 * loadAd fills rewardAd and interstitialAd ahead of time. showReward and showInterstitial count
 * the show, pass the held ad to show (or, if none is held, have show load one on the spot), and
 * then drop the held one so it is never shown twice. Every way out of a show (closing, failing to
 * load, or being refused by the count) posts the matching close event on the default EventBus.
 */
package com.garvilor.square.dance.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.greenrobot.eventbus.EventBus;

import java.util.function.Consumer;

/**
 * Banner, reward video and interstitial ads for the activity that is set. At most
 * AppConfig.videoCount reward videos and AppConfig.dialogCount interstitials show in a run; with
 * ads off or past the count the close event is posted at once, so whatever waits for it goes on.
 */
public class AdController {
    private static final String TAG = "AdController";
    private static final String BANNER_CODE_ID = "YOUR_BANNER_CODE_ID";
    private static final String REWARD_CODE_ID = "YOUR_REWARD_CODE_ID";
    private static final String INTERSTITIAL_CODE_ID = "YOUR_INTERSTITIAL_CODE_ID";
    /**
     * Made on the first getInstance and never cleared, so the show counters on it last for the
     * whole process.
     */
    private static AdController instance;

    private Activity activity;
    private TTFullScreenVideoAd rewardAd;
    private TTFullScreenVideoAd interstitialAd;
    /**
     * Raised as soon as a show starts, whether or not the ad then loads: with videoCount 3 the
     * fourth showReward posts AdCloseEvent straight away.
     */
    private int rewardShown = 0;
    private int interstitialShown = 0;

    public static AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * A new TTAdNative for every request, bound to whatever activity is current at that moment.
     */
    private TTAdNative adNative() {
        return AdSdkHolder.get().createAdNative(activity);
    }

    private static AdSlot slot(String codeId) {
        return new AdSlot.Builder().setCodeId(codeId).build();
    }

    /**
     * Loads a reward video and an interstitial, so that the next show needs no wait.
     */
    public void loadAd() {
        if (AppConfig.adEnabled) {
            // No error event: nothing waits on a preload, so a failed one just leaves the field
            // null and the next show loads on demand.
            load(true, ad -> rewardAd = ad, null);
            load(false, ad -> interstitialAd = ad, null);
        }
    }

    public void showBanner(FrameLayout container) {
        if (!AppConfig.adEnabled) {
            return;
        }
        adNative().loadBannerAd(slot(BANNER_CODE_ID), new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "banner: " + message);
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                // Removes an earlier banner so that repeated calls leave exactly one banner in the
                // container.
                container.removeAllViews();
                container.addView(ad.getBannerView());
            }
        });
    }

    public void showReward() {
        if (!AppConfig.adEnabled || rewardShown >= AppConfig.videoCount) {
            EventBus.getDefault().post(new AdCloseEvent());
            return;
        }
        rewardShown++;
        // The ad goes in as an argument, so nulling the field on the next line does not touch the
        // one being shown.
        show(rewardAd, true, new AdCloseEvent());
        rewardAd = null;
    }

    public void showInterstitial() {
        if (!AppConfig.adEnabled || interstitialShown >= AppConfig.dialogCount) {
            EventBus.getDefault().post(new AdDialogCloseEvent());
            return;
        }
        interstitialShown++;
        show(interstitialAd, false, new AdDialogCloseEvent());
        interstitialAd = null;
    }

    /** Shows the loaded ad, or loads one and shows it; posts closeEvent when it closes or fails. */
    private void show(TTFullScreenVideoAd loaded, boolean reward, Object closeEvent) {
        // The listener is set before the video is shown, so onAdClose is wired when the video
        // ends; posting closeEvent there lets the waiting screen carry on.
        Consumer<TTFullScreenVideoAd> show = ad -> {
            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d(TAG, "shown: " + closeEvent.getClass().getSimpleName());
                }

                @Override
                public void onAdClose() {
                    EventBus.getDefault().post(closeEvent);
                }
            });
            ad.showFullScreenVideoAd(activity);
        };
        if (loaded != null) {
            show.accept(loaded);
        } else {
            // closeEvent doubles as the error event, so a load that fails still answers the waiter
            // instead of leaving it stuck.
            load(reward, show, closeEvent);
        }
    }

    private void load(boolean reward, Consumer<TTFullScreenVideoAd> onLoad, Object errorEvent) {
        TTAdNative.FullScreenVideoAdListener listener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "load: " + message);
                if (errorEvent != null) {
                    EventBus.getDefault().post(errorEvent);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                onLoad.accept(ad);
            }
        };
        // reward picks both the slot and the SDK call: a reward video for showReward, a
        // full-screen video for interstitials, both answering through the same listener.
        if (reward) {
            adNative().loadRewardVideoAd(slot(REWARD_CODE_ID), listener);
        } else {
            adNative().loadFullScreenVideoAd(slot(INTERSTITIAL_CODE_ID), listener);
        }
    }

    /**
     * The video screens' interstitial.
     */
    public void start() {
        showInterstitial();
    }

    /**
     * Drops the held ads and the activity; any later load or show needs setActivity again first.
     */
    public void destroy() {
        rewardAd = null;
        interstitialAd = null;
        activity = null;
    }
}
