/*
 * Encrypts and decrypts text with AES under a key derived once in the constructor. Both directions
 * use the same transformation string, key and Base64 flags, so decrypt expects Base64 produced by
 * encrypt with the same secret.
 */
package com.lanlanex.ubchat.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of stored text; the key is the first 16 bytes of SHA-256(secret). Results are
 * Base64 text; a failure gives null.
 */
public class StringCipher {

    private final SecretKeySpec key;

    public StringCipher(String secret) {
        SecretKeySpec spec = null;
        try {
            // SHA-256 gives 32 bytes, and the first 16 make an AES-128 key. A null secret throws
            // here and leaves key null, so every later call returns null.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
            spec = new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.key = spec;
    }

    public String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String decrypt(String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // A wrong secret usually fails the padding check and returns null.
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
