/*
 * Checks an Alipay answer against a public key. verify first narrows a full pay() answer to its
 * result field, then splits the text into signed content and signature, and asks RsaSignUtil to
 * check them.
 */
package com.lanlanex.ubchat.user.utils.payment;

import android.text.TextUtils;

import com.lanlanex.ubchat.common.utils.payment.PaymentResultChecker;
import com.lanlanex.ubchat.common.utils.payment.RsaSignUtil;

/**
 * Verifies the RSA signature of an Alipay result with the order's public key. The content is the
 * signed trade text ("...&sign_type=RSA&sign=..."), or the whole pay() answer
 * ("resultStatus={..};memo={..};result={..}") whose result field holds it.
 * verify answers PaymentResultChecker's codes: 0 not checked (nothing to check), 1 failed, 2 verified.
 */
public class AliPaySignVerifier {
    private final String content;

    public AliPaySignVerifier(String content) {
        this.content = content;
    }

    public int verify(String publicKey) {
        String text = content;
        if (text != null && text.contains("result={")) {
            // 8 is the length of "result={". The end is the last "}", clamped to start, so a
            // missing brace gives an empty string instead of an exception. For example,
            // "resultStatus={9000};memo={};result={a=1&sign_type=RSA&sign=xyz}" narrows to
            // "a=1&sign_type=RSA&sign=xyz".
            int start = text.indexOf("result={") + 8;
            text = text.substring(start, Math.max(start, text.lastIndexOf('}')));
        }
        // Text with no "&sign_type=" holds no signature, so it is reported as not checked rather
        // than failed.
        if (TextUtils.isEmpty(text) || !text.contains("&sign_type=")) {
            return PaymentResultChecker.RESULT_NONE;
        }
        // The signed content is everything before "&sign_type="; in the example that is "a=1".
        String signContent = text.substring(0, text.indexOf("&sign_type="));
        // The signature is everything after "&sign=", with double quotes removed; in the example,
        // "xyz".
        String sign = text.substring(text.indexOf("&sign=") + 6).replace("\"", "");
        // An empty public key counts as a failure, not as a skipped check.
        if (TextUtils.isEmpty(publicKey) || !RsaSignUtil.verify(signContent, sign, publicKey)) {
            return PaymentResultChecker.RESULT_FAILED;
        }
        return PaymentResultChecker.RESULT_VERIFIED;
    }
}
