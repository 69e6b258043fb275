// Stand-in for WeChat OpenSDK com.tencent.mm.opensdk.openapi.WXAPIFactory. The WeChat app is not on this device:
// isWXAppInstalled() is false, getWXAppSupportAPI() 0 and sendReq() returns false, so WeChat Pay never starts and
// nothing is paid. Test hook: setWXAppInstalledForTest(true, api) makes WeChat look installed; sendReq then hands
// the request over (kept, see getLastSentReq) but no payment result ever comes back - the order stays unpaid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static volatile boolean installed;
    private static volatile int supportApi;
    private static volatile BaseReq lastSentReq;

    /** Test hook: pretend the WeChat app is (or is not) installed, with this supported API level. */
    public static void setWXAppInstalledForTest(boolean isInstalled, int wxAppSupportApi) {
        installed = isInstalled;
        supportApi = isInstalled ? wxAppSupportApi : 0;
    }

    public static BaseReq getLastSentReq() {
        return lastSentReq;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return installed;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!installed) {
                    return false;
                }
                // Any request is kept and true is returned; the real sendReq returns false when
                // the request fails its checkArgs validation.
                lastSentReq = req;
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public int getWXAppSupportAPI() {
                return supportApi;
            }
        };
    }
}
