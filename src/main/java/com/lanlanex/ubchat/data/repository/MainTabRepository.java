/*
 * Wraps the main tab's network requests and forwards their results to the rest of the app. Each
 * method subscribes to an apiService request, applies SchedulersTransformer, and registers the
 * subscription with addDisposable; uploadLogFile is the exception. Results reach callers through
 * LiveBus topics, either a topic passed in or a fixed EventTopics constant, and many methods post
 * null when the request fails. Other methods write server values into AppMemContext static fields
 * and into SettingPrefs or SpHelper preferences. Gift files are downloaded on a separate thread
 * guarded by the static FileDownloader.enabled flag, and loadUserFlowInfo keeps one shared
 * countdown timer in AppMemContext.
 */
package com.lanlanex.ubchat.data.repository;

import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.AppInfoEntity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.ChooseRecommendRoomEntity;
import com.lanlanex.ubchat.common.data.model.ChooseYoungBoyEntity;
import com.lanlanex.ubchat.common.data.model.FateConfigEntity;
import com.lanlanex.ubchat.common.data.model.FlowInfoBean;
import com.lanlanex.ubchat.common.data.model.GiftResourceEntity;
import com.lanlanex.ubchat.common.data.model.IsForceIntoRoomEntity;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.data.model.UserMealBean;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.FileDownloader;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.common.utils.sp.SettingPrefs;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.data.DataRepository;
import com.lanlanex.ubchat.data.model.AppConfigEntity;
import com.lanlanex.ubchat.data.model.FollowerDynamicCount;
import com.lanlanex.ubchat.data.model.RoomInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * apiService, addDisposable and postEvent are not declared in this class, so they come from
 * DataRepository or its parents; each request method fires one call and returns at once, with
 * results arriving later in the subscriber callbacks.
 */
public class MainTabRepository extends DataRepository {

    private static final String TAG = "MainTabRepository";

    /**
     * These three values build both download URLs and local file names, so gid 12 with restype "2"
     * gives the name "mgift12.svga" and gid 7 with restype "3" gives "mgift7.mp4".
     */
    private final String giftPrefix = "mgift";
    private final String svgaSuffix = ".svga";
    private final String mp4Suffix = ".mp4";


    /**
     * 消息未读数
     */
    public void postUnreadCount() {
        // No network call is made here: the count is read from local preferences and posted as it
        // is, so a stored 5 reaches UNREAD_MESSAGE_COUNT subscribers as 5.
        int num = PrefsManager.getInstance().getUnreadCount();
        AppLogger.log("notice", "un read = " + num);
        LiveBus.getDefault().postValue(EventTopics.UNREAD_MESSAGE_COUNT, num);
    }

    /**
     * 获取聊天房间信息
     */
    public void loadRoomInfo(final int uid, final String topic) {
        // The RoomInfo is posted only for code 200, and onFailure posts null; a reply with another
        // code posts nothing, so subscribers get no event in that case.
        addDisposable(apiService.getPasteIsRoom(uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RoomInfo>>() {
                    @Override
                    public void onData(BaseResponse<RoomInfo> response) {
                        if (response != null && response.getCode() == 200) {
                            RoomInfo roomInfo = response.getData();
                            LiveBus.getDefault().postValue(topic, (Object) roomInfo);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getDefault().postValue(topic, (Object) null);
                    }
                }));
    }

    /**
     * 获取房间锁定状态
     */
    public void loadLockStatus(final String topic, String chatId) {
        addDisposable(apiService.getIsLock(chatId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<LockStatusEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<LockStatusEntity> response) {
                        // A non-200 reply and a failed request both post null, so a subscriber
                        // sees lock data only on success.
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getDefault().postValue(topic, response.getData());
                        } else {
                            LiveBus.getDefault().postValue(topic, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getDefault().postValue(topic, (Object) null);
                    }
                }));
    }

