/*
 * Holds the app's process-wide state as static fields and wraps the logged-in user, whose
 * UserEntity is cached here and persisted through AccountManager. init must run first from the
 * Application. It stores the Application and its context, loads the saved user, configures
 * LiveBus, reads the channel code and registers lifecycle callbacks that track the resumed
 * Activity. Other code then reads and writes the fields directly or through setters, several of
 * which only log before assigning. Login, token and balance updates go through the cached user,
 * resetSession clears call and room flags before logging the account out, and initShuMeiSdk reuses
 * a device id kept in preferences or asks the anti-fraud SDK for one.
 */
package com.lanlanex.ubchat.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;
import com.ishumei.smantifraud.SmAntiFraud;
import com.tencent.bugly.crashreport.CrashReport;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.FlowInfoBean;
import com.lanlanex.ubchat.common.data.model.SignalCallEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.data.model.UserInfoVoiceEntity;
import com.lanlanex.ubchat.common.data.model.UserMealBean;
import com.lanlanex.ubchat.common.data.model.UserUseBadgeEntity;
import com.lanlanex.ubchat.common.data.repository.AccountManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ChannelUtil;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;

import java.util.ArrayList;

/**
 * 内存上下文
 */
public class AppMemContext {
    /**
     * Replaces the cached user and passes it to AccountManager.onUserLogin. The crash reporter is
     * given the uid only when it is non-empty. A null argument changes nothing, so any earlier
     * user stays in place.
     */
    public static void setLoginUser(UserEntity userEntity) {
        if (userEntity != null) {
            AppMemContext.userEntity = userEntity;
            AccountManager.getInstance().onUserLogin(userEntity);

            //异常上报中设置用户信息
            if (!TextUtils.isEmpty(userEntity.getUid()))
                CrashReport.setUserId(userEntity.getUid());
        }
    }

    /**
     * Only calls AccountManager.openPerfectInfo and logs; nothing here talks to an IM service
     * directly.
     */
    public static void loginToTxIm() {
        AccountManager.getInstance().openPerfectInfo();
        AppLogger.logError("---loginUserToTxIm()------");
    }

    /**
     * Unlike setLoginUser, this stores the user through AccountManager.saveUser without the login
     * call or the crash-reporter id. Null is ignored.
     */
    public static void saveUserEntity(UserEntity userEntity) {
        if (userEntity != null) {
            AppMemContext.userEntity = userEntity;
            AccountManager.getInstance().saveUser(userEntity);
        }
    }

    /**
     * Changes only the cached user object, with no saveUser call as in updateAccountToken, and
     * leaves the separate static money and tokenCoin fields untouched. If no user is cached yet
     * the call does nothing; it does not load one first.
     */
    public static void updateAccountMoney(String money, String tokenCoin) {
        if (AppMemContext.userEntity != null) {
            AppMemContext.userEntity.setMoney(money);
            AppMemContext.userEntity.setTokencoin(tokenCoin);
            AppLogger.logError("updateAccountMoney", AppMemContext.userEntity.getMoney() + "-----" + AppMemContext.userEntity.getTokencoin());
        }
    }

    /**
     * Lazily loads the saved user on first use. If AccountManager has none this returns null and
     * tries again on the next call.
     */
    public static UserEntity getUserEntity() {
        if (userEntity == null) {
            userEntity = AccountManager.getInstance().getUser();
        }
        return userEntity;
    }

    /**
     * Alias of getUserEntity, with the same lazy load.
     */
    public static UserEntity getUserInfo() {
        return getUserEntity();
    }

    /**
     * Reads the field directly, so before init or a login it returns the empty string instead of
     * loading the saved user as getUserEntity would.
     */
    public static String getToken() {
        String token = "";
        if (userEntity != null) {
            token = userEntity.getToken();
        }
        return token;
    }

    /**
     * Same pattern as getToken: 0 when no user is cached, otherwise the user's is_anchor value.
     */
    public static int getAnchorFlag() {
        int is_anchor = 0;
        if (userEntity != null) {
            is_anchor = userEntity.getIs_anchor();
        }
        return is_anchor;
    }

    /**
     * Log tag used by the logging setters.
     */
    private static final String TAG = "AppMemContext";

    /**
     * Set by init and null until then.
     */
    public static Application application = null;

    /**
     * Application context taken in init; initShuMeiSdk depends on it, so init has to run before
     * that call.
     */
    public static Context appContext = null;

    /**
     * Public cache behind getUserEntity; assigning it directly skips AccountManager, so the stored
     * user and this field can differ.
     */
    public static UserEntity userEntity = null;

