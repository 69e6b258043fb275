/*
 * Sends user-profile updates and fetches a user's voice info through ApiService. Each subscription
 * is registered through BaseModel's addDisposable. updateUserInfo calls CcProxy.updateUserInfo on
 * both success and failure, so that refresh runs whatever the server answers; the response is only
 * logged. loadUserSound posts the response data to LiveBus under the given key, or null on failure
 * or when the response is null.
 */
package com.lanlanex.ubchat.common.data.repository;

import com.lanlanex.ubchat.arch.mvvm.base.BaseModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.api.ApiService;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.UserInfoVoiceEntity;
import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import java.util.Map;

public class UserRepository extends BaseModel {

    private ApiService api = null;

    public UserRepository() {
        api = RetrofitHelper.getInstance().createService(ApiService.class);
    }

    public void updateUserInfo(final String key, Map<String, Object> params) {
        addDisposable(api.updateUserInfo(params)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    // Only delegates to ApiSubscriber's own no-network handling.
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse bean) {
                        CcProxy.updateUserInfo();
                        AppLogger.logInfo(bean.getCode() + "");
                    }


                    @Override
                    public void onFailure(String msg, int code) {
                        AppLogger.logError("updateUserInfo"+code+msg);



                        // Runs on failure too, matching onData, so callers refresh in both cases.
                        CcProxy.updateUserInfo();
                    }
                }));
    }


    /**
     * Takes uid first and the LiveBus key second, the reverse of updateUserInfo's argument order.
     */
    public void loadUserSound(String uid, final String key) {
        addDisposable(api.getUserSound(uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserInfoVoiceEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserInfoVoiceEntity> response) {
                        // A null response posts null, the same as onFailure, so listeners cannot
                        // tell a missing body from a failed request. A present response posts
                        // getData(), which may itself be null.
                        if (response != null) {
                            LiveBus.getInstance().postEvent(key, response.getData());
                        } else {
                            LiveBus.getInstance().postEvent(key, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        LiveBus.getInstance().postEvent(key, null);
                    }
                }));
    }


}
