/*
 * Signs and verifies text with SHA1withRSA, taking Base64 keys and signatures. Both sides encode
 * the text as UTF-8, so a signature produced by sign verifies with the matching public key. Errors
 * are printed and turned into a null signature or a false result instead of being thrown.
 */
package com.lanlanex.ubchat.common.utils.payment;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RsaSignUtil {
    public static final String SIGN_ALGORITHM = "SHA1WithRSA";
    /**
     * Expects a Base64 PKCS#8 private key. The key factory is requested from the provider named
     * BC, so signing returns null if that provider is not registered, the same as for any other
     * failure.
     */
    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Util.decode(privateKey));
            // 使用BC加密库。
            KeyFactory keyf = KeyFactory.getInstance("RSA", "BC");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(priKey);
            signature.update(content.getBytes("utf-8"));
            byte[] signed = signature.sign();
            return Base64Util.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 验签。
     * @param content 需要验签的本地字符串。
     * @param sign 签名后的字符串。
     * @param publicKey 您的公钥。
     * @return 是否验签通过。
     */
    public static boolean verify(String content, String sign, String publicKey) {
        // Expects a Base64 X.509 public key and uses the default RSA provider. A bad key, bad
        // Base64 or null content returns false, which callers cannot tell apart from a wrong
        // signature.
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64Util.decode(publicKey);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            java.security.Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initVerify(pubKey);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64Util.decode(sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