    public static final String CHANNEL_TYPE_ID = "1";

    public static void setAudioBusy(boolean audioBusy) {
        AppMemContext.audioBusy = audioBusy;
    }

    public static void setBackground(boolean background) {
        isBackground = background;
    }

    public static void setFirstLaunch(boolean firstLaunch) {
        isFirstLaunch = firstLaunch;
    }

    public static String sessionId = "";

    //设置当前的聊天室id
    public static void setChatRoomId(String chatRoomId) {
        AppLogger.logError(TAG, chatRoomId);
        AppMemContext.chatRoomId = chatRoomId;
    }

    public static void setChatLabel(String chatLabel) {
        AppLogger.logError(TAG, chatLabel);
        AppMemContext.chatLabel = chatLabel;
    }

    public static void setMusicVolume(int musicVolume) {
        AppLogger.logError(TAG, musicVolume + "");
        AppMemContext.musicVolume = musicVolume;
    }

    //通话时长
    public static int callDuration = 0;

    public static CountDownTimer countDownTimer = null;

    public static int callStatus = 0;

    public static void setCallStatus(int code) {
        callStatus = code;
    }

    public static boolean voiceCall = false;

    public static boolean isInCall = false;

    //是否正在语音通讯中
    public static boolean audioBusy = false;

    /**
     * Each event code is 3000000 plus the number in its name, e.g. EVENT_CODE_129 = 3000000 + 129
     * = 3000129.
     */
    public static final int EVENT_CODE_129 = 3000129;

    public static final int EVENT_CODE_311 = 3000311;

    public static final int EVENT_CODE_262 = 3000262;

    public static final int EVENT_CODE_345 = 3000345;

    public static final int EVENT_CODE_346 = 3000346;

    public static final int EVENT_CODE_347 = 3000347;

    public static final int EVENT_CODE_348 = 3000348;

    public static final int EVENT_CODE_349 = 3000349;

    public static final int EVENT_CODE_350 = 3000350;

    public static final int EVENT_CODE_352 = 3000352;

    public static final int EVENT_CODE_263 = 3000263;

    public static void setVoiceCall(boolean voiceCall) {
        AppMemContext.voiceCall = voiceCall;
    }

    public static Activity startedActivity = null;

    /**
     * Assigned in the onActivityResumed callback registered by init and not cleared on pause or
     * destroy, so it keeps pointing at the last resumed Activity.
     */
    public static Activity resumedActivity = null;

