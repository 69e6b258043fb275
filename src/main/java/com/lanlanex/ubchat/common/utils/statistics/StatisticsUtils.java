/*
 * Wraps the Umeng analytics SDK and the device activation request behind a singleton and static
 * calls. init pre-initialises the SDK. start then initialises it with AppMemContext.channelCode,
 * sets the session gap and triggers activation; on Android O and later, activation first waits for
 * the OAID callback and stores the id in AppMemContext.lastScheme before posting. Most event
 * helpers funnel through trackEventSimple or trackEventWithUser into MobclickAgent. When a user
 * entity is present, these attach the model, time, anchor, charge, age, province and sex fields.
 */
package com.lanlanex.ubchat.common.utils.statistics;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.bun.miitmdid.core.JLibrary;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.network.HttpHelper;
import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.DeviceIdentifiers;
import com.lanlanex.ubchat.common.utils.OaidHelper;
import com.lanlanex.ubchat.common.utils.device.DeviceInfo;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * desc: 友盟统计分析SDK.
 */
public class StatisticsUtils {

    public static final String TAG = "StatisticsUtil";

    /**
     * 默认友盟分析。
     */
    public static final int SDK_TYPE_UMENG = 1;

    /**
     * 默认友盟分析。 间隔多久为新的session
     */
    public static final long SESSION_TIMEOUT_MILLIS = 300000;

    /**
     * 开关
     */
    public static final boolean IS_ENABLED_FLAG = false;

    /**
     * Index 0 into MESSAGES is the fallback that getStatusMessage uses when no code matches.
     */
    public static final int DEFAULT_INDEX = 0;
    public static final int ALTERNATE_INDEX = 1;

    /**
     * Created eagerly when the class loads, so getInstance hands back this same object on every
     * call.
     */
    private static final StatisticsUtils INSTANCE = new StatisticsUtils();

