// Stand-in for the Tencent IM SDK (V2TIM): connection listener given to initSDK.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnectSuccess() {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
