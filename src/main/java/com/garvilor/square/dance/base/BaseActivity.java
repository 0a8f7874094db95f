/*
 * Base for the app's screens. onCreate registers with EventBus, sets dark status bar icons on API
 * 23 and above, plays the enter animation, sets the layout from getLayoutId, binds views with
 * ButterKnife, then runs initData before initView. Ad requests raise a pending flag before asking
 * the shared AdController to show. The matching close event, delivered on the main thread, clears
 * the flag and calls an empty hook that subclasses override. onDestroy unregisters from EventBus
 * and cancels any tip or loading dialog.
 */
package com.garvilor.square.dance.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.garvilor.square.dance.R;
import com.garvilor.square.dance.ad.AdCloseEvent;
import com.garvilor.square.dance.ad.AdController;
import com.garvilor.square.dance.ad.AdDialogCloseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.b {
    protected Activity activity;
    protected Context context;
    private com.qmuiteam.qmui.widget.dialog.QMUITipDialog loadingDialog;
    private com.qmuiteam.qmui.widget.dialog.QMUITipDialog tipDialog;
    /**
     * EventBus delivers a close event to every registered activity. This flag makes only the
     * activity that asked for a reward ad react, and only once per request.
     */
    protected boolean pendingAdClose = false;
    protected boolean pendingDialogClose = false;

    protected abstract int getLayoutId();
    public void dismissLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (pendingAdClose) {
            pendingAdClose = false;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (pendingDialogClose) {
            pendingDialogClose = false;
            onDialogAdClosed();
        }
    }

    protected void onDialogAdClosed() { }

    protected void onAdClosed() { }

    protected void showInterstitialAd() {
        // The flag is raised before the ad is shown, so a close event arriving during or right
        // after showInterstitial still finds it set.
        pendingDialogClose = true;
        AdController adController = AdController.getInstance();
        // AdController is one shared instance, so it is pointed at this activity on every request.
        adController.setActivity(activity);
        adController.showInterstitial();
    }

    protected void showRewardAd() {
        pendingAdClose = true;
        AdController adController = AdController.getInstance();
        adController.setActivity(activity);
        adController.showReward();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the back animations replace the default exit transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy. The @Subscribe handlers rely on this pairing.
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark status bar icons, with the layout under the status bar. The light flag exists
            // only from API 23.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // ButterKnife.bind needs the content view in place, and both init hooks run after binding,
        // so bound views are ready in them.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
        initView();
    }

    protected abstract void initView();
    protected void initData() {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
