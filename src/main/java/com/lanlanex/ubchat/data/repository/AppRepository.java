/*
 * Issues app-level network calls for device activation, base URL lookup, server config, token
 * check, push binding and launch ads. Each call wraps an apiService request, applies
 * SchedulersTransformer, subscribes with an ApiSubscriber and registers the subscription through
 * addDisposable. Results leave in one of three ways: as writes to preferences or static
 * AppMemContext fields, through a caller's callback (loadBaseUrl), or as a LiveBus post
 * (loadAdvertises). Only a reply whose code is 200 counts as success.
 */
package com.lanlanex.ubchat.data.repository;

import android.text.TextUtils;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.BaseUrlEntity;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.common.utils.sp.SettingPrefs;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.data.DataRepository;
import com.lanlanex.ubchat.data.model.AdvertiseEntity;
import com.lanlanex.ubchat.data.model.AppConfigEntity;
import com.lanlanex.ubchat.data.model.DeviceActiveEntity;

import java.util.List;

public class AppRepository extends DataRepository {

    /**
     * Sends the device details in one request. On success, the server's channel is tracked as a
     * "deviceActive" event and saved, along with the subchannel, in PrefsManager. A failure or
     * missing network changes nothing, so the stored channel keeps its earlier value.
     */
    public void activateDevice(String imei, String device_brand, int platform, String platform_version, String version_code, String intro_parameter_entry, String intro_system_entry, String user_agent) {
        addDisposable(apiService.activeDevice(imei, device_brand, platform, platform_version, version_code, intro_parameter_entry, intro_system_entry, user_agent)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<DeviceActiveEntity>>() {
                    @Override
                    public void onData(BaseResponse<DeviceActiveEntity> data) {
                        if (data != null) {
                            if (data.getCode() == 200) {
                                DeviceActiveEntity deviceActiveEntity = data.getData();
                                // A 200 reply without data stores nothing.
                                if (deviceActiveEntity != null && !TextUtils.isEmpty(deviceActiveEntity.getChannel())) {
                                    // An empty channel also skips this block, so the subchannel is
                                    // only saved together with a non-empty channel.
                                    StatisticsUtils.trackEvent("deviceActive", "channel", deviceActiveEntity.getChannel());
                                    PrefsManager.getInstance().setChannel(deviceActiveEntity.getChannel());
                                    PrefsManager.getInstance().setSubchannel(deviceActiveEntity.getSubchannel());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {

                    }

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }
                }));
    }

    /**
     * Unwraps the BaseResponse so the caller sees only the BaseUrlEntity payload. A null reply, a
     * code other than 200, a null payload and no network all arrive as onFailure("err", -1), so
     * the caller cannot tell them apart.
     */
    public void loadBaseUrl(ApiSubscriber<BaseUrlEntity> callback) {
        addDisposable(apiService.getAppRequestUrl().compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<BaseUrlEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        callback.onFailure("err", -1);
                    }

                    @Override
                    public void onData(BaseResponse<BaseUrlEntity> data) {
                        if (null != data && data.getCode() == 200 && null != data.getData()) {
                            callback.onData(data.getData());
                        } else {
                            callback.onFailure("err", -1);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        // Errors reported by ApiSubscriber pass through with their own message and
                        // code, unlike the fixed "err", -1 above.
                        callback.onFailure(msg, errorCode);
                    }
                }));
    }

