/*
 * Holds static constants for a payment integration: an application ID, an RSA public key encoded
 * as Base64, a seller account and the file name of an installer APK.
 */
package com.lanlanex.ubchat.common.utils.payment;

public class AlipayConfig {
    public static   final String APP_ID = "YOUR_ALIPAY_PARTNER_ID";

    public static   final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";

    public static   final String SELLER_EMAIL = "seller@merchant.example";

    public static  final String APK_NAME="alipay_msp.apk";
}
