/*
 * Runs third-party setup in two guarded stages and one runtime step. preInit and init act only
 * when AppMemContext reports both isFirstOpen and isAgreed. Each sets its own done flag before
 * doing its work, so a repeated call does nothing. initRuntime has no guard and runs on every
 * call: it starts statistics, prepares TUIKit paths, and tags crash reports with the user and the
 * device.
 */
package com.lanlanex.ubchat.application;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;

public class SdkInitHelper {

    public static boolean initDone;

    public static boolean preInitDone;

    public static void preInit(Application application) {
        if (AppMemContext.isFirstOpen && AppMemContext.isAgreed) {
            if (!preInitDone) {
                // Set before the work, so if a later step throws, another call will not retry any
                // of the steps.
                preInitDone = true;

                AppLogger.logError("ThirdSdkInitHelper","-----needPreInitNoPer-----");

                AppMemContext.initShuMeiSdk();

                AppMemContext.initMdid(application);

                // 初始化统计
                StatisticsUtils.getInstance().init(AppMemContext.channelCode);

                // 调用预登录
                CcProxy.startOneKeyLoginPre();

                // 初始化组件
                CcProxy.initPushModule(application);

                CcProxy.initUserModule(application);

                AppLogger.logError("ThirdSdkInitHelper","-----needPreInitNoPer-----false");

                CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false);

            }
        }
    }

    public static void init(Application application) {
        if (AppMemContext.isFirstOpen && AppMemContext.isAgreed) {
            if (!initDone) {
                initDone = true;

                AppLogger.logError("ThirdSdkInitHelper","-----init-----");

                AppMemContext.loginToTxIm();
            }
        }
    }

    public static void initRuntime(Application application) {
        // 初始化统计
        StatisticsUtils.getInstance().start();

        // TUIKit初始化
        TUIConfig.initPath();

        // The uid is attached only when an account is saved, the user entity exists and its uid is
        // non-empty; otherwise crash reports carry no user id.
        if (AppMemContext.isAccountSaved() && AppMemContext.getUserEntity() != null && !TextUtils.isEmpty(AppMemContext.getUserEntity().getUid())) {
            CrashReport.setUserId(AppMemContext.getUserEntity().getUid());
        }

        // Joins manufacturer and model with a hyphen, so manufacturer "Acme" and model "X1" give
        // "Acme-X1".
        CrashReport.setDeviceModel(application, DeviceUtils.getManufacturer() + "-" + DeviceUtils.getModel());
    }
}
