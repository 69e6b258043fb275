/*
 * Callback contract for third-party sign-in: WeChat and QQ each deliver their own set of account
 * fields, and a cancel reports a message.
 */
package com.lanlanex.ubchat.user.ui.login.listener;

public interface ThirdPartyLoginListener {
    void wxLoginCallBack(String unionId, String openId, String accessToken, String refreshToken, String gender, String nickName);//微信登录回调

    void onCancel(String msg);//取消

    void qqCallBack(String code, String access_token, String expires_in,
                    String unionid, String openid, String gender, String nickname);//qq登录回调
}
