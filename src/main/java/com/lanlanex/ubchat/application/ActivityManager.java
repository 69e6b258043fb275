/*
 * Tracks the app's activities by registering itself as the Application's lifecycle callback. It
 * keeps a list of live activities in creation order and a count of started ones. Start and stop
 * change stateCount, which isBackground reads and which is copied into a stored notification flag.
 * Start and resume also record the current activity in AppMemContext. While AppMemContext reports
 * background, start and resume also swap the floating window. init must run before any callbacks
 * arrive.
 */
package com.lanlanex.ubchat.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.liveroom2.FloatWindow;

import java.util.LinkedList;

public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    public static final String ROOM_LIST_SEARCH_ACTIVITY_ACTIVITY_PATH = "com.lanlanex.ubchat.liveroom.ui.RoomListSearchActivity";

    public static final String TENCENT_PHOTO_VIEW_ACTIVITY_PATH = "com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity";

    public static final String ROOM_ACTIVITY_PATH = "com.lanlanex.ubchat.liveroom.ui.RoomActivity";

    public static final String LIVE_ROOM_H5_ACTIVITY__PATH = "com.lanlanex.ubchat.liveroom.ui.game.LiveRoomH5ContainerActivity";

    public static final String TT_REWARD_ACTIVITY_PATH = "com.bytedance.sdk.openadsdk.activity.base.TTRewardExpressVideoActivity";

    public static final String ONE_KEY_ACTIVITY_PATH = "cn.jiguang.verifysdk.CtLoginActivity";

    /**
     * Goes up on each start and down on each stop, so it equals the number of started activities
     * not yet stopped; zero makes isBackground return true.
     */
    public static int stateCount;

    private static ActivityManager sInstance;

    /**
     * Created activities are appended and destroyed ones removed, so the last element is the
     * newest activity still alive.
     */
    private final LinkedList<Activity> mActivities = new LinkedList<>();

    private ActivityManager() {

    }

    public static ActivityManager getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityManager();
        }
        return sInstance;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
        // On a first open, every activity creation makes the push start call again, not only the
        // first one.
        if (AppMemContext.isFirstOpen) {
            CcProxy.callStartUmPush();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        floatWindowActivityHandle(activity);
        stateCount++;
        // Every start writes true; onActivityStopped writes false only once the count has dropped
        // to zero.
        SpHelper.getInstance().putBoolean("SP_Notification_Status", true);
        AppMemContext.startedActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        floatWindowActivityHandle(activity);
        // Matches the two login screens by class name; 100 ms after either resumes, a
        // splash_finish event is posted on the splash_activity channel.
        if (TextUtils.equals(activity.getComponentName().getClassName(), ONE_KEY_ACTIVITY_PATH) || TextUtils.equals(activity.getComponentName().getClassName(), "com.cmic.sso.sdk.activity.LoginAuthActivity")) {
            LiveBus.getInstance().postEventDelayed("splash_activity", "splash_finish", 100L);
        }
        AppMemContext.startedActivity = activity;
        // The flag is consumed here: the first resume after it is set posts young_boy_ds once and
        // clears it.
        if (AppMemContext.isAppInForeground) {
            LiveBus.getInstance().postEvent("young_boy_ds", true);
            AppMemContext.isAppInForeground = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        stateCount--;
        // Example: with two activities started, stateCount is 2; one stop leaves 1 and stores
        // true, the next leaves 0 and stores false.
        SpHelper.getInstance().putBoolean("SP_Notification_Status", !isBackground());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Throws NoSuchElementException when no activity is alive, because LinkedList.getLast does not
     * return null on an empty list.
     */
    public Activity getTopActivity() {
        return mActivities.getLast();
    }

    /**
     * Returns -1 for an activity that is not tracked, such as one already destroyed.
     */
    public int indexOf(Activity activity) {
        return mActivities.indexOf(activity);
    }

    public Activity getActivity(int index) {
        return mActivities.get(index);
    }

    public void finishAll() {
        // Walks from newest to oldest. finish does not remove entries here; removal happens later
        // in onActivityDestroyed, so indices stay valid during the loop. The 0, 0 transition turns
        // off the close animation.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    public static boolean isBackground() {
        return stateCount == 0;
    }

    private void floatWindowActivityHandle(Activity activity) {
        // Both branches dismiss first, so on the five listed screens the window stays hidden and
        // on any other screen it is shown again on the new activity.
        if (AppMemContext.isBackground) {
            if (TextUtils.equals(activity.getComponentName().getClassName(), ROOM_ACTIVITY_PATH) || TextUtils.equals(activity.getComponentName().getClassName(), LIVE_ROOM_H5_ACTIVITY__PATH)
                    || TextUtils.equals(activity.getComponentName().getClassName(), TT_REWARD_ACTIVITY_PATH) || TextUtils.equals(activity.getComponentName().getClassName(), TENCENT_PHOTO_VIEW_ACTIVITY_PATH)
                    || TextUtils.equals(activity.getComponentName().getClassName(), ROOM_LIST_SEARCH_ACTIVITY_ACTIVITY_PATH)) {
                AppLogger.logError("RoomChatFragment", "dissmiss------------");
                FloatWindow.getInstance().dismissWindow();
            } else {
                FloatWindow.getInstance().dismissWindow();
                FloatWindow.getInstance().show2(activity);
            }
        }
    }

}
