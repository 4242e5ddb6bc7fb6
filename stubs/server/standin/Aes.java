/*
 * Stand-in for the registration backend: the server's side of the app's AES
 * (com.yc.aic.utils.AES7Util), re-implemented because that class needs android.util.Base64.
 * Same cipher and settings: AES/CBC/PKCS5Padding, key = system property "aic.aesKey" (default
 * "aic-demo-aes-key"), IV = property "aic.aesIv" or else the key's first 16 bytes, UTF-8 text,
 * standard Base64.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the passwords the app sends (Base64 of AES7Util.encode) and encrypts the replies the
 * app opens with AES7Util.decodeFromBase64 (the user JSON, file urls). The properties are read
 * on every call, like the app does, so both sides follow a test that changes them.
 */
public final class Aes {

    private static final String KEY_PROPERTY = "aic.aesKey";
    private static final String IV_PROPERTY = "aic.aesIv";
    private static final String DEFAULT_KEY = "aic-demo-aes-key";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private Aes() {
    }

    /** Base64 (one line) of the AES of the text's UTF-8 bytes. */
    public static String encryptToBase64(String text) throws GeneralSecurityException {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encrypted);
    }

    /**
     * The text inside Base64 AES; throws when the Base64 is malformed or the key does not fit.
     */
    public static String decryptFromBase64(String base64) throws GeneralSecurityException {
        byte[] encrypted;
        try {
            encrypted = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("not Base64", e);
        }
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(encrypted), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        byte[] key = System.getProperty(KEY_PROPERTY, DEFAULT_KEY).getBytes(StandardCharsets.UTF_8);
        String ivSetting = System.getProperty(IV_PROPERTY);
        byte[] iv = ivSetting != null ? ivSetting.getBytes(StandardCharsets.UTF_8) : Arrays.copyOf(key, IV_LENGTH);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
