/*
 * Sets up process-wide services: it keeps itself in a static field, installs MultiDex as soon as a
 * base context is attached, and in onCreate starts the ad SDK, the Bmob backend, the HTTP layer,
 * LitePal, analytics and the local database manager, one after another. getInstance returns null
 * until onCreate has run.
 */
package com.garvilor.square.dance;

import android.app.Application;
import android.content.Context;

import cn.bmob.v3.Bmob;

import com.garvilor.square.dance.ad.AdSdkHolder;
import com.garvilor.square.dance.common.HttpInitializer;
import com.garvilor.square.dance.util.db.DbManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class App extends Application {

    private static App instance = null;

    public static App getInstance() {
        return instance;
    }

    private void initUmengSdk() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so that classes in secondary dex files can load during
        // the initializers that follow.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //初始化穿山甲
        AdSdkHolder.init(this);
        //初始化Bmob
        Bmob.initialize(this, "YOUR_BMOB_APP_ID");
        com.qmuiteam.qmui.arch.g_2.d(this);
        HttpInitializer.init(this);
        LitePal.initialize(this);
        initUmengSdk();
        DbManager.getInstance().init(this);

    }
}
