/*
 * Splash-screen view model that hands config, token, push and ad loading to AppRepository and
 * resolves the base URL with limited retries. The base URL result is posted on LiveBus under
 * domainRequestKey: the entity on success, or null once the retries run out.
 */
package com.lanlanex.ubchat.ui.splash;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseUrlEntity;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.data.repository.AppRepository;

public class SplashViewModel extends AbsViewModel<AppRepository> {
    /** 域名请求结果key */
    public String domainRequestKey = "key_request_get_domain";

    /** 域名请求重试次数 */
    private int retryCount = 0;


    public SplashViewModel(Application application) {
        super(application);
    }

    /**
     * 隐私协议是否已同意
     *
     * @return 是否已同意
     */
    public boolean isPrivacyAccepted() {
        // Consent is read from AppMemContext.isAccountSaved(); this class keeps no separate
        // privacy flag.
        return AppMemContext.isAccountSaved();
    }

    public void checkJgPush() {
        CcProxy.checkJgPush();
    }

    public void loadAppConfig() {
        model.loadAppConfig();
    }

    public void checkToken() {
        model.checkToken();
    }

    public void bindTpnsAccount(String imei, String platform, String client) {
        model.registerPush(imei, platform, client);
    }


    /**
     * retryDomainRequest is the only caller of requestDomain. Starting from zero, the first call
     * makes retryCount 1, a failure retries at 2, and a second failure posts null, so at most two
     * requests are made; success resets the count to 0.
     */
    public void retryDomainRequest() {
        retryCount++;
        requestDomain();
    }

    private void requestDomain() {
        model.loadBaseUrl(new ApiSubscriber<BaseUrlEntity>() {
            @Override
            public void onData(BaseUrlEntity baseUrl) {
                retryCount = 0;
                LiveBus.getInstance().postEvent(domainRequestKey, baseUrl);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                if (retryCount >= 2) {
                    LiveBus.getInstance().postEvent(domainRequestKey, (Object) null);
                } else {
                    retryDomainRequest();
                }
            }
        });
    }


    public void loadOpenAppAd() {
        model.loadAdvertises();
    }

}