    /**
     * Initialises the MDID library with the application context; an Exception thrown here is
     * printed and not rethrown, so startup continues.
     */
    public static void initMdid(Application application) {
        try {
            JLibrary.InitEntry(application.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call overwrites the stored fields and registers one more set of lifecycle callbacks, so
     * it belongs in the Application's startup only once.
     */
    public static void init(final Application app) {
        application = app;
        appContext = application.getApplicationContext();
        // Loads the saved user up front so getToken and getAnchorFlag, which do not lazy-load, see
        // it.
        userEntity = AccountManager.getInstance().getUser();

        initLiveBus(app);
        // Replaces the "official" default with the channel read from the app context.
        channelCode = ChannelUtil.getChannel(appContext);//获取渠道号
        AppLogger.logError("AppMemContext", "init ---- " + channelCode);
        // Apart from onActivityResumed, which records resumedActivity, every callback here only
        // logs.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppLogger.logInfo("YbApp", activity.getLocalClassName() + ": onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {

                AppLogger.logInfo("YbApp", activity.getLocalClassName() + ": onActivityStarted");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppMemContext.resumedActivity = activity;
                AppLogger.logInfo("YbApp", activity.getLocalClassName() + ": onActivityResumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                AppLogger.logInfo("YbApp", activity.getLocalClassName() + ": onActivityPaused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                AppLogger.logInfo("YbApp", activity.getLocalClassName() + ": onActivityStopped");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                AppLogger.logInfo("YbApp", activity.getLocalClassName() + ": onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppLogger.logInfo("YbApp", activity.getLocalClassName() + ": onActivityDestroyed");
            }
        });
    }

    private static void initLiveBus(Application application) {
        LiveBus.getInstance().configure(application);
    }

    /**
     * Reports the login state kept by AccountManager, not whether userEntity is cached.
     */
    public static boolean isAccountSaved() {
        return AccountManager.getInstance().isLogined();
    }

    /**
     * Unlike updateAccountMoney, the new token is also saved through AccountManager; with no
     * cached user nothing is stored.
     */
    public static void updateAccountToken(String token) {
        AppLogger.logError("updateAccountToken");
        if (userEntity != null) {
            userEntity.setToken(token);
            AccountManager.getInstance().saveUser(userEntity);
        }
    }

    public static void setVoiceUserInfo(UserInfoVoiceEntity voiceUserInfo) {
        AppMemContext.voiceUserInfo = voiceUserInfo;
    }

    public static UserInfoVoiceEntity voiceUserInfo = null;

    public static SignalCallEntity signalCallEntity;

    //语聊房主题
    public static String chatTopic = "";

    public static void setChatTopic(String topicName) {
        chatTopic = topicName;
    }

    public static String deviceToken;

    /**
     * The three chat keys are generated by IdGenerator from the "chat" prefix when the class
     * loads, so callers refer to these fields rather than to literal strings.
     */
    public static final String CHAT_EVENT_KEY = IdGenerator.generateShortId("chat");

    public static final String CHAT_MSG_KEY = IdGenerator.generateShortId("chat");

    public static final String CHAT_CMD_KEY = IdGenerator.generateShortId("chat");

    //页码
    public static int pageNumber = 0;

    //页数
    public static int pageSize = 0;

    //加载状态
    public static int loadingState = 0;

    /**
     * 余额（钻石）
     */
    public static String money = "0";

    /**
     * 礼物余额(金币)
     */
    public static String tokenCoin = "0";

    /**
     * 通话状态
     */
    public static int callType = 0;

    /**
     * 语聊房间余额
     */
    public static String balance = "0";

    /**
     * Final reference: callers change its contents in place and every reader shares this one list
     * instance.
     */
    public static final ArrayList<UserMealBean> userMealList = new ArrayList<>();

    public static long lastUpdateTime = 0;

    public static boolean isPlaying = false;

    public static boolean isSilent = false;

    public static int lastErrorCode = -2;

    public static boolean isLiveMode = false;

    public static void setLiveMode(boolean liveMode) {
        AppMemContext.isLiveMode = liveMode;
    }

    public static boolean isRefreshing = false;

    public static String chatRoomId = "";

    /**
     * 主播昵称
     */
    public static String nickname = "";

    /**
     * 头像链接
     */
    public static String avatarUrl = "";

    /**
     * 主播个性签名
     */
    public static String signature = "";

    /**
     * 所在位置
     */
    public static String location = "";

    /**
     * vip等级
     */
    public static String vipLevel = "0";

    /**
     * 聊天是否打开
     */
    public static boolean isChatOpen = false;

    /**
     * 待发送的消息
     */
    public static ArrayList pendingMessages = new ArrayList<>();

    /**
     * 最后一条消息
     */
    public static String lastMessage = "";

    /**
     * 未读消息数
     */
    public static String unreadNum = "0";

    /**
     * 房间id
     */
    public static String roomId = "";

    public static int retryCount = 0;

    /**
     * 来源页面
     */
    public static String fromPage = "";

    /**
     * 上一个页面scheme
     */
    public static String lastScheme = "";

    /**
     * 数美id
     */
    public static String shumeiDeviceId = null;

    //来源
    public static String sourceType = "1";

    public static String systemCode;


    //判断是否在后台
    public static boolean isBackground = false;

    /**
     * 网络类型
     */
    public static int networkType = 0;

    public static boolean isFirstLaunch = false;

    /**
     * 上个页面的标题
     */
    public static String prevTitle = "";

    /**
     * 聊天标签
     */
    public static String chatLabel = "";

    /**
     * 个人主页头部标题
     */
    public static String headerTitle = "";

    /**
     * 上传图片地址
     */
    public static String uploadPath = "";

    /**
     * 当前页面标题
     */
    public static String currentTitle = "";

    /**
     * 真人认证标签
     */
    public static String realPersonAuthLabel = "真人认证";

    /**
     * 等待语音时长
     */
    public static int waitSeconds = 0;

    /**
     * 主播可接收语音通话的最大时长
     */
    public static int maxCallSeconds = 0;

    /**
     * 消息数
     */
    public static int messageCount = 0;

    /**
     * 礼物数
     */
    public static int giftCount = 0;

    /**
     * 关注数
     */
    public static int followCount = 0;

    /**
     * 粉丝数
     */
    public static int fansCount = 0;

    /**
     * 是否实名认证
     */
    public static Boolean isVerified = false;

    public static int musicVolume = 0;

    public static String bannerUrl = "";

    /**
     * Default kept only until init replaces it with the value from ChannelUtil.
     */
    public static String channelCode = "official";

    //当前页面链接URL地址
    public static String pendingUrl = null;

    public static int adShowCount = 0;

    public final static String hideFloatingWindowKey = "hide_floating_window";

    public static boolean statusFlag = false;

    //会话次数
    public static int sessionCount = 0;

    /**
     * -1 is the value before any setter call; setPlayMusicStatus and setPlayMusicPosition log each
     * change before storing it.
     */
    public static int playMusicStatus = -1;

    public static int playMusicPosition = -1;

    public static void setPlayMusicStatus(int playMusicStatus) {
        AppLogger.logError(TAG, "setPlayMusicStatus Builder==设置播放状态 : 2020/4/23===>" + playMusicStatus);
        AppMemContext.playMusicStatus = playMusicStatus;
    }

    public static void setPlayMusicPosition(int playMusicPosition) {
        AppLogger.logError(TAG, "setPlayMusicStatus Builder==设置播放位置 : 2020/4/23===>" + playMusicPosition);
        AppMemContext.playMusicPosition = playMusicPosition;
    }

    public static String homeTitleKey = "HOME_TITLE";

    public static String titleKey = "title";

    public static String titleTabKey = "title_tab";

    public static boolean isFirstOpen = false;

    public static boolean isAgreed = false;

    public static boolean isNotified = false;

    /**
     * 是否正在播放音乐
     */
    public static boolean isMusicPlaying = false;

    /**
     * 是否进入直播间聊天房间
     */
    public static boolean isInRoom = false;

    public static boolean isVoiceEnabled = false;

    public static boolean isVideoEnabled = false;

    public static String userLevel = "0";

    public static boolean isShowGuide = true;

    public static String lastError = "";

    public static int tabIndex = 1;

    public static String workHoursText = "工作日10:00-19:00";

    public static int workDayType = 1;

    public static boolean isOnlineService = false;

    public static String orderNo = "";

    public static String shareUrl = "";

    public static boolean isCoinEnough = false;

    public static boolean isCertified = false;

    public static int remainSeconds = 0;

    public static boolean isNetworkAvailable = false;

    public static boolean isAutoPlay = true;

    public static int heartbeatInterval = 30;

    public static boolean isVibrate = true;

    public static boolean isSoundOn = true;

    public static boolean isNotifyOn = true;

    public static FlowInfoBean flowInfo = null;

    public static long lastSyncTime = 0;

    public static boolean isAppInForeground = false;

    /**
     * Alipay public certificate of the last recharge order, used to verify the pay result.
     */
    public static String anchorUid = "";

    /**
     * User whose follow state the room asks for once it opens; cleared after the request.
     */
    public static String followTargetUid = "";

    public static String missionCenterUrl = "";

    /**
     * The chat bubble and badges the user wears, sent along with the user's room messages.
     */
    public static String wearBubbleId = "";
    public static String wearBubbleImg = "";
    public static String wearBubbleImgLo = "";
    public static String wearBubbleImgLd = "";
    public static String wearBubbleImgRo = "";
    public static String wearBubbleImgRd = "";
    public static String wearBubbleFontColor = "";
    /**
     * Unlike userMealList this list is not final, so it can be replaced as well as edited.
     */
    public static ArrayList<UserUseBadgeEntity> wearBadgeList = new ArrayList<>();

    /**
     * 重置会话状态
     */
    public static void resetSession() {
        // Clears the in-memory call and room flags first, then closes the floating window and room
        // logins through CcProxy, zeroes the three stored timestamps, and logs out of
        // AccountManager last. userEntity and the other cached fields keep their values here.
        audioBusy = false;
        isInCall = false;
        isBackground = false;
        isInRoom = false;
        isChatOpen = false;
        CcProxy.goDismissFloat();
        CcProxy.exitLiveRoomLogin();
        CcProxy.exitFqLogin();
        PrefsManager.getInstance().setTimestampA(0L);
        PrefsManager.getInstance().setTimestampB(0L);
        PrefsManager.getInstance().setTimestampC(0L);
        AccountManager.getInstance().logout();
    }

    // 初始化数美 获取所需id
    public static void initShuMeiSdk() {
        // When preferences already hold an id, the SDK is not created at all and the saved id is
        // reused. Otherwise the SDK is configured and the id arrives in one of the callbacks
        // below. Each path stores the id and then calls CcProxy.deviceActive, so on a first run
        // device activation waits for the id.
        if (TextUtils.isEmpty(PrefsManager.getInstance().getShumeiDeviceId())) {
            SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
            option.setOrganization("YOUR_SHUMEI_ORGANIZATION");
            option.setAppId("YOUR_SHUMEI_APP_ID");
            option.setPublicKey("MIIDOzCCAiOgAwIBAgIBMDANBgkqhkiG9w0BAQUFADA4MQswCQYDVQQGEwJDTjENMAsGA1UECwwEQ05DQjEaMBgGA1UEAwwRZS5iYW5rLmVjaXRpYy5jb20wHhcNMTgwMjExMDg0NTIyWhcNMzgwMjA2MDg0NTIyWjA4MQswCQYDVQQGEwJDTjENMAsGA1UECwwEQ05DQjEaMBgGA1UEAwwRZS5iYW5rLmVjaXRpYy5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCkF+2AicVKj7SaHw3dbJt3i6fkL1WfLw1WRqe8r8Cc7qJOshaqNvCzW1qRX6E5H/umtl1Uj99V07uewUFk96xY/+s/GuBnbGoSrcu3OAHDgEGuY5atZo+umIk7LufAif2VUcNGY3nWxGcig20ExO/6nAf/G3Xxo4QL8fBdPG/prOXxSvtJiPls1Qg9zzSgAH+HMCAINMsuJmzDQiTt6Me8k7YHts+jWQF7KF25plITcW1Qmy3Aw8qYjVhbHn8KTAEeuQhmM5RS6KP1Hu71q4DYOWcx44QThSbiAYwG1JQBBwM8XnBfVYMpr6Qi0owibNYoZ/S6xwfRFGB0W1HeG9WfAgMBAAGjUDBOMB0GA1UdDgQWBBT0iLEXY9HIKNy5DG4d72l+R7Nf1zAfBgNVHSMEGDAWgBT0iLEXY9HIKNy5DG4d72l+R7Nf1zAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQB5MWz1RGFG537rJCtHp+LqxR9iJSFsHiW3ZoLIAeyD0oJ69RcL2gE/TNWmE9zYUkd9TdNtXqxlNPpj1P1/+x781neWnGou/n/XFS82T5S339X3DIjHc/IqOzwnxEOKH2V0NmK9iKgx6H05Q9MMvUXFsL3QK2hDMAVY28roRiC4S1yfJJaA08DfvXZf6cVx1xfWl+ks57+3knkoWap1rjwh1RdGk5ChPbzD0AnAcWTMWRCbjuJnttlmWZnI1I6mhcQUKUEMoj8sR8m11YJ5woscYPsIle/rJOOosuMghczD1vRcg3eLUaWn1A5rsBa82RyxhiuYocEQVX59Hy6v3npT");
            option.setAinfoKey("smsdkshumeiorganizationflag");
            // Uses appContext, so calling this before init throws NullPointerException.
            SmAntiFraud.create(appContext.getApplicationContext(), option);
            SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
                @Override
                public void onSuccess(String verifyId) {
                    // The id is saved even when empty; an empty id is also reported to the crash
                    // reporter with the current uid, or an empty uid when no user is known.
                    shumeiDeviceId = verifyId;
                    PrefsManager.getInstance().saveShumeiDeviceId(shumeiDeviceId);
                    String mUid = "";
                    if (getUserEntity() != null && !TextUtils.isEmpty(getUserEntity().getUid())) {
                        mUid = getUserEntity().getUid();
                    }
                    if (TextUtils.isEmpty(shumeiDeviceId)) {
                        CrashReport.postCatchedException(new RuntimeException("ShuMei verifyId is null!    mUid = " + mUid));
                    }
                    AppLogger.logDebug(TAG, "initShuMeiSdk数美id: =========1===============" + shumeiDeviceId);
                    CcProxy.deviceActive();
                }

                @Override
                public void onError(int errCode) {
                    // On error the id comes from SmAntiFraud.getDeviceId instead and is saved the
                    // same way; if it is non-empty, later launches take the cached branch.
                    shumeiDeviceId = SmAntiFraud.getDeviceId();
                    PrefsManager.getInstance().saveShumeiDeviceId(shumeiDeviceId);
                    AppLogger.logDebug(TAG, "initShuMeiSdk数美id: =========3===============" + shumeiDeviceId + "\n" + errCode);
                    CcProxy.deviceActive();
                }
            });
        } else {
            shumeiDeviceId = PrefsManager.getInstance().getShumeiDeviceId();
            AppLogger.logDebug(TAG, "initShuMeiSdk数美id: =========2===============" + shumeiDeviceId);
            CcProxy.deviceActive();
        }
    }
}
