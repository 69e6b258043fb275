package com.lanlanex.ubchat.user.utils;

/**
 * 回调认证信息
 */
public interface AuthResultCallback {
    /**
     * 认证信息回调
     *
     * @param isSuccess 是否获取成功
     * @param token     获取到的token
     * @param operater  获取手机号的运营商
     */
    void onAuthResult(boolean isSuccess, String token, String operater);
}
