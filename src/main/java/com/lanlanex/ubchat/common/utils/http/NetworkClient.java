/*
 * A stateless singleton that forwards url, params and callback unchanged to
 * ApiClient.requestNeedMoney; ResponseCallback only renames ApiClient.ResultCallback, so any such
 * callback is accepted where ApiClient expects one.
 */
package com.lanlanex.ubchat.common.utils.http;

import com.lanlanex.ubchat.common.data.model.NeedMoneyEntity;
import com.lanlanex.ubchat.common.utils.api.ApiClient;

import java.util.HashMap;

/**
 * Guardian price requests under the name the guardian dialogs use; ApiClient sends them.
 */
public class NetworkClient {

    public interface ResponseCallback<T> extends ApiClient.ResultCallback<T> {
    }

    private static final NetworkClient INSTANCE = new NetworkClient();

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    public void request(String url, HashMap<String, String> params, ResponseCallback<NeedMoneyEntity> callback) {
        ApiClient.getInstance().requestNeedMoney(url, params, callback);
    }
}
