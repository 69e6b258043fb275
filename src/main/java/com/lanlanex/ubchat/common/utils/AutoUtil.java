/*
 * Scales down the display density of activities on devices that report a navigation bar height. On
 * each activity creation, a single registered instance reads the bar height and reaches by
 * reflection into the Resources' internal DisplayMetrics. It records the first density it sees and
 * multiplies that density by a factor built from screen width over bar height.
 */
package com.lanlanex.ubchat.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

public class AutoUtil implements Application.ActivityLifecycleCallbacks {
    /**
     * -1 until the first activity is adjusted; after that it holds that activity's unscaled
     * density.
     */
    private float defaultDensit = -1;

    public static void init(Application mApplication) {
        mApplication.registerActivityLifecycleCallbacks(new AutoUtil());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Resources resources = activity.getResources();
        autoUI(resources);
    }

    private void autoUI(Resources resources) {
        try {
            // A bar height that is not positive means no adjustment; any exception in this method
            // is only printed.
            int navigationBarHeight = getNavigationBarHeight(resources);
            if (navigationBarHeight <= 0) {
                return;
            }
            //获取 ResourcesImpl
            Field resourcesImplField = Class.forName("android.content.res.Resources").getDeclaredField("mResourcesImpl");
            resourcesImplField.setAccessible(true);
            Object resourcesImpl = resourcesImplField.get(resources);
            //获取 DisplayMetrics
            Field metricsField = resourcesImpl.getClass().getDeclaredField("mMetrics");
            metricsField.setAccessible(true);
            DisplayMetrics metrics = (DisplayMetrics) metricsField.get(resourcesImpl);
            if (defaultDensit == -1) {
                defaultDensit = metrics.density;
            }
            // Only a density equal to the recorded one is scaled, so metrics that were already
            // scaled are not scaled twice.
            if (defaultDensit == metrics.density) {
                float targetDensity;
                // This is integer division: width 1080 and bar 126 give 8, so the factor is 0.92
                // and a density of 2.625 becomes 2.415.
                targetDensity = 1 - (metrics.widthPixels / navigationBarHeight) / 100f;
                metrics.density *= targetDensity;
            }
            //reset DisplayMetrics
            metricsField.set(resourcesImpl, metrics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取底部导航栏高度
     */
    private int getNavigationBarHeight(Resources resources) {
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Only creation matters here; the other callbacks do nothing.
     */
    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