    /**
     * Copies the server config into SettingPrefs, SpHelper and AppMemContext. Nothing is updated
     * unless the reply has code 200 and a payload, so after a failure every one of these keeps its
     * previous value.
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
                    public void onData(BaseResponse<AppConfigEntity> data) {
                        if (null != data && data.getCode() == 200 && null != data.getData()) {
                            AppConfigEntity appConfigEntity = data.getData();
                            SettingPrefs.INSTANCE.setListEntry(appConfigEntity.getList_entry());
                            AppMemContext.heartbeatInterval = appConfigEntity.getOpen_heartbeat_wait_time();
                            SettingPrefs.INSTANCE.setSignWindow(appConfigEntity.getSign_window());
                            SettingPrefs.INSTANCE.setRedpack(appConfigEntity.getRedpack());
                            SettingPrefs.INSTANCE.setAnchorRevenue(appConfigEntity.getAnchor_revenue());
                            // The + "" concatenation stores each uid in its string form, so a uid
                            // of 1001 is saved as "1001".
                            SpHelper.getInstance().putString("assistant_uid", appConfigEntity.getAssistant_uid() + "");
                            SpHelper.getInstance().putString("activity_center_uid", appConfigEntity.getActivity_uid() + "");
                            // The customer-service values, and the gift lock level stored in
                            // workDayType, are copied only when customer_service is present.
                            // Otherwise those three AppMemContext fields keep their earlier
                            // values.
                            if (appConfigEntity.getCustomer_service() != null) {
                                AppMemContext.lastError = appConfigEntity.getCustomer_service().getQq();
                                AppMemContext.workHoursText = appConfigEntity.getCustomer_service().getService_time();
                                AppMemContext.workDayType = appConfigEntity.getGift_lock_level();
                            }
                            if (appConfigEntity.getPay_type() != null) {
                                // Each flag becomes true only when is_use equals exactly "1"; "0",
                                // null or any other string gives false. If the zfb or wx entry is
                                // missing, its flag is left unchanged.
                                if (appConfigEntity.getPay_type().getZfb() != null) {
                                    AppMemContext.isVibrate = TextUtils.equals(appConfigEntity.getPay_type().getZfb().is_use(),"1");
                                }
                                if (appConfigEntity.getPay_type().getWx() != null) {
                                    AppMemContext.isSoundOn = TextUtils.equals(appConfigEntity.getPay_type().getWx().is_use(),"1");
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                    }
                }));
    }

    /**
     * Only logs the outcome; no state changes on success or failure.
     */
    public void checkToken() {
        addDisposable(apiService.checkToken()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse data) {
                        AppLogger.logDebug("checkToken" + data.getCode() + data.getMessage());
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        AppLogger.logError(msg+errorCode);
                    }
                })
        );
    }

    /**
     * Binds the device for push. Only a code of 200 is logged as success; other codes are silent.
     * A failure logs its message.
     */
    public void registerPush(String imei, String platform, String client) {
        addDisposable(apiService.bindTpnsAccount(imei, platform, client)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse data) {
                        if (data != null) {
                            if (data.getCode() == 200) {
                                AppLogger.logErrorWithTag("TPush", "注册成功2，设备token为：" + AppMemContext.shareUrl);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        AppLogger.logErrorWithTag("TPush", "注册失败2，设备token为：" + msg);
                    }
                }));
    }
    /**
     * Delivers the launch ads to observers of EventTopics.KEY_ADVERTISE_LIST rather than returning
     * them. No network, a failure and a code other than 200 all post null, and so does a 200 reply
     * without data. Observers must therefore treat null as "no ads".
     */
    public void loadAdvertises() {
        addDisposable(apiService.getOpenAppAd().compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<AdvertiseEntity>>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                        LiveBus.getInstance().postValue(EventTopics.KEY_ADVERTISE_LIST,null);
                    }

                    @Override
                    public void onData(BaseResponse<List<AdvertiseEntity>> data) {
                        // data is not null-checked, and a code other than 200 posts null, like
                        // the failure paths.
                        if (data.getCode() == 200 ) {
                            LiveBus.getInstance().postValue(EventTopics.KEY_ADVERTISE_LIST,data.getData());
                        } else {
                            LiveBus.getInstance().postValue(EventTopics.KEY_ADVERTISE_LIST,null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postValue(EventTopics.KEY_ADVERTISE_LIST,null);
                    }
                }));

    }
}
