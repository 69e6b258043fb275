// Stand-in for WeChat OpenSDK com.tencent.mm.opensdk.modelbase.BaseReq: a request sent to the WeChat app.
package com.tencent.mm.opensdk.modelbase;

/**
 * The real BaseReq also declares getType and checkArgs, which its subclasses implement and sendReq
 * uses to validate a request.
 */
public abstract class BaseReq {
    public String transaction;
    public String openId;
}
