/*
 * Wraps the WeChat open SDK for app payments: one shared instance registers an app id, pay
 * validates the order fields and hands a PayReq to the WeChat app, and onPayResult routes the
 * returned code to the callback stored by pay. Whichever of init or getInstance runs first fixes
 * the app id; a later init does nothing. Only one callback is held, so a second pay before a
 * result arrives replaces the first caller's callback.
 */
package com.lanlanex.ubchat.common.utils.payment;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanlanex.ubchat.common.base.AppMemContext;

/**
 * 微信支付辅助类，封装支付调用与结果回调。
 * <p>
 * 可通过 {@link #init(Context, String)} 注册微信 AppId。
 * </p>
 */
public class WeChatPayHelper {
    
    /**
     * volatile so the double-checked locking in init and getInstance never hands out a partly
     * built instance.
     */
    private static volatile WeChatPayHelper instance;
    private final IWXAPI api;
    /**
     * Set by pay and cleared by onPayResult after one result is delivered.
     */
    private PayCallback callback;
    
    /** 微信支付回调接口 */
    public interface PayCallback {
        void onSuccess();
        void onError(int errorCode);
        void onCancel();
    }
    
    /** 微信支付错误码 */
    public static final int ERROR_WECHAT_UNAVAILABLE = 1;
    public static final int ERROR_INVALID_PARAMS = 2;
    public static final int ERROR_PAY_FAILED = 3;
    
    /**
     * 初始化微信支付助手
     * @param context 上下文
     * @param appId 微信开放平台注册的 AppId
     */
    public static void init(Context context, String appId) {
        if (instance == null) {
            synchronized (WeChatPayHelper.class) {
                if (instance == null) {
                    instance = new WeChatPayHelper(context, appId);
                }
            }
        }
    }
    
    /**
     * 获取 WeChatPayHelper 实例。
     * 如果未显式调用 init，将使用默认 AppId 初始化。
     */
    public static WeChatPayHelper getInstance() {
        if (instance == null) {
            synchronized (WeChatPayHelper.class) {
                if (instance == null) {
                    // Used when getInstance runs before init; after this, init calls are ignored
                    // because instance is already set.
                    instance = new WeChatPayHelper(AppMemContext.appContext, "YOUR_WECHAT_APP_ID");
                }
            }
        }
        return instance;
    }
    
    public WeChatPayHelper(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, null);
        // Registers the app id on the api before any request is sent through it.
        api.registerApp(appId);
    }
    
    /** 获取 IWXAPI 实例 */
    public IWXAPI getApi() {
        return api;
    }
    
    /**
     * 发起微信支付
     */
    public void pay(String appId, String partnerId, String prepayId,
                    String packageValue, String nonceStr, String timeStamp,
                    String sign, PayCallback callback) {
        // The callback is stored before the checks, so early failures report through it
        // synchronously and it stays held afterwards.
        this.callback = callback;
        
        if (!isWeChatReady()) {
            if (this.callback != null) this.callback.onError(ERROR_WECHAT_UNAVAILABLE);
            return;
        }
        
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(partnerId) 
                || TextUtils.isEmpty(prepayId) || TextUtils.isEmpty(packageValue)
                || TextUtils.isEmpty(nonceStr) || TextUtils.isEmpty(timeStamp)
                || TextUtils.isEmpty(sign)) {
            if (this.callback != null) this.callback.onError(ERROR_INVALID_PARAMS);
            return;
        }
        
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        
        // No callback is invoked here; success, failure or cancel is delivered only when
        // onPayResult is called with the returned code.
        api.sendReq(request);
    }
    
    /**
     * 处理支付结果回调
     * @param errCode 微信返回的错误码: 0成功, -1失败, -2取消
     */
    public void onPayResult(int errCode) {
        // Codes other than 0, -1 and -2 invoke no callback method but still clear the stored
        // callback.
        if (callback == null) return;
        
        if (errCode == 0) {
            callback.onSuccess();
        } else if (errCode == -1) {
            callback.onError(ERROR_PAY_FAILED);
        } else if (errCode == -2) {
            callback.onCancel();
        }
        callback = null; // 结果回调后清除引用
    }
    
    /** 检查微信是否已安装且版本支持支付 */
    private boolean isWeChatReady() {
        // Compares the supported API level against a fixed minimum. Both an uninstalled app and a
        // lower level lead pay to report ERROR_WECHAT_UNAVAILABLE.
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 
                570425345;
    }
}
