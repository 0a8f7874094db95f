/*
 * Splash screen that decides how the app starts. initView fetches a remote ad config, and
 * parseAdConfig copies the entry that matches this build's config key and channel into AppConfig.
 * A 1 second delayed post then runs showSplashOrMain, which either loads a full-screen splash ad
 * into mSplashContainer or opens MainActivity. Failed fetches are retried a few times before they
 * fall through to the same delayed step. The ad's skip, time-over, error and timeout callbacks all
 * lead to startMainActivity, and onDestroy drops any pending delayed post.
 */
package com.garvilor.square.dance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.garvilor.square.dance.R;
import com.garvilor.square.dance.ad.AdSdkHolder;
import com.garvilor.square.dance.ad.AppConfig;
import com.garvilor.square.dance.base.BaseActivity;
import com.garvilor.square.dance.vip.VipManager;
import com.rxjava.rxlife.h_2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import k.f.i.q;

public class LauncherActivity extends BaseActivity {
    /**
     * Counts fetch failures starting from 1; onConfigFetchFailed compares it with 3 before
     * incrementing it.
     */
    private int retryCount = 1;
    private TTAdNative adNative;
    /**
     * Created while the activity is constructed on the main thread, so its delayed posts run
     * there; onDestroy removes them.
     */
    private final Handler handler = new Handler();

    /**
     * finish follows startActivity so the splash leaves the back stack and pressing back in
     * MainActivity does not return here.
     */
    private void startMainActivity() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void fetchAdConfig() {
        q.i("https://config.example/adConfig.json?OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=36001611404859&Signature=YOUR_SIGNATURE")
                .b(String.class)
                .g(h_2.c(this))
                .a(s -> parseAdConfig(s), e -> onConfigFetchFailed(e));
    }

    /**
     * Scans the data array for the first object whose key equals AppConfig.getConfigKey, ignoring
     * case, and that also has a property named after the channel string. For example, with config
     * key abc and channel store, the entry {key:'ABC', store:'0', videoCount:3} sets videoCount to
     * 3 and leaves dialogCount as it was. If nothing matches, AppConfig keeps its current values.
     */
    private void parseAdConfig(String s) throws Throwable {
        try {
            Gson gson = new Gson();
            for (JsonElement entry : gson.fromJson(s, JsonObject.class).getAsJsonArray("data")) {
                JsonObject jsonObject = entry.getAsJsonObject();
                if (jsonObject.has("key") && jsonObject.has(getString(R.string.channel))
                        && AppConfig.getConfigKey(context).equalsIgnoreCase(jsonObject.get("key").getAsString())) {
                    // a channel value of "1.0" switches to fixed counts and a non-clickable splash
                    AppConfig.reviewMode = "1.0".equals(jsonObject.get(getString(R.string.channel)).getAsString());
                    if (AppConfig.reviewMode) {
                        //显示的广告次数
                        AppConfig.videoCount = 5;
                        //显示对话框的次数
                        AppConfig.dialogCount = 10;
                    } else {
                        // Outside review mode only the counts present in the entry are
                        // overwritten; absent ones keep their existing AppConfig values.
                        if (jsonObject.has("videoCount")) {
                            AppConfig.videoCount = jsonObject.get("videoCount").getAsInt();
                        }
                        if (jsonObject.has("dialogCount")) {
                            AppConfig.dialogCount = jsonObject.get("dialogCount").getAsInt();
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Malformed JSON, a missing data array or a non-numeric count ends up here; values
            // assigned before the failure stay in AppConfig.
            e.printStackTrace();
        } finally {
            //启用固定时间展示闪屏
            scheduleSplashCheck();
        }
    }

    /**
     * retryCount starts at 1, so failures at counts 1, 2 and 3 each start a new fetch, and the
     * fourth failure (count 4) schedules the splash check instead: at most four requests are made.
     */
    private void onConfigFetchFailed(Throwable e) throws Throwable {
        if (retryCount > 3) {
            //启用固定时间展示闪屏
            scheduleSplashCheck();
        } else {
            fetchAdConfig();
        }
        retryCount++;
    }

    /**
     * Runs on the Handler after the 1 second delay, by which time parseAdConfig has finished or
     * fetching has given up.
     */
    private void showSplashOrMain() {
        if (AppConfig.adEnabled) {
            VipManager.syncTempVip();
            VipManager.refreshUserInfo();
            VipManager.clearTempVipFlag();
            loadSplashAd();
        } else {
            startMainActivity();
        }
    }

    /**
     * Requests one splash ad for this build's code id at a 1080 x 1920 image size; the 3000 passed
     * with the listener is the load timeout in milliseconds, after which onTimeout opens
     * MainActivity.
     */
    private void loadSplashAd() {
        adNative = AdSdkHolder.get().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getSplashCodeId(this))
                .setImageAcceptedSize(1080, 1920)
                .build();
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("LauncherActivity", String.valueOf(message));
                startMainActivity();
            }

            @Override
            public void onTimeout() {
                startMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("LauncherActivity", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View splashView = ad.getSplashView();
                // The view is attached only when the ad has one, the container is bound and the
                // activity is not finishing; otherwise the app moves on to MainActivity.
                if (splashView != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    // In review mode both the container and the ad view are made non-clickable and
                    // disabled, so neither accepts clicks.
                    if (AppConfig.reviewMode) {
                        LauncherActivity.this.mSplashContainer.setClickable(false);
                        LauncherActivity.this.mSplashContainer.setEnabled(false);
                        splashView.setClickable(false);
                        splashView.setEnabled(false);
                    }
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(splashView);
                    mSplashContainer.setVisibility(View.VISIBLE);
                } else {
                    startMainActivity();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("LauncherActivity", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("LauncherActivity", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("LauncherActivity", "onAdSkip");
                        startMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("LauncherActivity", "onAdTimeOver");
                        startMainActivity();
                    }
                });
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean started = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!started) {
                                started = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName

                        ) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * Shared by parseAdConfig and the retry give-up path; the post is dropped if onDestroy runs
     * before it fires.
     */
    private void scheduleSplashCheck() {
        // 固定延迟1秒后展示闪屏
        handler.postDelayed(() -> showSplashOrMain(), 1000);
    }

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    @Override
    protected void initView() {
        AdSdkHolder.init(this);
        //如果Activity已经打开过，则不再打开
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        fetchAdConfig();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the transition whenever this activity closes,
        // including after startMainActivity.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before any content view is set, so the title-less and
        // full-screen window settings are applied ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, flag);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        // Passing null removes every pending callback, so a delayed showSplashOrMain cannot start
        // an ad load or MainActivity after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
