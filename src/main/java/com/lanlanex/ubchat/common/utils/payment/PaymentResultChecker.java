/*
 * Checks a payment result string by cutting the signed text out of its result field, reading the
 * signature type and signature, and verifying an RSA signature through RsaSignUtil against an
 * embedded public key. A caller builds one checker per result string and calls check, which maps
 * the outcome to one of three codes.
 */
package com.lanlanex.ubchat.common.utils.payment;

import com.lanlanex.ubchat.common.utils.AppLogger;

import org.json.JSONObject;

public class PaymentResultChecker {
    //返回码
    public static final int RESULT_NONE = 0;        //解析异常，未完成检查
    public static final int RESULT_FAILED = 1;     //验签失败
    public static final int RESULT_VERIFIED = 2;     //验签通过
    String content;
    public PaymentResultChecker(String content) {
        this.content = content;
    }
    /**
     * Any exception while parsing, such as a missing key or a result with no "&sign_type=", is
     * caught and printed and leaves retVal at RESULT_NONE.
     */
    public int check() {
        int retVal = RESULT_NONE;
        try {
            JSONObject json = ParamParser.parse(this.content, ";");
            String resultContent = json.getString("result");
            //内容和签名分割。
            resultContent=resultContent.substring(1,resultContent.length()-1);
            // The line above drops the first and last character of the result value. For
            // {a=1&sign_type="RSA"&sign="xyz"} the signed text becomes a=1, and the parsed pairs
            // give sign_type RSA and sign xyz once the quotes are removed.
            String signContent = resultContent.substring(0, resultContent.indexOf("&sign_type="));

            // 获取验签方式。
            JSONObject contentJson = ParamParser.parse(resultContent, "&");
            //验签方式。
            String signTyp = contentJson.getString("sign_type").replace("\"", "");
            //签名。
            String sign = contentJson.getString("sign").replace("\"", "");

            // Only RSA is accepted; any other signature type yields RESULT_FAILED without
            // attempting verification.
            if (signTyp.equalsIgnoreCase("RSA")) {
                //RSA签名信息
                AppLogger.logError("result", "ResultChecker:signContent="+signContent+";sign="+sign);

                boolean result = RsaSignUtil.verify(signContent, sign, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB");
                if (!result) {
                    retVal = RESULT_FAILED;
                }else{
                    retVal = RESULT_VERIFIED;
                }
            } else {
                retVal = RESULT_FAILED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLogger.logError("result", "ResultChecker:retVal="+retVal);
        return retVal;
    }
}