    public static StatisticsUtils getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        return new StatisticsUtils();
    }

    private StatisticsUtils() {
    }

    /**
     * Pre-initialises analytics before the privacy consent (channel from AppMemContext).
     */
    public void init(String channel) {
        // Only pre-initialises the SDK. Full initialisation and activation wait for start().
        preInitUmeng();
    }

    /**
     * 初始化统计: analytics with the install channel, session length and device activation.
     */
    public void start() {
        // Runs SDK init, then the session gap, then device activation. All three read
        // AppMemContext, so appContext and channelCode must be set before start is called.
        initUmeng(AppMemContext.channelCode);
        setSessionTimeout();
        initDeviceIds(AppMemContext.appContext);
    }

    /**
     *  UM初始化
     */
    public void initUmeng(String channel) {
        UMConfigure.setLogEnabled(false);
        AppLogger.logError("initChannel = " + AppMemContext.appContext);
        UMConfigure.init(AppMemContext.appContext, "YOUR_UMENG_APP_KEY", channel, SDK_TYPE_UMENG, "YOUR_UMENG_PUSH_SECRET");
        // AUTO mode has the SDK record activity page views by itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    /**
     * UM预初始化
     */
    public void preInitUmeng() {
        UMConfigure.preInit(AppMemContext.appContext, "YOUR_UMENG_APP_KEY", AppMemContext.channelCode);
    }

    /**
     * 注册并初始化设备匿名标识
     */
    public void initDeviceIds(Context context) {
        // An exception from the identifier library's init is printed and swallowed, so activation
        // still goes ahead below.
        try {
            JLibrary.InitEntry(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Below Android 8.0, activation posts at once. From 8.0 up, it waits for the OAID lookup
        // so that the request can carry that id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestDeviceActive();
        } else {
            fetchDeviceIds(context);
        }
    }

    /**
     * 执行注册激活
     */
    private void requestDeviceActive() {
        DeviceActiveApi api = RetrofitHelper.getInstance().createService(DeviceActiveApi.class);
        // Arguments follow DeviceActiveApi's field order. sub_channel and idfa are sent empty, os
        // is fixed at 1, and AppMemContext.lastScheme fills the oaid field.
        Call<ResponseBody> call = api.activateDevice(AppMemContext.channelCode,
                "",
                1,
                DeviceInfo.getInstance().getDeviceUniqueId(),
                "",
                DeviceInfo.getInstance().info.androidId,
                DeviceInfo.getInstance().info.imei,
                DeviceInfo.getInstance().info.mac,
                AppMemContext.lastScheme);
        // The response is parsed into DeviceActiveEntity. On failure, the error message is dropped
        // and no retry is made.
        HttpHelper.enqueue(call, DeviceActiveEntity.class, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                DeviceActiveEntity entity = (DeviceActiveEntity) data;
                // A non-empty channel from the server is saved as the activation channel. An empty
                // one leaves the stored value unchanged.
                if (!TextUtils.isEmpty(entity.getData().getChannel())) {
                    PrefsManager.getInstance().setActivateChannel(entity.getData().getChannel());
                }
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    /**
     * 获取IDS
     */
    private void fetchDeviceIds(Context context) {
        OaidHelper.getInstance().setCallback(new OaidHelper.OaidCallback() {
            @Override
            public void OnIdsAvalid(boolean isSupport, String oaid) {
                // lastScheme is overwritten only when the id is supported and non-empty.
                // Activation is requested either way, so without an OAID the request still goes
                // out with whatever lastScheme already held.
                if (isSupport && !TextUtils.isEmpty(oaid)) {
                    AppMemContext.lastScheme = oaid;
                }
                requestDeviceActive();
            }
        });
        // The callback is registered before fetchOaid, so a result delivered during the fetch
        // still reaches it.
        OaidHelper.getInstance().fetchOaid(context);
    }


    /**
     * session 间隔多久为新的session
     */
    public void setSessionTimeout() {
        UMConfigure.setLogEnabled(false);
        // 300000 ms is five minutes: returning to the app within that gap continues the same
        // session.
        MobclickAgent.setSessionContinueMillis(SESSION_TIMEOUT_MILLIS);
    }

    /**
     * UM 的默认信息
     */
    private final String[] MESSAGES = {
            "default message",
            "chat conn success",
            "chat conn fail",
            "live conn success",
            "live conn fail",
            "chat dis conn"
    };

    /**
     * Maps a connection event id to its text by index. For example, "7104" picks index 2, which is
     * "chat conn fail". Any other id, null included, keeps DEFAULT_INDEX and returns "default
     * message". The length check keeps the index inside the array.
     */
    public String getStatusMessage(String codeType) {
        int index = DEFAULT_INDEX;
        if (TextUtils.equals(EventIds.EVENT_7100, codeType)) {
            index = 1;
        } else if (TextUtils.equals(EventIds.EVENT_7104, codeType)) {
            index = 2;
        } else if (TextUtils.equals(EventIds.EVENT_7200, codeType)) {
            index = 3;
        } else if (TextUtils.equals(EventIds.EVENT_7204, codeType)) {
            index = 4;
        } else if (TextUtils.equals(EventIds.EVENT_7108, codeType)) {
            index = 5;
        }
        return MESSAGES != null && MESSAGES.length > index ? MESSAGES[index] : "";
    }

    /*******************************************
     * 通用事件接口
    ********************************************/

    public static void onEvent(Context context, String eventId) {
        // Passes the event straight to the SDK with the caller's context; no user fields are
        // added.
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEventWithParams(Context context, String eventId, HashMap<String, String> maps) {
        // Same as the two-argument form, but the caller's key/value attributes are sent as given.
        MobclickAgent.onEvent(context, eventId, maps);
    }

    /*******************************************
     * 友盟事件上报接口
     ********************************************/

    public static void onEventWithStatics(String eventId) {
        // Records the event once through the SDK, then also hands the id to onEventNoParams, which
        // forwards it to sendEvent with a null map.
        MobclickAgent.onEvent(AppMemContext.appContext, eventId);
        onEventNoParams(eventId);
    }

    public static void onEventWithMap(String eventId, HashMap<String, String> maps) {
        // Final step for the user-field helpers. It uses the application context, so it works
        // without an activity.
        MobclickAgent.onEvent(AppMemContext.appContext, eventId, maps);
    }

    /**
     * 将此代码添加到每个activity的onResume（）函数的开头
     * 来统计页面时长。
     */
    public static void onResumePage(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    /**
     * 将此代码添加到每个activity的onPause（）函数的开头
     * 来统计页面时长。
     */
    public static void onPausePage(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    public static void onPageStartFor(Object object) {
        // The page is named after the object's simple class name, so onPageEndFor needs an object
        // of the same class to close it. A null object throws a NullPointerException here.
        MobclickAgent.onPageStart(object.getClass().getSimpleName());
    }

    public static void onPageEndFor(Object object) {
        MobclickAgent.onPageEnd(object.getClass().getSimpleName());
    }

    public static void onPageStartName(String name) {
        // Takes the page name directly. The matching onPageEndName must pass the identical string.
        MobclickAgent.onPageStart(name);
    }

    public static void onPageEndName(String name) {
        MobclickAgent.onPageEnd(name);
    }

    public void onNoOp(int code, String message) {
        if (TextUtils.isEmpty(message)) {

        }
    }

    public static void onEventNoParams(String pageType) {
        sendEvent(pageType, null);
    }

    public static void trackAd(int pageType, String adId, int pageLocation) {
        // Builds a composite id. For example, pageType 3, adId "b7" and pageLocation 2 give
        // "AD-3-b7-2", and each distinct combination becomes its own event id.
        String event = "AD-" + pageType + "-" + adId + "-" + pageLocation;
        onEventWithStatics(event);
    }

    public static void trackStatic(int pageType, String adId, int pageLocation) {
        // Uses the same format with a STATICS prefix, for example "STATICS-3-b7-2".
        String event = "STATICS-" + pageType + "-" + adId + "-" + pageLocation;
        onEventWithStatics(event);
    }

    public static void sendEvent(String pageType, Map<String, Object> objectMap) {
    }

    public static void trackEventSimple(String eventId) {
        // The empty key and value fail the check in trackEventWithUser, so only the user fields
        // are sent.
        trackEventWithUser(eventId, "", "");
    }

    /**
     * 新增用户信息到的map对象
     */
    public static void trackEventWithUser(String eventId, String key, String value) {
        // A fresh map is built on every call. With no user entity, it holds at most the optional
        // pair.
        HashMap<String, String> hashMap = new HashMap<>();
        UserEntity userEntity = AppMemContext.getUserEntity();
        if(userEntity != null){
            // Numbers become strings by concatenation, and a null or empty province or sex is
            // stored as "", so every user key is present.
            hashMap.put("model", DeviceIdentifiers.getModel());
            hashMap.put("time", TimeUtils.getNowString());
            hashMap.put("is_anchor",userEntity.getIs_anchor()+"");
            hashMap.put("is_charge", userEntity.getIs_charge()+"");
            hashMap.put("age",userEntity.getAge()+"");
            hashMap.put("province",TextUtils.isEmpty(userEntity.getProvince()) ? "" : userEntity.getProvince());
            hashMap.put("sex", TextUtils.isEmpty(userEntity.getSex()) ? "" : userEntity.getSex());
        }
        // The pair goes in after the user fields, so a key such as "age" replaces the user value.
        // A null or empty key or value is skipped. Note that String.valueOf in the overloads below
        // turns a null value into "null", which is kept.
        if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)){
            hashMap.put(key,value);
        }
        onEventWithMap(eventId, hashMap);
    }


    public static void trackEventWithPair(String eventId, String key1, String value1,String key2, String value2) {
        HashMap<String, String> hashMap = new HashMap<>();
        // key1 is put unconditionally, even when empty. key2 needs a non-empty key, but its value
        // may be empty.
        hashMap.put(key1,value1);
        if(!TextUtils.isEmpty(key2)){
            hashMap.put(key2,value2);
        }
        // Here the user fields are added after the caller's pairs, so they win on a shared key.
        // This is the reverse of trackEventWithUser.
        trackEventWithUserInfo(eventId, hashMap);
    }

    public static void trackEventPair(String eventId, String key, String value) {
        // The empty key2 makes trackEventWithPair send only the first pair.
        trackEventWithPair(eventId, key, value,"","");
    }


    /**
     * 新增用户信息的map对象。
     */
    private static void trackEventWithUserInfo(String eventId, HashMap<String, String> hashMap) {
        // Fills the caller's map in place, so the map passed in ends up holding the user fields
        // too.
        UserEntity userEntity = AppMemContext.getUserEntity();
        if(null != userEntity){
            hashMap.put("model", DeviceIdentifiers.getModel());
            hashMap.put("time", TimeUtils.getNowString());
            hashMap.put("is_anchor",userEntity.getIs_anchor()+"");
            hashMap.put("is_charge", userEntity.getIs_charge()+"");
            hashMap.put("age",userEntity.getAge()+"");
            hashMap.put("province",TextUtils.isEmpty(userEntity.getProvince()) ? "" : userEntity.getProvince());
            hashMap.put("sex", TextUtils.isEmpty(userEntity.getSex()) ? "" : userEntity.getSex());
        }
        onEventWithMap(eventId, hashMap);
    }

    /**
     * Event-id shortcuts used across the app; each records the event with the user fields.
     */
    public static void onEvent(String eventId) {
        trackEventSimple(eventId);
    }

    public static void trackEvent(String eventId) {
        trackEventSimple(eventId);
    }

    public static void logEvent(String eventId) {
        trackEventSimple(eventId);
    }

    public static void logEventWithParam(String eventId) {
        trackEventSimple(eventId);
    }

    public static void onPageEvent(String eventId) {
        trackEventSimple(eventId);
    }

    public static void record(String eventId) {
        trackEventSimple(eventId);
    }

    public static void recordEvent(String eventId) {
        trackEventSimple(eventId);
    }

    public static void report(String eventId) {
        trackEventSimple(eventId);
    }

    public static void reportEvent(String eventId) {
        trackEventSimple(eventId);
    }

    public static void reportPage(String eventId) {
        trackEventSimple(eventId);
    }

    public static void track(String eventId) {
        trackEventSimple(eventId);
    }

    public static void trackClickEvent(String eventId) {
        trackEventSimple(eventId);
    }

    public static void trackEventId(String eventId) {
        trackEventSimple(eventId);
    }

    public static void trackPoint(String eventId) {
        trackEventSimple(eventId);
    }

    public static void trackSimpleEvent(String eventId) {
        trackEventSimple(eventId);
    }

    public static void onEvent(String eventId, String key, Object value) {
        // The value is stringified with String.valueOf; for example, 12 becomes "12".
        trackEventWithUser(eventId, key, String.valueOf(value));
    }

    public static void trackEvent(String eventId, String key, Object value) {
        trackEventWithUser(eventId, key, String.valueOf(value));
    }

    public static void recordEvent(String eventId, String key, String value) {
        trackEventWithUser(eventId, key, value);
    }

    public static void recordEvent(String eventId, String key1, String value1, String key2, String value2) {
        // Goes through trackEventWithPair, so here the user fields override the given keys, unlike
        // the three-argument recordEvent.
        trackEventWithPair(eventId, key1, value1, key2, value2);
    }
}
