// Stand-in for WeChat OpenSDK com.tencent.mm.opensdk.modelpay.PayReq: a WeChat Pay order handed to the WeChat app.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Nothing checks these fields here; the real PayReq fails checkArgs when a required order field is
 * missing.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String extData;
}
