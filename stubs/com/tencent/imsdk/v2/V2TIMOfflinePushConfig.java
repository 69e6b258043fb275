// Stand-in for the Tencent IM SDK (V2TIM): offline push registration (business id + device token).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushConfig {
    private final long businessID;
    private final String token;

    public V2TIMOfflinePushConfig(long businessID, String token) {
        this.businessID = businessID;
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
