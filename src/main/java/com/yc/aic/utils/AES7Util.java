package com.yc.aic.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with PKCS7 padding (PKCS5Padding in Java names the same padding for 16-byte blocks),
 * shared with the server: passwords go out as Base64(encode(password)), and the server's
 * encrypted replies (user JSON, file urls) come back as Base64 text for decodeFromBase64.
 *
 * The key is a setting: the system property "aic.aesKey" (16, 24 or 32 characters), and the IV the
 * property "aic.aesIv" (16 characters); without "aic.aesIv" the first 16 bytes of the key are the
 * IV. Both sides must use the same values.
 */
public class AES7Util {

    private static final String KEY_PROPERTY = "aic.aesKey";
    private static final String IV_PROPERTY = "aic.aesIv";
    private static final String DEFAULT_KEY = "aic-demo-aes-key";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Encrypts the UTF-8 bytes of the text.
     */
    public static byte[] encode(String content) {
        try {
            return createCipher(Cipher.ENCRYPT_MODE).doFinal(content.getBytes(UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    /**
     * Decodes the Base64 text, decrypts it and returns the UTF-8 plain text. Null or empty input
     * gives null; malformed Base64 or a wrong key throws.
     */
    public static String decodeFromBase64(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        byte[] encrypted = Base64.decode(base64, Base64.DEFAULT);
        try {
            return new String(createCipher(Cipher.DECRYPT_MODE).doFinal(encrypted), UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES decryption failed", e);
        }
    }

    /**
     * The properties are read on every call, so a test can change them at run time.
     */
    private static Cipher createCipher(int mode) throws GeneralSecurityException {
        byte[] key = System.getProperty(KEY_PROPERTY, DEFAULT_KEY).getBytes(UTF_8);
        String ivSetting = System.getProperty(IV_PROPERTY);
        byte[] iv = ivSetting != null ? ivSetting.getBytes(UTF_8) : Arrays.copyOf(key, IV_LENGTH);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
