package com.garvilor.square.dance.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.greenrobot.eventbus.EventBus;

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
    private static AdController instance;

    private Activity activity;
    private TTRewardVideoAd rewardAd;
    private TTFullScreenVideoAd interstitialAd;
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
            loadReward(false);
            loadInterstitial(false);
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
        if (rewardAd != null) {
            showLoadedReward();
        } else {
            loadReward(true);
        }
    }

    private void loadReward(boolean show) {
        adNative().loadRewardVideoAd(slot(REWARD_CODE_ID), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "reward: " + message);
                if (show) {
                    EventBus.getDefault().post(new AdCloseEvent());
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardAd = ad;
                if (show) {
                    showLoadedReward();
                }
            }
        });
    }

    private void showLoadedReward() {
        TTRewardVideoAd ad = rewardAd;
        rewardAd = null;
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "reward shown");
            }

            @Override
            public void onAdClose() {
                EventBus.getDefault().post(new AdCloseEvent());
            }
        });
        ad.showRewardVideoAd(activity);
    }

    public void showInterstitial() {
        if (!AppConfig.adEnabled || interstitialShown >= AppConfig.dialogCount) {
            EventBus.getDefault().post(new AdDialogCloseEvent());
            return;
        }
        interstitialShown++;
        if (interstitialAd != null) {
            showLoadedInterstitial();
        } else {
            loadInterstitial(true);
        }
    }

    private void loadInterstitial(boolean show) {
        adNative().loadFullScreenVideoAd(slot(INTERSTITIAL_CODE_ID), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "interstitial: " + message);
                if (show) {
                    EventBus.getDefault().post(new AdDialogCloseEvent());
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                interstitialAd = ad;
                if (show) {
                    showLoadedInterstitial();
                }
            }
        });
    }

    private void showLoadedInterstitial() {
        TTFullScreenVideoAd ad = interstitialAd;
        interstitialAd = null;
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "interstitial shown");
            }

            @Override
            public void onAdClose() {
                EventBus.getDefault().post(new AdDialogCloseEvent());
            }
        });
        ad.showFullScreenVideoAd(activity);
    }

    /**
     * The video screens' interstitial.
     */
    public void start() {
        showInterstitial();
    }

    public void destroy() {
        rewardAd = null;
        interstitialAd = null;
        activity = null;
    }
}