    public void loadResponse(final String topic, String anchorId, String chatId) {
        // The whole BaseResponse is posted whatever its code, so subscribers must read the code
        // and message themselves. A failed request posts nothing and only shows a toast when the
        // message is not empty.
        addDisposable(apiService.verifyRoomLock(anchorId, chatId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getDefault().postValue(topic, response);
                        } else {
                            LiveBus.getDefault().postValue(topic, response);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.show(msg);
                        }
                    }
                }));
    }

    /**
     * 获取我关注的主播中新动态数量
     */
    public void loadFollowerDynamicCount() {
        // Only the num field of the reply is posted, and only for code 200; a failed request is
        // ignored and subscribers keep their last value.
        addDisposable(apiService.getFollowListCount()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FollowerDynamicCount>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<FollowerDynamicCount> response) {
                        if (response != null && response.getCode() == 200) {
                            FollowerDynamicCount dynamicCount = response.getData();
                            LiveBus.getDefault().postValue(EventTopics.FOLLOWER_DYNAMIC_COUNT, dynamicCount.num);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                    }
                }));
    }

    /**
     * 请求失败时也会把错误码和信息发给订阅方
     */
    public void postResponseWithCode(final String topic, int typeId, int chat_id) {
        addDisposable(apiService.changeMicVoice(typeId, chat_id)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        // A reply with a non-200 code posts null, while a failed request posts a
                        // built response, so subscribers can tell the two cases apart.
                        if (response != null && response.getCode() == 200) {
                            LiveBus.getDefault().postValue(topic, response);
                        } else {
                            LiveBus.getDefault().postValue(topic, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // The built response carries the failure's own message and code; a failure
                        // with code 500 and message "error" reaches the subscriber as a
                        // BaseResponse with those two values.
                        BaseResponse baseResponse = new BaseResponse();
                        baseResponse.setMessage(msg);
                        baseResponse.setCode(code);
                        LiveBus.getDefault().postValue(topic, baseResponse);
                        if (!TextUtils.isEmpty(msg)) {
                            AppLogger.log("msg", "===========1==============>" + msg);
                        }
                    }
                }));
    }

    /**
     * 获取应用信息
     */
    public void loadAppInfo(final String topic) {
        // AppMemContext.channelCode is sent with the fixed argument "1". The data is posted
        // through the inherited postEvent without checking the response code, and a failed request
        // posts null.
        addDisposable(apiService.getAppVersion(AppMemContext.channelCode, "1")
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<AppInfoEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<AppInfoEntity> response) {
                        postEvent(topic, response.getData());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(topic, null);
                    }
                }));
    }

    /**
     * 获取缘分配置
     */
    public void loadFateConfig(final String topic) {
        // As in loadAppInfo, the data is posted whatever the response code, and onFailure posts
        // null to the same topic.
        addDisposable(apiService.getFateConfig()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FateConfigEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<FateConfigEntity> response) {
                        postEvent(topic, response.getData());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(topic, null);
                    }
                }));
    }

    /**
     * 获取其他配置参数
     */
    public void loadAppConfig() {
        addDisposable(apiService.getServerConfig()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<AppConfigEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<AppConfigEntity> response) {
                        // Values are stored only when the code is 200 and data is present. A
                        // failed request or a non-200 reply leaves every earlier stored value in
                        // place, and nothing is posted to subscribers.
                        if (response != null && response.getCode() == 200 && response.getData() != null) {
                            AppConfigEntity data = response.getData();
                            // The server fields are boxed numbers and are unboxed with intValue
                            // before being stored.
                            SettingPrefs.INSTANCE.setListEntry(data.getList_entry().intValue());
                            AppMemContext.heartbeatInterval = data.getOpen_heartbeat_wait_time();
                            /*
                                ------财务开关
                             */
                            SettingPrefs.INSTANCE.setRedpack(data.getRedpack().intValue());
                            SettingPrefs.INSTANCE.setAnchorRevenue(data.getAnchor_revenue().intValue());
                            // Concatenating with "" turns the uid into a string key value, so a
                            // uid of 1001 is stored as "1001".
                            SpHelper.getInstance().putString("assistant_uid", "" + data.getAssistant_uid());
                            SpHelper.getInstance().putString("activity_center_uid", "" + data.getActivity_uid());
                            //QQ客服
                            if (data.getCustomer_service() != null) {
                                // These three AppMemContext fields are updated only when the
                                // customer_service block is present; otherwise they keep their
                                // previous values.
                                AppMemContext.lastError = data.getCustomer_service().getQq();
                                AppMemContext.workHoursText = data.getCustomer_service().getService_time();
                                AppMemContext.workDayType = data.getGift_lock_level();
                            }
                            // 支付方式是否可用
                            if (data.getPay_type() != null) {
                                if (data.getPay_type().getZfb() != null) {
                                    // Only the string "1" gives true; any other is_use value gives
                                    // false. When the zfb or wx entry is missing, the matching
                                    // flag is not touched.
                                    AppMemContext.isVibrate = TextUtils.equals(data.getPay_type().getZfb().is_use(), "1") ? true : false;
                                }
                                if (data.getPay_type().getWx() != null) {
                                    AppMemContext.isSoundOn = TextUtils.equals(data.getPay_type().getWx().is_use(), "1") ? true : false;
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                    }
                }));
    }

    /**
     * 获取首页签到弹窗开关
     */
    public void loadSignWindow() {
        addDisposable(apiService.getServerConfigSimple()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<AppConfigEntity>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<AppConfigEntity> response) {
                        // The sign window flag is saved before SIGN_WINDOW_LOADED is posted, so a
                        // subscriber that reacts to true can read the saved value at once.
                        if (response != null && response.getCode() == 200 && response.getData() != null) {
                            AppConfigEntity data = response.getData();
                            //是否开启首页签到弹窗
                            SettingPrefs.INSTANCE.setSignWindow(data.getSign_window().intValue());
                            LiveBus.getDefault().postValue(EventTopics.SIGN_WINDOW_LOADED, true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // A failed request posts false, but a reply with a non-200 code or no data
                        // posts nothing at all.
                        LiveBus.getDefault().postValue(EventTopics.SIGN_WINDOW_LOADED, false);
                    }
                }));

    }

    /**
     * 注册推送设备
     */
    public void registerPush(String deviceType, String phoneSystem, String deviceToken) {
        addDisposable(apiService.bindTpnsAccount(deviceType, phoneSystem, deviceToken)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        // Registration is only logged; nothing is posted and nothing is stored,
                        // whether the call succeeds or fails.
                        if (response != null && response.getCode() == 200) {
                            AppLogger.log("TPush12", "注册成功w，设备token为：" + AppMemContext.shareUrl);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        AppLogger.log("TPush", "注册失败为：" + msg);
                    }
                }));
    }

    /**
     * 拉取礼物资源列表
     */
    public void loadGiftResources() {
        // The flag is true while a download thread is running, so a call made during that time
        // returns before any request is sent.
        if (FileDownloader.enabled) {
            return;
        }

        addDisposable(apiService.getGiftResource()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<GiftResourceEntity>>() {

                    @Override
                    public void onData(BaseResponse<GiftResourceEntity> response) {
                        if (response == null || response.getData() == null) return;

                        GiftResourceEntity giftResource = response.getData();
                        String spString = SpHelper.getInstance().getString("gift_resource");
                        GiftResourceEntity spEntity = TextUtils.isEmpty(spString) ? null : new Gson().fromJson(spString, GiftResourceEntity.class);
                        // A full refresh is needed when no cached record exists or the cached
                        // version differs; cached version 3 against server version 4 sets
                        // isChanged to true.
                        boolean isChanged = (spEntity == null || spEntity.getVersion() != giftResource.getVersion());

                        final String mp4Base = giftResource.getMp4BaseUrl();
                        final String svgaBase = giftResource.getSvgBaseUrl();
                        // The cached copy keeps only the version and the two base URLs, not the
                        // gift list, because the version is all the next comparison reads.
                        final GiftResourceEntity spTmp = new GiftResourceEntity();
                        spTmp.setVersion(giftResource.getVersion());
                        spTmp.setMp4BaseUrl(giftResource.getMp4BaseUrl());
                        spTmp.setSvgBaseUrl(giftResource.getSvgBaseUrl());
                        final List<GiftResourceEntity.GiftListBean> giftList = giftResource.getGiftList();

                        // downloadSync runs on a new thread, and the gifts are fetched one at a
                        // time in list order; the flag is raised here, inside the thread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                FileDownloader.enabled = true;
                                for (int i = 0; i < giftList.size(); i++) {
                                    GiftResourceEntity.GiftListBean gift = giftList.get(i);
                                    String resType = gift.getRestype();
                                    String url;
                                    String mp4Name;
                                    // Restype "2" downloads from svgaBase with the .svga suffix,
                                    // restype "3" from mp4Base with the .mp4 suffix, and any other
                                    // restype is skipped.
                                    if (TextUtils.equals("2", resType)) {
                                        url = svgaBase + giftPrefix + gift.getGid() + svgaSuffix;
                                        mp4Name = giftPrefix + gift.getGid() + svgaSuffix;
                                    } else if (TextUtils.equals("3", resType)) {
                                        url = mp4Base + giftPrefix + gift.getGid() + mp4Suffix;
                                        mp4Name = giftPrefix + gift.getGid() + mp4Suffix;
                                    } else {
                                        continue;
                                    }
                                    // Both kinds of file go into the same u_cache/mp4/gift folder
                                    // under the app's external Movies directory.
                                    File destFile = new File(new File(AppMemContext.appContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "/u_cache/mp4/gift"), mp4Name);
                                    // The file is overwritten when the version changed or the file
                                    // is missing; with the same version and an existing file,
                                    // overwrite is false.
                                    boolean overwrite = isChanged || !destFile.exists();
                                    FileDownloader.downloadSync(url, new File(AppMemContext.appContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "/u_cache/mp4/gift"), mp4Name, overwrite);
                                    // The new version is saved after each gift, not once at the
                                    // end. If the loop stops early, the next call sees an
                                    // unchanged version and sets overwrite only for files that do
                                    // not exist.
                                    SpHelper.getInstance().putString("gift_resource", new Gson().toJson(spTmp));
                                }
                                // The flag is lowered after the loop ends, and onFailure also
                                // lowers it, so a later call can start a new download.
                                FileDownloader.enabled = false;
                            }
                        }.start();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        FileDownloader.enabled = false;
                        AppLogger.logMessage("getGiftResource error:code=" + code + ",msg=" + msg);
                    }
                }));
    }


    /**
     * 获取用户私信流量信息
     */
    public void loadUserFlowInfo(final String topic) {
        UserEntity user = AppMemContext.getUserEntity();
        // With no logged-in user the method returns before any request is made, and nothing is
        // posted to the topic.
        if (user == null) return;
        addDisposable(apiService.getUserFlowInfo(user.getUid())
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FlowInfoBean>>() {

                    @Override
                    public void onData(BaseResponse<FlowInfoBean> response) {
                        // A response without data posts null, as a failed request does.
                        if (response == null || response.getData() == null) {
                            // A null topic falls back to the fixed path string, and the success
                            // and failure branches use the same fallback.
                            LiveBus.getDefault().postValue(topic == null ? "/ucenter/messagePackage/getUserFlowInfo" : topic, null);
                            return;
                        }
                        AppMemContext.flowInfo = response.getData();
                        // Any earlier timer is cancelled first, so only one countdown writes to
                        // lastSyncTime at a time.
                        if (AppMemContext.countDownTimer != null) {
                            AppMemContext.countDownTimer.cancel();
                            AppMemContext.lastSyncTime = 0L;
                        }
                        //开始倒计时
                        final long leftTimes = response.getData().getTime() * 1000L;
                        AppMemContext.lastSyncTime = leftTimes;
                        CountDownTimer timer = new CountDownTimer(leftTimes, 500) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                AppMemContext.lastSyncTime = millisUntilFinished;
                            }

                            @Override
                            public void onFinish() {
                                AppMemContext.lastSyncTime = 0L;
                            }
                        };
                        timer.start();
                        // The timer is kept in AppMemContext so that the next call can cancel it.
                        AppMemContext.countDownTimer = timer;
                        LiveBus.getDefault().postValue(topic == null ? "/ucenter/messagePackage/getUserFlowInfo" : topic, response.getData());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getDefault().postValue(topic == null ? "/ucenter/messagePackage/getUserFlowInfo" : topic, null);
                    }
                }));
    }

    public void loadUserMeals() {
        UserEntity user = AppMemContext.getUserEntity();
        if (user == null) return;
        // The shared AppMemContext.userMealList is changed in place, and nothing is posted. A code
        // 200 reply with null data leaves the list empty, while a non-200 reply or a failure
        // leaves it unchanged.
        addDisposable(apiService.getUserPackageList(user.getUid())
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<UserMealBean>>>() {

                    @Override
                    public void onData(BaseResponse<List<UserMealBean>> response) {
                        if (response == null) {
                            return;
                        }
                        if (response.getCode() == 200) {
                            ArrayList<UserMealBean> meals = AppMemContext.userMealList;
                            meals.clear();
                            if (response.getData() != null) {
                                meals.addAll(response.getData());
                            }
                        }

                    }

                    @Override
                    public void onFailure(String msg, int code) {

                    }
                }));
    }

    public void loadChooseYoungBoy(final String topic) {
        // The data is posted without checking the response code, and a failed request posts null.
        addDisposable(apiService.getYoungsters()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<ChooseYoungBoyEntity>>() {

                    @Override
                    public void onData(BaseResponse<ChooseYoungBoyEntity> response) {
                        LiveBus.getDefault().postValue(topic, response.getData());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getDefault().postValue(topic, null);
                    }
                }));
    }


    public void loadChooseRecommendRoom(final String topic) {
        // A reply with a non-200 code and a failed request both post null to the topic.
        addDisposable(apiService.getRecommendPraty()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<ChooseRecommendRoomEntity>>() {

                    @Override
                    public void onData(BaseResponse<ChooseRecommendRoomEntity> response) {
                        if (response.getCode() == 200) {
                            LiveBus.getDefault().postValue(topic, response.getData());
                        } else {
                            LiveBus.getDefault().postValue(topic, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getDefault().postValue(topic, null);
                    }
                }));
    }

    public void loadIsForceIntoRoom(final String topic) {
        // As with the recommended room request, only code 200 posts data, and every other outcome
        // posts null.
        addDisposable(apiService.getIsForceIntoRoom()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<IsForceIntoRoomEntity>>() {

                    @Override
                    public void onData(BaseResponse<IsForceIntoRoomEntity> response) {
                        if (response.getCode() == 200) {
                            LiveBus.getDefault().postValue(topic, response.getData());
                        } else {
                            LiveBus.getDefault().postValue(topic, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getDefault().postValue(topic, null);
                    }
                }));
    }

    public void uploadLogFile(File file) {
        AppLogger.log(TAG, file.getName());
        // The file goes into a multipart part named "collapse" that keeps the file's own name, and
        // is sent with the fixed argument 1.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("collapse", file.getName(), requestFile);
        // Unlike the other requests, this call is not passed to addDisposable.
        apiService.uploadIosCollapseLog(1, body)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse response) {
                        AppLogger.log(TAG, "上传成功");
                        if (file.exists()) {
                            // Runs only after a successful upload and only if the file still
                            // exists. The new name is "errorLog-" + the current time + ".txt".
                            FileUtils.rename(file, "errorLog-" + TimeUtils.getNowString() + ".txt");
                        }
                    }

                    // On failure the file keeps its name and nothing is logged, so the same file
                    // can be sent again later.
                    @Override
                    public void onFailure(String msg, int code) {
                    }
                });
    }
}
