/*
 * Sets up the process when the app starts. attachBaseContext installs MultiDex before onCreate
 * runs. onCreate runs shared initializers, then reads whether this is a first open. If it is not,
 * it does full setup; on a first open it does the same setup plus SdkInitHelper.initRuntime, but
 * only in the main process. The SDK stages, SVGA player and HTTP caches are then set up in every
 * process. getResources resets the font scale to its default, so a change to system text size does
 * not rescale layouts.
 */
package com.lanlanex.ubchat.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.http.HttpResponseCache;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.billy.cc.core.component.c;
import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.opensource.svgaplayer.g;
import com.lanlanex.ubchat.common.ComponentManager;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import me.jessyan.autosize.AutoSizeConfig;

public class UBanApplication extends Application {

    private static final String TAG = "UBanApplication";

    private boolean autoSizeInvited;


    @Override

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Comes after super.attachBaseContext so the base context exists when the extra dex files
        // load.
        MultiDex.install(this);

    }


    /**
     * If the cache cannot be created, the error is only printed and startup continues without this
     * cache.
     */
    public void initSvgaLibCache() {
        try {
            File httpCacheDir = new File(getApplicationContext().getCacheDir(), "https");
            // 128 × 1024 × 1024 = 134,217,728 bytes, which fits in an int before the value widens
            // to long.
            long httpCacheSize = 128 * 1024 * 1024;  // 128 mb
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        ComponentManager.getInstance().init(this);

        Utils.init(this);

        //初始化日志
        AppLogger.initLogConfig();

        // 初始化LiveEventBus
        LiveEventBus.config().autoClear(true);

        // 初始化工具类
        CommUtils.init(this);

        // AppMemContext初始化
        AppMemContext.isFirstOpen = PrefsManager.getInstance().isFirstOpen();

        AppLogger.logError("---UBanApplication-onCreate---");


        // Returning users get full setup in every process. On a first open, only the process whose
        // name equals the package name is set up, so other processes skip Retrofit, activity
        // tracking and AutoSize. initRuntime runs only in this first-open branch.
        if (!AppMemContext.isFirstOpen) {
            c.a(false);
            c.b(false);
            c.c(false);

            // AppMemContext初始化
            AppMemContext.init(this);

            // 初始化Retrofit
            RetrofitHelper.init(this, ApiUrls.API_HOST);

            ActivityManager.getInstance().init(this);

            initAutoSize();

        } else if (TextUtils.equals(CommUtils.getProcessName(this), getPackageName())) {
            c.a(false);
            c.b(false);
            c.c(false);

            // AppMemContext初始化
            AppMemContext.init(this);

            // 初始化Retrofit
            RetrofitHelper.init(this, ApiUrls.API_HOST);

            ActivityManager.getInstance().init(this);

            SdkInitHelper.initRuntime(this);

            initAutoSize();

        }

        // Both calls run in every process, but each acts only when first open and agreement are
        // both set, and at most once per process.
        SdkInitHelper.preInit(this);

        SdkInitHelper.init(this);

        initSvgaLibCache();
        g.a.b().a(getApplicationContext());
        g.a.a((ThreadPoolExecutor) Executors.newFixedThreadPool(1));

        //缓存大小 128M
        long httpCacheSize = 128 * 1024 * 1024;
        //缓存路径
        File httpCacheDir = new File(getApplicationContext().getCacheDir(), "svga");
        // HttpResponseCache.install sets the default cache, so this svga cache replaces the https
        // one from initSvgaLibCache and is the one in effect after onCreate.
        try {
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void initAutoSize() {
        // The instance lock and flag make AutoSize configure at most once. An
        // IllegalArgumentException leaves the flag false, so a later call tries again.
        synchronized (this) {
            if (!autoSizeInvited) {
                try {
                    AutoSizeConfig.getInstance().setLog(true).init(this).setUseDeviceSize(false);
                    autoSizeInvited = true;
                } catch (IllegalArgumentException e) {
                }
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called for its side effect, which puts back the default configuration
        // whenever a non-default font scale arrives.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any font scale other than 1, such as 1.3, is replaced by a default configuration whose
        // scale is 1, so later calls skip the reset until the scale changes again.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
